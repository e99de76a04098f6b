/*
 * Drives a top-level pager: each menu id becomes one page whose fragment type is chosen by the id,
 * with titles taken from the menu config. getItem builds fragments on first request and caches
 * them by id. getItemId returns the menu id, so FragmentPagerAdapter tracks fragments by id rather
 * than by position. setMenuItems replaces the ids and titles and calls notifyDataSetChanged. After
 * that, getItemPosition keeps fragments whose id is still listed, and evicts the others and
 * reports POSITION_NONE. setPrimaryItem switches user visibility on the id-5 fragment.
 */
package com.lanmerio.veltezo.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.fragment.ChannelFragment;
import com.lanmerio.veltezo.main.fragment.ChannelTabFragment;
import com.lanmerio.veltezo.main.fragment.FollowTabFragment;
import com.lanmerio.veltezo.main.fragment.HomeTabSmallVideoDetailFragment;
import com.lanmerio.veltezo.main.fragment.SmallVideoTabFragment;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.model.MenuConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：首页viewpager的Adapter,管理fragment
 */

public class MenuPagerAdapter extends FragmentPagerAdapter {
    /**
     * Ordered menu ids. They back positions and item ids, and are the keys of titles and
     * fragments.
     */
    private ArrayList<Integer> menuIds = new ArrayList<>();
    private Map<Integer, String> titles = new HashMap<>();
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public MenuPagerAdapter(FragmentManager fragmentManager, List<MenuConfig.MenuConfigInnerItem> list) {
        super(fragmentManager);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                menuIds.add(list.get(i).id);
                titles.put(list.get(i).id, list.get(i).name);
            }
        } else {
            // With no config, a single page with id 5 is shown, titled with the recommend_item
            // string.
            menuIds.add(5);
            titles.put(5, AppContext.getManager().getTopContext().getString(R.string.recommend_item));
        }
    }

    /**
     * When the primary page is the HomeTabSmallVideoDetailFragment, it is re-cached under id 5 and
     * marked visible. For any other primary page, the cached id-5 fragment is marked not visible.
     * The cast holds because only that type is ever stored under id 5.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof HomeTabSmallVideoDetailFragment) {
            HomeTabSmallVideoDetailFragment fragment = (HomeTabSmallVideoDetailFragment) object;
            fragments.put(5, fragment);
            fragment.setUserVisible(true);
        } else {
            if (fragments.get(5) != null) {
                ((HomeTabSmallVideoDetailFragment) fragments.get(5)).setUserVisible(false);
            }
        }
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Fragment getItem(int position) {
        int menuId = menuIds.get(position);
        // Only the first request for an id builds a fragment; later calls, including those from
        // getItemPosition, return the cached instance.
        Fragment fragment = fragments.get(menuId);
        if (fragment == null) {
            switch (menuId) {
                case 11:
                    // channel tabs only when a channel list is configured
                    ConfigProvider configProvider = AppUtils2.getStartConfig();
                    // A null ConfigProvider is treated the same as a missing channel list.
                    if ((configProvider != null ? configProvider.getChannelList() : null) == null) {
                        fragment = new ChannelFragment();
                    } else {
                        fragment = new ChannelTabFragment();
                    }
                    break;
                case 4:
                    fragment = new FollowTabFragment();
                    break;
                case 5:
                    fragment = new HomeTabSmallVideoDetailFragment();
                    break;
                case 6:
                    fragment = new SmallVideoTabFragment();
                    break;
                default:
                    fragment = new Fragment();
                    break;
            }
            fragments.put(menuId, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return menuIds.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int menuId = menuIds.get(position);
        return titles.get(menuId);
    }

    /**
     * Because the item id is the menu id, a page keeps the fragment made for its id when
     * setMenuItems reorders the list.
     */
    @Override
    public long getItemId(int position) {
        return menuIds.get(position).longValue();
    }

    /**
     * Compares against getItem(i) for each current position, which may create and cache fragments
     * for ids not yet shown. Example: if ids [5,4] become [4,5], the id-5 fragment now reports
     * position 1. If id 6 was dropped, its fragment matches no position, its cache entry is
     * removed, and POSITION_NONE lets the pager destroy it.
     */
    @Override
    public int getItemPosition(Object object) {
        Fragment fragment = (Fragment) object;
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).equals(fragment)) {
                return i;
            }
        }

        for (Map.Entry<Integer, Fragment> entry : fragments.entrySet()) {
            if (entry.getValue().equals(fragment)) {
                fragments.remove(entry.getKey());
                break;
            }
        }
        return POSITION_NONE;
    }

    /**
     * Returns -1 when the id is not among the current menu ids. With duplicate ids, the first
     * match wins.
     */
    public int findPositionById(int id) {
        for (int i = 0; i < menuIds.size(); i++) {
            if (menuIds.get(i).intValue() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null or empty list is ignored and the current pages stay. The fragment cache is not
     * cleared here; stale entries leave it through getItemPosition.
     */
    public void setMenuItems(List<MenuConfig.MenuConfigInnerItem> list) {
        if (list != null && !list.isEmpty()) {
            menuIds.clear();
            titles.clear();
            for (int i = 0; i < list.size(); i++) {
                menuIds.add(list.get(i).id);
                titles.put(list.get(i).id, list.get(i).name);
            }
            notifyDataSetChanged();
        }
    }
}

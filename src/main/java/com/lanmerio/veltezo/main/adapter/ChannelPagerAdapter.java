/*
 * Supplies one ChannelFragment per channel to a fragment-state pager, keyed by channel id. The
 * constructor fixes the ordered id list and the id-to-title map from the given channel items. When
 * that list is null or empty, it falls back to the single id 10 with a fixed title. getItem
 * creates each channel's fragment on first request, passes the id in its arguments under
 * "key_channel_id", and caches it so later calls return the same instance. saveState returns null,
 * so the pager saves no adapter state.
 */
package com.lanmerio.veltezo.main.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanmerio.veltezo.main.fragment.ChannelFragment;
import com.lanmerio.ypcommondefinemodule.model.ChannelListItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：频道页面ViewpagerAdapter
 */

public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Channel ids in page order: position i maps to channelIds.get(i), and the titles and
     * fragments maps are keyed by these ids.
     */
    private ArrayList<Integer> channelIds = new ArrayList<>();
    private Map<Integer, String> titles = new HashMap<>();
    private Map<Integer, Fragment> fragments = new HashMap<>();

    public ChannelPagerAdapter(FragmentManager fragmentManager, List<ChannelListItemModel> list) {
        super(fragmentManager);
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Duplicate ids each add a page but share one title entry, with the later name
                // winning.
                titles.put(list.get(i).id, list.get(i).name);
                channelIds.add(list.get(i).id);
            }
        } else {
            channelIds.add(10);
            titles.put(10, "搞笑");
        }

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Returns null for a position outside 0..count-1 instead of throwing. Two pages with the same
     * id share one cached fragment.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position >= 0 && position < channelIds.size()) {

            int channelId = channelIds.get(position);
            if (fragments.get(channelId) == null) {
                fragment = new ChannelFragment();
                Bundle data = new Bundle();
                data.putInt("key_channel_id", channelId);
                fragment.setArguments(data);
                fragments.put(channelId, fragment);
            }
            fragment = fragments.get(channelId);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return channelIds.size();
    }

    /**
     * Unlike getItem, an out-of-range position throws IndexOutOfBoundsException here and in
     * getChannelId.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        int channelId = channelIds.get(position);
        return titles.get(channelId);
    }

    public int getChannelId(int position) {
        return channelIds.get(position);
    }
}

/*
 * Home-screen video pager that uses a home-specific player layout and passes its root view to the
 * status-bar helper. It also turns pages carrying a home advert model into ad players.
 * createPlayer and bindVideoLayout are hooks the parent VideoPagerAdapter uses when it builds a
 * normal video page. instantiateItem chooses between that parent path and createAdvPlayer, which
 * inflates, binds and attaches an ad view, then loads an ad with the inherited advManager and
 * playPosition.
 */
package com.lanmerio.veltezo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.veltezo.detail.video.VideoPagerAdapter;
import com.lanmerio.veltezo.detail.video.adv.AdvItemPlayer;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.model.HomeAdvModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.List;

public class HomeVideoPagerAdapter extends VideoPagerAdapter {

    private final String tag = getClass().getSimpleName();

    public HomeVideoPagerAdapter(Context context, List<VideoItemModel> videoList,
                                 int defPosition, int category, String pageNum) {
        super(context, videoList, defPosition, category, pageNum);
    }

    /**
     * The cast requires the root view of item_video_detail_full_home to be a VideoItemPlayer;
     * otherwise it throws ClassCastException.
     */
    @Override
    protected VideoItemPlayer createPlayer() {
        return (VideoItemPlayer) LayoutInflater.from(context).inflate(R.layout.item_video_detail_full_home, null);
    }

    /**
     * A null list entry yields null. An item with an advert model never reaches the parent's video
     * path.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VideoItemModel itemModel = videoList.get(position);
        if (itemModel == null) {
            return null;
        }
        HomeAdvModel advModel = itemModel.getHome_adv_model();
        if (advModel != null) {
            return createAdvPlayer(container, position, advModel);
        } else {
            return super.instantiateItem(container, position);
        }
    }

    /**
     * Returns null without touching the container when inflation or the cast throws. Otherwise the
     * ad view's id becomes its page position, and loadAd runs only after the view is attached.
     */
    private Object createAdvPlayer(ViewGroup container, int position, HomeAdvModel homeAdvModel) {
        AdvItemPlayer advItemPlayer = null;
        try {
            advItemPlayer = (AdvItemPlayer) LayoutInflater.from(context).inflate(R.layout.item_adv_player, null);
        } catch (Exception e) {
            return advItemPlayer;
        }
        advItemPlayer.setId(position);
        advItemPlayer.setDelegate(delegate);
        advItemPlayer.bindAdvModel(homeAdvModel);

        container.addView(advItemPlayer);

        advItemPlayer.loadAd(advManager, playPosition);
        return advItemPlayer;
    }

    /**
     * Finds rl_video_item_player_home inside the page and hands it, together with the activity
     * from AppContext, to StatusBarUtils.fitStatusBar.
     */
    @Override
    protected void bindVideoLayout(View view) {
        View rl_video_item_player_home = view.findViewById(R.id.rl_video_item_player_home);
        StatusBarUtils.fitStatusBar(AppContext.getActivity(), rl_video_item_player_home);
    }
}

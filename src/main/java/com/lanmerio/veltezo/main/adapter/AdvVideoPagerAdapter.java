/*
 * Extends the video pager so that a page whose item carries a home advert model is built as an ad
 * player instead of a video player. instantiateItem checks each item's advert model. When there is
 * one, createAdvPlayer inflates an AdvItemPlayer, binds it, attaches it and starts its ad load
 * with the inherited advManager and playPosition. Otherwise the parent builds a normal video page.
 */
package com.lanmerio.veltezo.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.VideoPagerAdapter;
import com.lanmerio.veltezo.detail.video.adv.AdvItemPlayer;
import com.lanmerio.ypcommondefinemodule.model.HomeAdvModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class AdvVideoPagerAdapter extends VideoPagerAdapter {

    public AdvVideoPagerAdapter(Context context, List<VideoItemModel> videoList,
                                int defPosition, int category, String pageNum) {
        super(context, videoList, defPosition, category, pageNum);
    }

    /**
     * A null list entry returns null, so the pager gets no page object for that position. An
     * out-of-range position throws from List.get.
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
     * If inflation or the cast throws, this returns null and nothing is added to the container.
     * Otherwise the view's id becomes its page position, and loadAd runs only after the view is in
     * the container.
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
}

/*
 * Supplies full-screen video pages to a pager. For each position it takes a player view from the
 * shared PlayerPool under a key unique to this adapter and position, inflates a VideoItemPlayer
 * around it, binds the list's VideoItemModel and any ad info, adds the page to the container and
 * starts playback. destroyItem finds the page again by its view id, which is the position, returns
 * the pooled player and removes the page. The delegate, params, autoPlay and playPosition in
 * effect when a page is built all feed into that page, and one AdvManager is shared by every page
 * until onPause releases it.
 */
package com.lanmerio.veltezo.detail.video;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydarex.media.player.QkmPlayerView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.contract.PlayerDelegate;
import com.lanmerio.veltezo.detail.video.adv.AdvManager;
import com.lanmerio.veltezo.music.PlayerPool;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.LocaleTimeManager;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPagerAdapter extends PagerAdapter {

    protected List<VideoItemModel> videoList;
    /**
     * Process-wide pool from getInstance(); keys from buildItemKey keep this adapter's players
     * apart from other adapters' players.
     */
    protected PlayerPool playerCache;

    protected Context context;
    protected int currentIndex = -1;
    protected boolean autoPlay = false;
    protected PlayerDelegate delegate;
    /**
     * Handed unchanged to every page's bindVideo; putParam only adds or overwrites entries.
     */
    protected Map<String, Object> params = new HashMap<>();
    protected boolean paused = false;

    protected AdvManager advManager;
    /**
     * Passed to bindVideo for every page built afterwards, not only the current one.
     */
    protected int playPosition;
    private static final String logTag = VideoPagerAdapter.class.getSimpleName();
    private String pageKey;

    public VideoPagerAdapter(Context context, List<VideoItemModel> videoList, int currentIndex, int playPosition, String pageKey) {
        super();
        this.context = context;
        this.videoList = videoList;
        this.currentIndex = currentIndex;
        this.playPosition = playPosition;
        this.pageKey = pageKey;
        playerCache = PlayerPool.getInstance();

        // One AdvManager per adapter, given to each page's startPlayback.
        if(advManager == null){
            advManager = new AdvManager();
        }
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Null or empty keys are dropped; a repeated key replaces the earlier value.
     */
    public void putParam(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    protected VideoItemPlayer createPlayer() {
        // Inflated with no parent so the page is attached only by container.addView; the cast
        // requires the layout root to be a VideoItemPlayer.
        return (VideoItemPlayer) LayoutInflater.from(context)
                                               .inflate(R.layout.item_video_detail_full,
                                                        null);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        Logger2.logVerbose(logTag, "instantiateItem:" + position);
        VideoItemPlayer player = null;
        // The pool may return null; then no page is added and null is returned for this position.
        QkmPlayerView qkmPlayerView = playerCache.obtainPlayer(buildItemKey(position), context);

        if(qkmPlayerView != null) {
            player = createPlayer();
            bindVideoLayout(player);
            // The id equal to the position is what destroyItem uses to find this page again.
            player.setId(position);
            player.setDelegate(delegate);
            player.setQkmPlayerView(qkmPlayerView);
            player.setPageTag(pageKey);

            // For a position beyond the list, the page is still added and started, but with no
            // video or ad bound.
            if(videoList != null && videoList.size() > position){
                VideoItemModel videoItemModel = videoList.get(position);
                if(videoItemModel != null){
                    bindAdvItem(player, position, videoItemModel);

                    // delegate must be set before any page with a model is built; a start position
                    // gets the cover image and a true flag, every other position gets null and
                    // false.
                    if (delegate.isStartPosition(position)) {
                        player.bindVideo(videoItemModel, true,
                                delegate.getCoverImage(), params, playPosition);
                    } else {
                        player.bindVideo(videoItemModel, false, null, params, playPosition);
                    }

                    delegate.checkVideo(videoItemModel.getFile_id());
                }
            }
            container.addView(player);

            boolean autoStart = true;
            // Playback starts by itself only when autoPlay is on and no mobile-data warning is
            // due.
            if (needNetWarning() || !autoPlay) {
                autoStart = false;
            }
            player.startPlayback(autoStart, advManager);
        }
        return player;
    }

    // 非 Wi-Fi 且有网络，并且记录的日期不是今天
    private boolean needNetWarning() {
        // The "0" network type is the value AdvItemPlayer.onClick treats as no network. The date
        // check compares getShow4gTime() with today in yyyy-MM-dd form, so once today's date is
        // stored, no warning is raised.
        String netType = AppUtils2.getNetworkType(AppContext.getManager().getStartActivityContext());
        return !"wifi".equals(netType) && !"0".equals(netType)
                && !AppUtils2.getShow4gTime().equals(DateTimeUtil.formatMillis(
                        LocaleTimeManager.getInstance().getCurrentTime(), "yyyy-MM-dd"));
    }

    /**
     * Writes the page position into the model's own ad info object, so that object carries the
     * position of the last page it was bound to.
     */
    private void bindAdvItem(VideoItemPlayer player, int position, VideoItemModel videoItemModel) {
        if(player != null && videoItemModel != null && videoItemModel.getAdvItemInfo() != null){
            videoItemModel.getAdvItemInfo().position = position;
            player.setAdvItem(videoItemModel.getAdvItemInfo());

        }
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        Logger2.logVerbose(logTag, "destroyItem:" + position);
        try {
            // Finds the page by the id set in instantiateItem; any exception during release or
            // removal is only logged.
            View view = container.findViewById(position);
            if (view != null && view instanceof VideoItemPlayer) {
                VideoItemPlayer player = (VideoItemPlayer) container.findViewById(position);
                playerCache.releasePlayer(buildItemKey(position));
                player.destroyPlayer();
            }
            // Removal runs whether or not the found view was a player.
            container.removeView(view);
        } catch (Exception ex) {
            Logger2.logVerbose(logTag, "destroyItem exception:" + ex.toString());
        }
    }


    /**
     * Adapter's toString() plus position; position 3 gives toString() followed by "3".
     * instantiateItem and destroyItem must build the same key for the pool to release the right
     * player.
     */
    private String buildItemKey(int position) {
        return toString() + position;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }


    public void setDelegate(PlayerDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages.
        return POSITION_NONE;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Releases only the shared ad manager; players stay with their pages.
     */
    public void onPause() {
        if(advManager != null){
            advManager.release();
        }
    }

    /**
     * Called for each new page before binding, fitting the rl_video_player area to the status bar.
     */
    protected void bindVideoLayout(View view) {
        StatusBarUtils.fitStatusBar(AppContext.getActivity(),
                view.findViewById(R.id.rl_video_player));
    }
}

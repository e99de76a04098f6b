/*
 * Shows a pageable list of background music, with search and category-detail panels laid over it,
 * and returns the chosen track to the caller. onLoadData builds a MoreMusicPresenter, attaches
 * this screen to it and keeps it only through a weak reference. The presenter loads data, calls
 * back with showMusicList and setLoading, and forwards EventBus pause, confirm and category events
 * here. A confirmed track leaves as result code 67 under the extra key
 * "rsp_more_music_s_data_key", and leaving the screen pauses all downloads and destroys the shared
 * player.
 */
package com.lanmerio.veltezo.record.music;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.MoreMusicAdapterS;
import com.lanmerio.veltezo.music.BackgroundMusicPlayer;
import com.lanmerio.veltezo.record.music.contract.MusicPanel;
import com.lanmerio.veltezo.record.music.contract.MusicPanelCallback;
import com.lanmerio.veltezo.widgets.MusicCategoryDetail;
import com.lanmerio.veltezo.widgets.SearchMusicView;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.event.music.ConfirmUseMusicEvent;
import com.lanmerio.ypcommondefinemodule.event.music.PauseMusicEvent;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class MoreMusicActivityS extends BaseActivity implements View.OnClickListener, MusicPanelCallback, AdvancedRecyclerView.OnLoadMoreListener, AdvancedRecyclerView.OnRefreshListener {
    @BindView(R.id.rl_more_music_search)
    RelativeLayout rlSearch;
    @BindView(R.id.recycleview_more_music)
    AdvancedRecyclerView recyMoreMusic;
    @BindView(R.id.tv_no_music)
    TextView tvNoMusic;
    @BindView(R.id.ll_music_category_detail)
    MusicCategoryDetail llMusicCategoryDetail;
    @BindView(R.id.ll_search_music)
    SearchMusicView llSearchMusic;
    private LinearLayoutManager layoutManager;
    private MoreMusicAdapterS adapter;
    private List<Object> musicList;
    /**
     * Filled only by dispatchEvent; the weak reference does not keep the presenter alive, so each
     * use checks get() for null first.
     */
    private WeakReference<MusicPanel> presenterRef;

    @Override
    public void onLoadData() {
        super.onLoadData();
        // Destroys any player left from an earlier screen before the presenter begins loading.
        BackgroundMusicPlayer.getInstance().destroy();
        MusicPanel presenter = new MoreMusicPresenter();
        // attachView registers the presenter on EventBus and starts the first refresh, so list
        // callbacks can come in from here on.
        presenter.attachView(this);
        // Stores the presenter in presenterRef; every later refresh, load-more and release goes
        // through that reference.
        dispatchEvent(presenter);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        rlSearch.setOnClickListener(this);
        recyMoreMusic.setOnLoadMoreListener(this);
        recyMoreMusic.setOnRefreshListener(this);
        tvNoMusic.setOnClickListener(this);
    }

    /**
     * Overridden with an empty body, so the base class's swipe-back setup is not run for this
     * screen.
     */
    @Override
    protected void setupSwipeBack() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_music_s;
    }

    @Override
    protected void initPlugins() {
        super.initPlugins();
        StatusBarUtils.setColor(this, ContextCompat.getColor(getApplicationContext(), R.color.white), 0);
        StatusBarUtils.setLightStatusBar(this);
    }

    @Override
    public void showMusicList(List<Object> musicList) {
        // The bound views are nulled by unbind, so a presenter callback that lands after that
        // stops here.
        if (recyMoreMusic == null) {
            return;
        }
        recyMoreMusic.setRefreshing(false);
        this.musicList = musicList;
        if (musicList != null && !musicList.isEmpty()) {
            // The adapter is built once, on the first non-empty list, over the presenter's own
            // list instance, which the presenter changes in place; for example the first page
            // [categories, "tab", items...] creates it, and page 2 only needs a notify.
            if (adapter == null) {
                layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(1);
                recyMoreMusic.setLayoutManager(layoutManager);
                adapter = new MoreMusicAdapterS(this, musicList,recyMoreMusic);
                recyMoreMusic.setAdapter(adapter);
            } else {
                recyMoreMusic.notifyDataChanged();
            }
        } else {
            // The presenter empties its list when a first-page or category request fails, which
            // leads here and to the empty view.
            recyMoreMusic.notifyDataChanged();
            if (this.musicList == null || this.musicList.isEmpty()) {
                recyMoreMusic.showEmptyView();
            }
        }
        // Hides the load-more footer after each delivery, failed requests included, since the
        // presenter calls this on both outcomes.
        if (adapter != null)
            adapter.hideLoading();
    }

    @Override
    public void setLoading(boolean loading) {
        if (adapter != null) {
            if (loading) {
                adapter.showLoading();
            } else {
                adapter.hideLoading();
            }
        }
    }

    @Override
    public void showCategory(MusicCategoryModel model) {
        if (llMusicCategoryDetail == null) {
            return;
        }
        // 播放的时候进入详情先停止播放再展示详情
        onPauseMusic(new PauseMusicEvent(0));
        llMusicCategoryDetail.show(model);
    }

    public void showSearch() {
        if (llSearchMusic == null) {
            return;
        }
        // 播放的时候进入搜索先停止播放再展示搜索
        onPauseMusic(new PauseMusicEvent(0));
        llSearchMusic.show();
    }

    @Override
    public void onConfirmUseMusic(ConfirmUseMusicEvent musicEvent) {
        if (musicEvent != null && musicEvent.getEffectInfo() != null) {
            Intent intent = new Intent();
            intent.putExtra("rsp_more_music_s_data_key", musicEvent.getEffectInfo());
            // onBack then pauses downloads, destroys the player and finishes, so the result is set
            // before the screen closes.
            setResult(67, intent);
            onBack(null);
        }
    }

    @Override
    public void onPauseMusic(PauseMusicEvent musicEvent) {
        if (musicEvent.isFromMoreMusic()) {
            // With no selected row (-1) there is nothing to reset, and the player is not paused
            // either.
            if (recyMoreMusic == null || adapter == null || adapter.getSelectedPosition() == -1) {
                return;
            }
            try {
                // Both casts assume the selected position holds a music row; entries 0 and 1 of
                // the list are the category list and the "tab" string, and any exception here
                // skips the pause as well.
                MoreMusicAdapterS.MusicSHolder holder = (MoreMusicAdapterS.MusicSHolder) recyMoreMusic.getRecyclerView().findViewHolderForAdapterPosition(adapter.getSelectedPosition());
                MusicListModel.MusicListItem item = (MusicListModel.MusicListItem) musicList.get(adapter.getSelectedPosition());
                // The row is only reset when its holder is on screen and shows the confirm button;
                // the player is paused either way.
                if (holder != null && item.isShowConfirm()) {
                    item.setShowConfirm(false);
                    holder.tvConfirm.setVisibility(View.GONE);
                    holder.proDownloading.setVisibility(View.GONE);
                    holder.imgPlay.setSelected(false);
                    holder.imgPlay.setEnabled(true);
                    musicList.set(adapter.getSelectedPosition(), item);
                }
                BackgroundMusicPlayer.getInstance().pause();
            } catch (Exception ignored) {
            }
        } else if (musicEvent.isFromMoreMusicSearch()) {
            if (llSearchMusic != null) {
                llSearchMusic.resetDownloadState();
            }
        } else if (musicEvent.isFromMoreMusicDetail()) {
            if (llMusicCategoryDetail != null) {
                llMusicCategoryDetail.resetPlayingItem();
            }
        }
    }

    @Override
    public boolean dispatchEvent(EventMarker event) {
        if (event != null) {
            // Any EventMarker other than a MusicPanel makes this cast throw; null leaves the old
            // reference in place, and true is returned in every case.
            presenterRef = new WeakReference<>((MusicPanel) event);
        }
        return true;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // A click the utility flags as a fast repeat within 300 ms on the same view id is dropped.
        if (ClickUtil.isFastDoubleClickRefresh(v.getId(), 300L)) {
            return;
        }
        if (id == R.id.rl_more_music_search) {
            showSearch();
        } else if (id == R.id.tv_no_music) {
            // 无声音
            final EffectInfo effectInfo = new EffectInfo();
            // Choosing no music sends an empty local background-audio effect (blank path, name and
            // cover, zero duration, id and weight) through the same confirm path as a real track,
            // so the caller gets a normal result.
            effectInfo.type = UIEditorPage.AUDIO_MIX_BACKGROUND;
            effectInfo.setPath("");
            effectInfo.setName("");
            effectInfo.setDuration(0L);
            effectInfo.setMusicCover("");
            effectInfo.isLocalMusic = true;
            effectInfo.id = 0;
            effectInfo.musicWeight = 0;
            onConfirmUseMusic(new ConfirmUseMusicEvent(effectInfo));
        }
    }

    @Override
    public void onRefresh() {
        if (presenterRef.get() != null) {
            presenterRef.get().refresh();
            //停止当前播放的item
            if (adapter != null) {
                adapter.notifyItemChangedOnMainThread(-1);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Needs a built adapter, so nothing loads more before the first non-empty list; the footer
        // shown here is hidden by showMusicList, or by setLoading(false) when the pager reports no
        // more pages.
        if (presenterRef.get() != null && adapter != null) {
            setLoading(true);
            presenterRef.get().loadMore();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back closes the search panel first, then the category detail, and only then leaves; the
        // key is consumed in all three cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llSearchMusic != null && llSearchMusic.isShown()) {
                llSearchMusic.hide();
            } else if (llMusicCategoryDetail != null && llMusicCategoryDetail.isShown()) {
                llMusicCategoryDetail.hide();
            } else {
                onBack(null);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // fromType is 2 while search is shown, 1 while category detail is shown and 0 otherwise;
        // the presenter's pause handler passes the event back to onPauseMusic, which resets the
        // matching panel.
        int fromType = 0;
        if (llSearchMusic != null && llSearchMusic.isShown()) {
            fromType = 2;
        } else if (llMusicCategoryDetail != null && llMusicCategoryDetail.isShown()) {
            fromType = 1;
        }
        EventBus.getDefault().post(new PauseMusicEvent(fromType));
    }

    @Override
    public void onBack(View view) {
        // 退出页面的时候停止所有下载
        DownloadManager.getInstance().pauseAllTasks();
        BackgroundMusicPlayer.getInstance().destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (llSearchMusic != null && llSearchMusic.getAnimation() != null) {
            llSearchMusic.getAnimation().cancel();
        }
        if (llMusicCategoryDetail != null && llMusicCategoryDetail.getAnimation() != null) {
            llMusicCategoryDetail.getAnimation().cancel();
        }
        // release clears the download manager and unregisters the presenter from EventBus, so its
        // events stop reaching this screen.
        if (presenterRef.get() != null) {
            presenterRef.get().release();
        }
    }

}

/*
 * Feeds one RecyclerView with three kinds of rows from a mixed item list: a row holding a nested
 * category grid, a tab bar switching between recommended and collected music, and one row per
 * track. Tapping a track opens its confirm button and downloads the file through DownloadManager
 * when there is no local path yet. The same tap asks MusicIntentService to play the track's URL,
 * while tapping the open track again pauses BackgroundMusicPlayer. selectedPosition is the state
 * shared by item clicks, tab clicks and download callbacks. Confirming posts a
 * ConfirmUseMusicEvent carrying the local file path, and tab taps post ChangeMusicTabEvent.
 */
package com.lanmerio.veltezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.music.BackgroundMusicPlayer;
import com.lanmerio.veltezo.task.MusicIntentService;
import com.lanmerio.veltezo.widgets.MoreMusicCollectImage;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.veltezo.widgets.recycleview.MyGridLayoutManager;
import com.lanmerio.ypbasemodule.download.DownloadListener2;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.download.DownloadTask;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DateTimeUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.event.music.ChangeMusicTabEvent;
import com.lanmerio.ypcommondefinemodule.event.music.ConfirmUseMusicEvent;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Items must be the String "tab", MusicListModel.MusicListItem objects or
 * List<MusicCategoryModel>; anything else is typed as a category row and fails the cast in
 * bindCategory.
 */
public class MoreMusicAdapterS extends LoadMoreAdapter<Object> {
    private static final String TAG = MoreMusicAdapterS.class.getSimpleName();
    /**
     * Only the first bind of the tab row applies the default look with "recommended" selected.
     * Later rebinds leave each label's selected and bold state as the holder already has it.
     */
    private boolean firstBind = true; // 首次绑定时默认选中推荐 tab
    /**
     * Pixel size of the square cover, sent to the image server so it returns a thumbnail matching
     * the 52 dp icon.
     */
    private int coverWidth, coverHeight; // 音乐封面宽高
    /**
     * Used only to find the on-screen holder of the previously selected track so that holder can
     * be collapsed.
     */
    private AdvancedRecyclerView advancedRecycler;
    /**
     * Adapter position of the track row last opened or closed; -1 means none, which lets the next
     * tap open any track. Tab clicks reset it to -1, and download callbacks touch a row only while
     * it still equals their position.
     */
    private int selectedPosition = -1; // 当前下载显示的位置

    public MoreMusicAdapterS(Context context, List<Object> items, AdvancedRecyclerView advancedRecycler) {
        super(context, items);
        // Covers are square: both sides are 52 dp converted to pixels for this device.
        coverHeight = DeviceUtils.dipToPx(context, 52.0F);
        coverWidth = coverHeight;
        this.advancedRecycler = advancedRecycler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // View types 0, 1 and 2 map to the category, tab and track layouts, matching the values
        // returned by getContentItemViewType.
        return viewType == 0 ? new MusicCategoryHolder(LayoutInflater.from(context).inflate(R.layout.item_more_music_category, parent, false))
                : viewType == 1 ? new MusicTabHolder(LayoutInflater.from(context).inflate(R.layout.item_more_music_tab, parent, false))
                : viewType == 2 ? new MusicSHolder(LayoutInflater.from(context).inflate(R.layout.item_more_music_s, parent, false))
                : null;
    }

    @Override
    public int getContentItemViewType(int position) {
        // Example: for items [List<MusicCategoryModel>, "tab", track, track], positions 0 to 3
        // give types 0, 1, 2 and 2. A position outside the list falls through to type 2.
        if (!AppUtils.isIndexOutOfRange(position, items)) {
            Object item = items.get(position);
            // Only the exact string "tab" counts as the tab row; any other String, or a null
            // entry, reaches the last branch and is typed as a category row.
            if (item instanceof String && item.equals("tab")) {
                return 1; // tab
            } else if (item instanceof MusicListModel.MusicListItem) {
                return 2; // music
            } else {
                return 0; // categories
            }
        }
        return 2;
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than view type, so each row gets the bind method
        // that matches the holder onCreateContentViewHolder built for it.
        if (holder instanceof MusicCategoryHolder) {
            bindCategory((MusicCategoryHolder) holder, position);
        } else if (holder instanceof MusicTabHolder) {
            bindTab((MusicTabHolder) holder, position);
        } else if (holder instanceof MusicSHolder) {
            bindMusic((MusicSHolder) holder, position);
        }
    }

    private void bindCategory(final MusicCategoryHolder holder, int position) {
        if (!AppUtils.isIndexOutOfRange(position, items)) {
            // A new four-column grid manager and category adapter are created on every bind, so a
            // recycled category row never keeps a previous list.
            MyGridLayoutManager layoutManager = new MyGridLayoutManager(context, 4);
            holder.recyCategory.setLayoutManager(layoutManager);
            // Unchecked cast: the category row's item must be a List<MusicCategoryModel>,
            // otherwise a ClassCastException is thrown here.
            List<MusicCategoryModel> categories = (List<MusicCategoryModel>) items.get(position);
            MoreMusicCategoryAdapter adapter = new MoreMusicCategoryAdapter(context, categories);
            holder.recyCategory.setAdapter(adapter);
            adapter.setKeepFooterSpace(false);
        }
    }

    /**
     * 处理 tab 栏
     */
    private void bindTab(final MusicTabHolder holder, int position) {
        if (firstBind) {
            holder.tvRecommend.setSelected(true);
            holder.tvRecommend.getPaint().setFakeBoldText(true);
            holder.tvCollection.setSelected(false);
            holder.tvCollection.getPaint().setFakeBoldText(false);
            firstBind = false;
        }
        // Both listeners update the two labels themselves before posting, so the tab bar changes
        // at once. The event's first argument is 1 for recommended and 2 for collection.
        holder.tvRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvRecommend.setSelected(true);
                holder.tvRecommend.getPaint().setFakeBoldText(true);
                holder.tvCollection.setSelected(false);
                holder.tvCollection.getPaint().setFakeBoldText(false);
                // 推荐
                EventBus.getDefault().post(new ChangeMusicTabEvent(1, true));
                // 重置选中位置
                selectedPosition = -1;
            }
        });
        holder.tvCollection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tvRecommend.setSelected(false);
                holder.tvRecommend.getPaint().setFakeBoldText(false);
                holder.tvCollection.setSelected(true);
                holder.tvCollection.getPaint().setFakeBoldText(true);
                // 收藏
                EventBus.getDefault().post(new ChangeMusicTabEvent(2, true));
                // 重置选中位置
                selectedPosition = -1;
            }
        });
    }

    /**
     * 处理音乐信息
     */
    private void bindMusic(final MusicSHolder holder, final int position) {
        if (!AppUtils.isIndexOutOfRange(position, items)) {
            final MusicListModel.MusicListItem item = (MusicListModel.MusicListItem) items.get(position);
            if (item != null) {
                // 封面
                holder.icon.setImageResource(R.mipmap.img_music_default);
                if (!TextUtils.isEmpty(item.getCover_image())) {
                    // The query asks the image server for a coverWidth × coverHeight webp
                    // thumbnail. For example, with a 156 px cover it ends in
                    // resize,w_156,h_156/format,webp.
                    ImageLoader2.displayImageWithCallbackAndError(context, item.getCover_image() + "?x-oss-process=image/resize,w_" + coverWidth + ",h_" + coverHeight + "/format,webp",
                            holder.icon, null, null, false);
                }
                // 标题
                holder.tvName.setText(item.getName());
                // 时长
                holder.tvDuration.setText(DateTimeUtil.formatDuration(item.getDuration()));
                // 收藏标示
                holder.imgCollection.setMusicListItem(item);
                // 显示状态
                if (item.isShowConfirm()) {
                    // The row is rebuilt from the model flags, not from old view state.
                    // showConfirm chooses between the open and collapsed look, and isDownloaded
                    // chooses between spinner and ready state, so a recycled holder shows its own
                    // track's state.
                    if (item.isDownloaded()) {
                        showDownloaded(holder);
                    } else {
                        showDownloading(holder);
                    }
                } else {
                    resetHolder(holder);
                }
            }
            // 点击确定使用音乐
            holder.tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated taps within the 300 ms window are ignored, so one tap posts at most
                    // one event.
                    if (ClickUtil.isFastDoubleClickRefresh(0, 300L)) {
                        return;
                    }
                    // A non-empty path from DownloadManager's task params is treated as the
                    // downloaded file. While it is empty, the user gets a toast and no event is
                    // posted.
                    String localPath = DownloadManager.getInstance().getTaskParams().getPath(item.getUrl());
                    if (TextUtils.isEmpty(localPath)) {
                        ToastUtil.showSuccessToast("音乐正在下载中，请稍后");
                        return;
                    }
                    // Builds the background-mix effect at full volume (musicWeight 100).
                    // Integer.valueOf throws NumberFormatException if the track id is not a
                    // decimal integer.
                    EffectInfo effectInfo = new EffectInfo();
                    effectInfo.type = UIEditorPage.AUDIO_MIX_BACKGROUND;
                    effectInfo.setPath(localPath);
                    effectInfo.setName(item.getName());
                    effectInfo.setDuration(item.getDuration());
                    effectInfo.setMusicCover(item.getCover_image());
                    effectInfo.isLocalMusic = true;
                    effectInfo.id = Integer.valueOf(item.getId());
                    effectInfo.musicWeight = 100; // 默认音量
                    EventBus.getDefault().post(new ConfirmUseMusicEvent(effectInfo));
                }
            });
            // 下载处理
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastDoubleClickRefresh(0, 300L)) return;
                    // 要显示的item 点击整个 item 显示 确定 按钮
                    if (selectedPosition == -1 || selectedPosition == position) {
                        // Expand/collapse case, taken when nothing is selected or the tapped row
                        // is the selected one. If the confirm button is GONE, the row opens;
                        // otherwise it collapses. selectedPosition becomes this position either
                        // way, so after a collapse a tap on another row goes through the switch
                        // path below.
                        boolean isVisibility = holder.tvConfirm.getVisibility() == View.GONE;
                        item.setShowConfirm(isVisibility); // 显示 item
                        if (isVisibility) {
                            // 定位 path
                            String localPath = DownloadManager.getInstance().getTaskParams().getPath(item.getUrl());
                            // Without a local file, the row shows the spinner and a download
                            // starts; with one, it goes straight to the ready state.
                            if (TextUtils.isEmpty(localPath)) { // 没有缓存路径
                                showDownloading(holder);
                                startDownload(item, holder, position);
                            } else {
                                showDownloaded(holder);
                            }
                        } else {
                            resetHolder(holder);
                        }
                        selectedPosition = position;
                        // 播放或停止后台音乐
                        toggleDownloadService(isVisibility, item.getUrl());
                        return;
                    }
                    // 切换显示 item
                    if (!AppUtils.isIndexOutOfRange(selectedPosition, items)) {
                        Object temp = items.get(selectedPosition);
                        if (temp instanceof MusicListModel.MusicListItem) {
                            // 隐藏之前显示的 holder
                            MusicListModel.MusicListItem musicTemp = (MusicListModel.MusicListItem) temp;
                            musicTemp.setShowConfirm(false);
                            // findViewHolderForAdapterPosition returns null when the previous row
                            // is off screen. The model flag cleared above still makes that row
                            // bind collapsed when it scrolls back.
                            MusicSHolder musicHolder = (MusicSHolder) advancedRecycler.getRecyclerView().findViewHolderForAdapterPosition(selectedPosition);
                            if (musicHolder != null) {
                                resetHolder(musicHolder);
                            }
                            // 加载新的音乐
                            item.setShowConfirm(true); // 显示点击的 item
                            // 定位 path
                            String url = DownloadManager.getInstance().getTaskParams().getPath(item.getUrl());
                            if (TextUtils.isEmpty(url)) { // 没有缓存路径
                                showDownloading(holder);
                                startDownload(item, holder, position);
                            } else {
                                showDownloaded(holder);
                            }
                            selectedPosition = position;
                            // 播放新的音乐
                            toggleDownloadService(true, item.getUrl());
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示转菊花
     */
    private void showDownloading(MusicSHolder holder) {
        // Downloading state: spinner visible, play icon disabled and unselected, confirm button
        // shown.
        holder.proDownloading.setVisibility(View.VISIBLE);
        holder.imgPlay.setEnabled(false);
        holder.imgPlay.setSelected(false);
        holder.tvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Ready state: spinner hidden, play icon selected but disabled, confirm button shown. These
     * helpers only change views; callers update the model's showConfirm flag themselves.
     */
    private void showDownloaded(MusicSHolder holder) {
        holder.proDownloading.setVisibility(View.GONE);
        holder.imgPlay.setSelected(true);
        holder.imgPlay.setEnabled(false);
        holder.tvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏 holder
     */
    private void resetHolder(MusicSHolder holder) {
        // Collapsed state. The null checks let it run on a holder whose fields were cleared by
        // unbind.
        if (holder.proDownloading != null) {
            holder.proDownloading.setVisibility(View.GONE);
        }
        if (holder.imgPlay != null) {
            holder.imgPlay.setSelected(false);
            holder.imgPlay.setEnabled(true);
        }
        if (holder.tvConfirm != null) {
            holder.tvConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * 开启或停止播放音乐
     */
    private void toggleDownloadService(boolean isPlay, String url) {
        if (isPlay) {
            // Playback is handed to MusicIntentService by passing the URL as the "music_url"
            // extra; stopping calls pause on the shared player directly.
            Intent intent = new Intent(context, MusicIntentService.class);
            intent.putExtra("music_url", url);
            context.startService(intent);
        } else {
            BackgroundMusicPlayer.getInstance().pause();
        }
    }

    /**
     * 下载音乐
     */
    private void startDownload(final MusicListModel.MusicListItem item, final MusicSHolder holder, final int position) {
        DownloadTask task = new DownloadTask();
        task.setUrl(item.getUrl());
        task.setName(item.getName());
        // Integer.parseInt throws NumberFormatException for a non-numeric track id, before any
        // download starts.
        task.setId(Integer.parseInt(item.getId()));
        task.setDuration(item.getDuration());
        // The task returned by prepareTask replaces the local one, and its getTaskId() is what
        // startTask receives.
        task = DownloadManager.getInstance().prepareTask(task, task.getUrl());
        DownloadManager.getInstance().startTask(task.getTaskId(), new DownloadListener2() {
            @Override
            public void onStart(int taskId, long soFarBytes, long totalBytes, int status) {
                super.onStart(taskId, soFarBytes, totalBytes, status);
                Logger2.logVerbose(TAG, "onStart");
            }

            @Override
            public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int status) {
                super.onProgress(taskId, soFarBytes, totalBytes, speed, status);
                Logger2.logVerbose(TAG, "onProgress");
            }

            @Override
            public void onCompleted(int taskId, String path) {
                super.onCompleted(taskId, path);
                Logger2.logVerbose(TAG, "onFinish");
                // 通过 position 和 item 的 checken 判断
                if (selectedPosition == position && !AppUtils.isIndexOutOfRange(position, items)) {
                    MusicListModel.MusicListItem temp = (MusicListModel.MusicListItem) items.get(position);
                    temp.setIsDownloaded(true); // 设置下载完成
                    if (temp.isShowConfirm()) {
                        showDownloaded(holder);
                    }
                }
            }

            @Override
            public void onStop(int taskId, long soFarBytes, long totalBytes, int status) {
                super.onStop(taskId, soFarBytes, totalBytes, status);
                Logger2.logVerbose(TAG, "onStop");
            }

            @Override
            public void onError(BaseDownloadTask task, Throwable e) {
                super.onError(task, e);
                Logger2.logVerbose(TAG, "onError");
                if (context != null) {
                    if (task != null) {
                        DownloadManager.getInstance().deleteTask(task.getId());
                        DownloadManager.getInstance().addCallback(task.getId(), this);
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (selectedPosition == position && !AppUtils.isIndexOutOfRange(position, items)) {
                                MusicListModel.MusicListItem temp = (MusicListModel.MusicListItem) items.get(position);
                                temp.setIsDownloaded(true); // 设置下载完成
                                if (temp.isShowConfirm()) {
                                    showDownloaded(holder);
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Lets the owner read which track row was last opened or closed, or -1 after a tab switch.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 设置选中位置
     */
    public void notifyItemChangedOnMainThread(int position) {
        // Stores position as selectedPosition and does nothing else. From then on, item clicks and
        // download callbacks treat that row as the selected one.
        this.selectedPosition = position;
    }

    /**
     * Row holding the nested category grid; ButterKnife.bind fills recyCategory by id from
     * itemView.
     */
    public static class MusicCategoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recy_more_music_category)
        RecyclerView recyCategory;

        public MusicCategoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tab bar row; the selected and fake-bold state of its two labels marks the active tab.
     */
    public static class MusicTabHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hot_recommend)
        TextView tvRecommend;
        @BindView(R.id.tv_my_collection)
        TextView tvCollection;

        public MusicTabHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Track row. tvConfirm, imgPlay and proDownloading carry the downloading, ready and collapsed
     * states set by the helpers above.
     */
    public static class MusicSHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_mmusic_icon)
        RoundedImageView icon;
        @BindView(R.id.tv_mmusic_name)
        TextView tvName;
        @BindView(R.id.tv_mmusic_duration)
        TextView tvDuration;
        @BindView(R.id.img_mmusic_collection)
        MoreMusicCollectImage imgCollection;
        @BindView(R.id.tv_confirm_use_and_record)
        public TextView tvConfirm;
        @BindView(R.id.img_mmusic_play)
        public ImageView imgPlay;
        @BindView(R.id.progress_downloading_music_s)
        public ProgressBar proDownloading;

        public MusicSHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows music items in a RecyclerView, each row with a name and a download control, and downloads
 * an item's file when the control is tapped. Binding a row asks the DownloadManager for a stored
 * path for the item's URL: if there is one, the row is shown as downloaded; if not, the row gets a
 * click handler that starts a download. Download callbacks find the row again by its adapter
 * position in the RecyclerView passed to the constructor. They then switch it between three looks:
 * ready, downloading and downloaded. On completion the optional listener receives the file as a
 * MusicInfo.
 */
package com.lanmerio.veltezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.widgets.editVideo.MusicQueryTask;
import com.lanmerio.ypbasemodule.download.DownloadListener2;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.download.DownloadTask;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.MoreMusicModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.List;

public class MoreMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = MoreMusicAdapter.class.getSimpleName();

    /**
     * Held by reference and may be null, in which case getItemCount reports zero.
     */
    private List<MoreMusicModel.MoreMusicItemModel> items;
    /**
     * Cast to Activity in the onStart and onError callbacks to post UI work, so those paths need
     * an Activity here.
     */
    private Context context;
    /**
     * Used only to find a row's holder by adapter position; rows that are off screen return null
     * and are skipped.
     */
    private RecyclerView recyclerView;

    private ClipSelectListener listener;

    /**
     * Receives the download id as effectId, plus a MusicInfo built from the item's name and
     * duration and the downloaded file path.
     */
    public interface ClipSelectListener {
        void onClipSelected(int effectId, MusicQueryTask.MusicInfo musicInfo);
    }

    public MoreMusicAdapter(Context context, List<MoreMusicModel.MoreMusicItemModel> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
    }

    public void setListener(ClipSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because every holder comes from createMusicViewHolder.
        bindViewHolder((MViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMusicViewHolder(parent, viewType);
    }

    public MViewHolder createMusicViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the RecyclerView does not resolve the root's layout
        // parameters.
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_more_music, null, false));
    }

    public void bindViewHolder(MViewHolder holder, final int position) {
        Logger2.logVerbose("MoreMusicActivity", "onBindViewHolder");
        if (holder == null) {
            return;
        }
        // An out-of-range position throws IndexOutOfBoundsException, and a null entry returns
        // early, leaving the views as a previous bind set them.
        final MoreMusicModel.MoreMusicItemModel item = items.get(position);
        if (item == null) {
            return;
        }
        holder.name.setText(item.getName());

        // A non-empty path counts as already downloaded; a null or empty path makes the row offer
        // the download.
        String path = DownloadManager.getInstance().getTaskParams().getPath(item.getUrl());
        Logger2.logVerbose(TAG, "onBindViewHolder path :" + path);
        if (TextUtils.isEmpty(path)) {
            // Holders are recycled, so one may still show another item's downloading or downloaded
            // look; resetting makes the row clickable again.
            resetDownloadState(holder);
            // The handler captures this bind's item and position; a later bind of the same holder
            // replaces it.
            holder.llDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload(item, position);
                }
            });
        } else {
            // No click listener is set here, but showDownloaded disables llDownload, so a listener
            // left over from recycling does not fire on taps.
            showDownloaded(holder);
        }
    }

    /**
     * Builds a DownloadTask from the item, registers it with the DownloadManager and starts it
     * with a callback that updates whichever row sits at the position captured at bind time.
     */
    private void startDownload(final MoreMusicModel.MoreMusicItemModel item, final int position) {
        DownloadTask task = new DownloadTask();
        task.setUrl(item.getUrl());
        task.setName(item.getName());
        // Integer.parseInt throws NumberFormatException for a non-numeric id, before any task is
        // prepared.
        task.setId(Integer.parseInt(item.getId()));
        task.setDuration(item.getDuration());
        task.setEffectType(5);
        // startTask gets the id of the task returned by prepareTask, not the id of the local
        // object.
        DownloadTask prepareTask = DownloadManager.getInstance().prepareTask(task, task.getUrl());
        DownloadManager.getInstance().startTask(prepareTask.getTaskId(), new DownloadListener2() {
            @Override
            public void onStart(final int downloadId, final long soFarBytes, final long totalBytes, final int progress) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The lookup runs inside runOnUiThread, so the holder is read and changed
                        // on the UI thread.
                        MViewHolder holder = (MViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                        if (holder != null) {
                            showDownloading(holder);
                        }
                    }
                });
            }

            @Override
            public void onProgress(int downloadId, long soFarBytes, long totalBytes, long speed, int progress) {
                Logger2.logVerbose(TAG, "downloadId..." + downloadId + "  progress..." + progress);
            }

            @Override
            public void onCompleted(int downloadId, String filePath) {
                Logger2.logVerbose(TAG, "downloadId..." + downloadId + "  path..." + filePath + "name:" + item.getName());
                if (listener != null) {
                    // The listener receives the id reported to this callback, together with the
                    // item's name and duration and the path the downloader reports.
                    MusicQueryTask.MusicInfo musicInfo = new MusicQueryTask.MusicInfo();
                    musicInfo.display_name = item.getName();
                    musicInfo.path = filePath;
                    musicInfo.duration = item.getDuration();
                    listener.onClipSelected(downloadId, musicInfo);
                }

                // The row changes only if it is on screen when the download completes.
                final MViewHolder holder = (MViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null && context != null) {
                    showDownloaded(holder);
                }
            }

            @Override
            public void onStop(final int downloadId, final long soFarBytes, final long totalBytes, final int progress) {
                Logger2.logVerbose(TAG, "onStop");
            }

            @Override
            public void onError(BaseDownloadTask task, Throwable throwable) {
                Logger2.logVerbose(TAG, "onError");
                // Without a context nothing is deleted, reset or toasted.
                if (context != null) {
                    // Drop the failed task and its callback so the item can be downloaded again
                    if (task != null) {
                        DownloadManager.getInstance().deleteTask(task.getId());
                        // this is the anonymous listener registered in startTask, so it removes
                        // itself.
                        DownloadManager.getInstance().removeCallback(task.getId(), this);
                    }
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final MViewHolder holder = (MViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                            if (holder != null && context != null) {
                                // Returns the row to its clickable ready look so the user can try
                                // again.
                                resetDownloadState(holder);
                            }
                        }
                    });

                    ToastUtil.showSuccessToast(YPApp.getGlobalContext().getString(R.string.download__net_error));
                }
            }
        });
    }


    /**
     * Each of the three state methods sets enabled, selected and the visibility of both views, so
     * any state can follow any other on a recycled holder.
     */
    private void resetDownloadState(MViewHolder holder) {
        holder.llDownload.setEnabled(true);
        holder.llDownload.setSelected(false);
        holder.download.setVisibility(View.VISIBLE);
        holder.download.setText(context.getString(R.string.download));
        holder.download.setTextColor(context.getResources().getColor(R.color.white));
        holder.proDownloading.setVisibility(View.GONE);
    }

    /**
     * The download text is hidden but unchanged; resetDownloadState and showDownloaded rewrite it
     * when they make it visible.
     */
    private void showDownloading(MViewHolder holder) {
        holder.llDownload.setEnabled(false);
        holder.llDownload.setSelected(false);
        holder.download.setVisibility(View.GONE);
        holder.proDownloading.setVisibility(View.VISIBLE);
    }

    private void showDownloaded(MViewHolder holder) {
        holder.llDownload.setEnabled(false);
        // Only the selected flag and the text shown separate this look from downloading; both
        // leave the control disabled.
        holder.llDownload.setSelected(true);
        holder.proDownloading.setVisibility(View.GONE);
        holder.download.setVisibility(View.VISIBLE);
        holder.download.setText(context.getString(R.string.downloaded));
        holder.download.setTextColor(context.getResources().getColor(R.color.gray_ac));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Fields are package-private and not final because the generated binding class assigns them
     * and later clears them.
     */
    static class MViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_more_music_name)
        TextView name;
        @BindView(R.id.ll_download_music)
        LinearLayout llDownload;
        @BindView(R.id.txt_more_music_download)
        TextView download;
        @BindView(R.id.progress_downloading_music)
        ProgressBar proDownloading;


        public MViewHolder(View itemView) {
            super(itemView);
            // Fills the four fields through MoreMusicAdapter$MViewHolder_ViewBinding; the returned
            // Unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }
    }
}

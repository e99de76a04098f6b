/*
 * Feeds a paged list with two kinds of rows on the same layout: saved drafts and unfinished video
 * uploads. Content binding dispatches on each item's model type. Draft rows show the title, cover
 * and times with an empty gray state. Upload rows derive their state text, color and click
 * behavior from the file path and progress set through setUploadState, or else from the item's
 * status string. Clicks reach the two optional listeners as adapter positions. setUploadState does
 * not notify the list, so a new state appears only when rows are bound again.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.model.NewDraftShowModel;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.io.File;
import java.util.List;

/**
 * 草稿箱列表适配器
 */

public class NewDraftAdapter extends LoadMoreAdapter<NewDraftShowModel> {

    /**
     * State labels for the row's status line: uploading, upload failed with a tap-to-retry hint,
     * under review, empty, and review failed with a tap-for-reason hint.
     */
    private static String uploadingText = "视频上传中";
    private static String failedText = "上传失败,点击重新上传";
    private static String auditingText = "视频审核中";
    private static String emptyText = "";
    private static String auditFailedText = "审核未通过,点击查看原因";

    private OnItemClickListener itemClickListener;
    private OnDraftOperateListener operateListener;
    /**
     * The colors are resolved once in the constructor; the cover size in pixels feeds the resize
     * query for remote upload covers.
     */
    private int grayColor, orangeColor, redColor, coverWidth, coverHeight;
    /**
     * Progress of the file at uploadingFilePath: -2 marks a failed upload, and any other value
     * shows that row as uploading.
     */
    private int uploadProgress;
    private String uploadingFilePath;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public NewDraftAdapter(Context context, List<NewDraftShowModel> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        coverHeight = DeviceUtils.dipToPx(context, 75f);
        // Cover width is 40% of the screen width minus 40dp. For example, on a 1080px screen where
        // 40dp is 120px: (1080 - 120) * 4 / 10 = 384px. Multiplying before dividing keeps the
        // integer math from truncating to zero.
        coverWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dipToPx(context, 40)) * 4 / 10;
        grayColor = context.getResources().getColor(R.color.gray_8);
        orangeColor = context.getResources().getColor(R.color.color_ffa330);
        redColor = context.getResources().getColor(R.color.color_fd5453);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.new_item_my_draft, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateContentViewHolder creates only this ViewHolder type.
        bindItem((ViewHolder) holder, position);
    }

    private void bindItem(final ViewHolder holder, final int position) {

        // A negative position is logged and ignored, so the recycled holder keeps whatever it
        // showed before.
        if (position < 0) {
            Logger2.logVerbose("DraftAdapter", "position <0 and is:" + position);
            return;
        }
        final NewDraftShowModel item = items.get(position);
        if (item == null ) {
            return;
        }
        // Items of any other model type, or null items above, bind nothing.
        if (item.getModelType() == NewDraftShowModel.ModelType.UNFINISH_UPLOAD_VIDEO) {
            bindUnfinishUpload(holder, position, item);
        } else if (item.getModelType() == NewDraftShowModel.ModelType.DRAFT) {
            bindDraft(holder, position, item);
        }
    }

    private void bindDraft(final ViewHolder holder, final int position, NewDraftShowModel item) {
        if (!TextUtils.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
        } else {
            // Drafts without a title show the "untitled" label.
            holder.tvTitle.setText("无标题");
        }
        holder.tvDuration.setText(item.getDuration());
        holder.tvTime.setText(item.getVideoTime());
        // The placeholder is set first, so a recycled row does not keep an earlier cover while the
        // remote image loads or when no cover is found.
        holder.imgCover.setImageResource(R.mipmap.icon_imgload_default);
        // A cover URL takes priority over a local cover path. The path is shown only if the file
        // exists; otherwise the placeholder stays.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader2.displayImage(context, item.getCoverUrl(), holder.imgCover);
        } else if (item.getCoverPath() != null) {
            File file = new File(item.getCoverPath());
            if (file.exists()) {
                holder.imgCover.setImageURI(Uri.fromFile(file));
            }
        }
        // Listeners read getAdapterPosition at click time rather than the bound position, so a row
        // that moved since binding reports its current index.
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (NewDraftAdapter.this.operateListener != null) {
                    NewDraftAdapter.this.operateListener.onMoreClick(holder.getAdapterPosition());
                }
            }
        });

        holder.llNewDraftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NewDraftAdapter.this.itemClickListener != null) {
                    NewDraftAdapter.this.itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        holder.tvTime.setText(item.getVideoTime());
        // The state is reset to empty gray with no click listener because holders are reused by
        // upload rows, which set their own state text, color and listeners.
        holder.tvState.setText(emptyText);
        holder.tvState.setTextColor(grayColor);
        holder.tvState.setOnClickListener(null);
    }

    private void bindUnfinishUpload(final ViewHolder holder, final int position, NewDraftShowModel item) {
        holder.tvTime.setText(item.getVideoTime());
        holder.tvDuration.setText(item.getDuration());
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            // Remote covers get a resize query at coverWidth by coverHeight in webp format, e.g.
            // w_384,h_225 when 75dp is 225px. Any other non-empty value is treated as a local file
            // path and is shown only if the file exists.
            if (item.getCoverUrl().startsWith("http")) {
                ImageLoader2.displayImage(context,
                        item.getCoverUrl() + "?x-oss-process=image/resize,w_" + coverWidth + ",h_"
                                + coverHeight + "/format,webp", holder.imgCover);
            } else {
                File file = new File(item.getCoverUrl());
                if (file.exists()) {
                    holder.imgCover.setImageURI(Uri.fromFile(file));
                }
            }
        }
        holder.tvTitle.setText(item.getTitle());
        String stateText = emptyText;
        int textColor = grayColor;
        // The row whose file path matches the one from setUploadState takes priority over its
        // status string. equals is called on the item's path, so that path must be non-null here.
        if (!TextUtils.isEmpty(uploadingFilePath) && item.getFilePath().equals(uploadingFilePath)) {
            Logger2.logVerbose("DraftAdapter", "正在上传中的视频filePath:" + uploadingFilePath);
            // A progress of -2 means the upload failed: red failed text, and the more icon and the
            // state text forward to onRetryClick and onStateClick.
            if (uploadProgress == -2) {
                Logger2.logVerbose("DraftAdapter", "progress == -100");
                stateText = failedText;
                textColor = redColor;

                holder.imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NewDraftAdapter.this.operateListener != null) {
                            NewDraftAdapter.this.operateListener.onRetryClick(holder.getAdapterPosition());
                        }
                    }
                });

                holder.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NewDraftAdapter.this.operateListener != null) {
                            NewDraftAdapter.this.operateListener.onStateClick(holder.getAdapterPosition());
                        }
                    }
                });
            } else {
                stateText = uploadingText;
                textColor = grayColor;
                // No-op listeners replace any earlier ones, so taps on an in-progress row do
                // nothing.
                holder.imgMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                holder.tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        } else if (item.getStatus().contains("排队中")) {
            Logger2.logVerbose("DraftAdapter", "排队中");
            stateText = uploadingText;
            textColor = grayColor;
            holder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (item.getStatus().contains("网络中断")) {
            Logger2.logVerbose("DraftAdapter", "网络中断");
            stateText = failedText;
            textColor = redColor;
            holder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NewDraftAdapter.this.operateListener != null) {
                        NewDraftAdapter.this.operateListener.onRetryClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NewDraftAdapter.this.operateListener != null) {
                        NewDraftAdapter.this.operateListener.onStateClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Any other status also shows uploading with inert taps, and the status is logged.
            Logger2.logVerbose("DraftAdapter", "else ing");
            stateText = uploadingText;
            textColor = grayColor;
            holder.imgMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            Logger2.logVerbose("DraftAdapter", "unfinishVideoUploadModel.getStatus():" + item.getStatus());
        }
        // Upload rows have no whole-row click; this clears a listener that a draft row may have
        // left on this holder.
        holder.llNewDraftItem.setOnClickListener(null);
        holder.tvState.setText(stateText);
        holder.tvState.setTextColor(textColor);
    }

    /**
     * Only stores the path and progress; the caller has to refresh the list for affected rows to
     * rebind with the new state.
     */
    public void setUploadState(String filePath, int progress) {
        this.uploadingFilePath = filePath;
        this.uploadProgress = progress;
    }

    @Override
    public int getContentItemCount() {
        // Gives the same count as size(); the list must be non-null.
        return items.isEmpty() ? 0 : items.size();
    }

    public void setOnDraftOperateListener(OnDraftOperateListener listener) {
        this.operateListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_new_draft_item)
        LinearLayout llNewDraftItem;
        @BindView(R.id.img_mv2_cover)
        ImageView imgCover;
        @BindView(R.id.tv_mv2_duration)
        TextView tvDuration;
        @BindView(R.id.tv_mv2_title)
        TextView tvTitle;
        @BindView(R.id.tv_mv2_state)
        TextView tvState;
        @BindView(R.id.tv_mv2_time)
        TextView tvTime;
        @BindView(R.id.img_mv2_more)
        ImageView imgMore;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * The position comes from getAdapterPosition at click time, which is RecyclerView.NO_POSITION
     * (-1) if the row is no longer in the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * onRetryClick and onStateClick fire only from failed upload rows, and onMoreClick only from
     * draft rows.
     */
    public interface OnDraftOperateListener {
        void onRetryClick(int position);

        void onStateClick(int position);

        void onMoreClick(int position);
    }
}

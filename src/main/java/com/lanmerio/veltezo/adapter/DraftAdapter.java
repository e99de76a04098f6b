/*
 * Shows saved drafts in a list, each row with a cover, title, time and video length. Every row is
 * a SlideLayout that slides to reveal a delete button. Binding registers this adapter as each
 * row's sliding listener, so the adapter learns which row is open and closes it when a touch
 * starts on another row. Taps on the delete button or on the row body go to the ItemActionListener
 * given to setOnItemClickListener; with none set, taps do nothing.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.yan.library.SlideLayout;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.DraftModel;

import java.io.File;
import java.util.List;

public class DraftAdapter extends LoadMoreAdapter<DraftModel> implements SlideLayout.SlidingButtonListener {
    private LayoutInflater inflater;
    /**
     * One open row is tracked per DraftAdapter instance; the reference lives no longer than the
     * adapter it came from.
     */
    private SlideLayout openSlideLayout;
    private ItemActionListener listener;

    public void setOnItemClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public DraftAdapter(Context context, List<DraftModel> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_draft, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder((ViewHolder) holder, position);
    }

    /**
     * Binding runs for new and recycled rows alike, so every shown field is overwritten here
     * rather than left over from the previous draft.
     */
    private void onBindContentViewHolder(final ViewHolder holder, int position) {
        DraftModel model = getItem(position);
        SlideLayout slideLayout = (SlideLayout) holder.itemView;
        slideLayout.setSlidingButtonListener(this);
        if (!TextUtils.isEmpty(model.getTitle())) {
            holder.idTextTitle.setText(model.getTitle());
        } else {
            holder.idTextTitle.setText("无标题");
        }
        holder.idTextTime.setText(model.getTime());
        // The placeholder is set first, so a recycled row does not keep the previous draft's cover
        // while a new one loads or when no cover source exists.
        holder.idImgCover.setImageResource(R.mipmap.icon_imgload_default);
        // A remote cover URL wins over a local path. The local file is shown only if it still
        // exists; otherwise the placeholder stays.
        if (!TextUtils.isEmpty(model.getCoverUrl())) {
            ImageLoader2.displayImage(context, model.getCoverUrl(), holder.idImgCover);
        } else if(model.getCoverPath() != null) {
            File cover = new File(model.getCoverPath());
            if (cover.exists()) {
                holder.idImgCover.setImageURI(Uri.fromFile(cover));
            }
        }
        // Listeners read getAdapterPosition at tap time instead of capturing position, so the
        // index they report still holds after rows above are inserted or removed.
        holder.idTextDelete.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onDeleteClick(holder, holder.getAdapterPosition());
                }
            }
        });
        // A tap on a row whose delete button is showing only slides it shut; the item click fires
        // only when the row is closed.
        holder.idRlItem.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ResourceType") @Override public void onClick(View view) {
                if (listener != null) {
                    // 2 表示侧滑已展开
                    if (((SlideLayout) holder.itemView).getSlideState() == 2) {
                        ((SlideLayout) holder.itemView).smoothCloseSlide();
                    } else {
                        listener.onItemClick(holder, holder.getAdapterPosition());
                    }
                }
            }
        });
        holder.idTextVideoTime.setText(model.getVideoTime());
    }

    @Override
    public int getContentItemCount() {
        // Equal to items.size(); an empty list gives 0 either way.
        return items.isEmpty() ? 0 : items.size();
    }

    public DraftModel getItem(int position) {
        return items.get(position);
    }

    /**
     * A row calls this when its slide opens; only the latest open row is remembered.
     */
    @Override public void onMenuIsOpen(View view) {
        openSlideLayout = (SlideLayout) view;
    }

    /**
     * When a touch begins on a row other than the open one, the open row is closed first, so at
     * most one row shows its delete button.
     */
    @Override public void onDownOrMove(SlideLayout openedLayout) {
        if (hasOpenSlide()) {
            if (openSlideLayout != openedLayout) {
                closeOpenSlide();
            }
        }
    }

    private Boolean hasOpenSlide() {
        return openSlideLayout != null;
    }

    /**
     * Call this only after hasOpenSlide returns true, because the field is dereferenced before it
     * is cleared.
     */
    private void closeOpenSlide() {
        openSlideLayout.smoothCloseSlide();
        openSlideLayout = null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_img_cover)
        ImageView idImgCover;
        @BindView(R.id.id_text_title)
        TextView idTextTitle;
        @BindView(R.id.id_text_time)
        TextView idTextTime;
        @BindView(R.id.id_rl_item)
        RelativeLayout idRlItem;
        @BindView(R.id.id_text_delete)
        TextView idTextDelete;
        @BindView(R.id.id_text_video_time)
        TextView idTextVideoTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ItemActionListener {
        void onItemClick(ViewHolder holder, int position);

        void onDeleteClick(ViewHolder holder, int position);
    }
}

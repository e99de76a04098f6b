/*
 * Shows a grid of music categories, one cell per MusicCategoryModel with its name and icon. A tap
 * on a cell becomes a ClickMusicCategoryEvent on the default EventBus, carrying the cell's
 * position and category. MoreMusicAdapterS creates one of these inside each category row with a
 * four-column grid, so subscribers to that event decide what a tap does. Every content cell uses
 * the same layout and holder type whatever the view type.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.event.music.ClickMusicCategoryEvent;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MoreMusicCategoryAdapter extends LoadMoreAdapter<MusicCategoryModel> {
    public MoreMusicCategoryAdapter(Context context, List<MusicCategoryModel> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new CagegoryHolder(LayoutInflater.from(context).inflate(R.layout.item_more_music_category_s, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CagegoryHolder cagegoryHolder = (CagegoryHolder) holder;
        final MusicCategoryModel category = items.get(position);
        if (category != null) {
            ((CagegoryHolder) holder).tvName.setText(category.getName());
            // The query appended to the icon URL asks the image server for a webp version. Name
            // and icon are set only when the category is non-null.
            ImageLoader2.displayImage(context, category.getIcon() + "?x-oss-process=image/format,webp", ((CagegoryHolder) holder).imgIcon);
        }
        // 点击分类
        cagegoryHolder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.isFastDoubleClick with a 300 ms window filters out repeated taps
                // before any event is posted.
                if (ClickUtil.isFastDoubleClick(0, 300L)) return;
                // 发送事件
                EventBus.getDefault().post(new ClickMusicCategoryEvent(position, category));
            }
        });
    }

    /**
     * Holder for one category cell; ButterKnife.bind fills imgIcon and tvName from itemView by
     * their ids.
     */
    public static class CagegoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_mmusic_category_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_mmusic_category_name)
        TextView tvName;

        public CagegoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

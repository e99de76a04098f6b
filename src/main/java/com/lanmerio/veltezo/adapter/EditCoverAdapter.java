/*
 * Shows selectable cover images in a three-column grid and marks the one whose id matches
 * selectedId. Cell size is computed once in the constructor from the screen width. Each bind
 * requests the image at that exact size, so downloads match the cell. setSelectedId only stores
 * the new id; a cell's mark changes when that cell is bound again.
 */
package com.lanmerio.veltezo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.EditDetailModel;

import java.util.List;

public class EditCoverAdapter extends LoadMoreAdapter<EditDetailModel.CoverImagesEntity> {
    private LayoutInflater inflater;
    private int coverWidth;
    private int coverHeight;
    private String selectedId;

    public EditCoverAdapter(Context context, List<EditDetailModel.CoverImagesEntity> list,
                            String selectedId) {
        super(context, list);
        this.selectedId = selectedId;
        this.inflater = LayoutInflater.from(context);
        // Screen width minus 30dp of gaps is split into three columns, and height keeps a 230:259
        // width-to-height ratio. For example, a 1080px screen at density 3 gives (1080 - 90) / 3 =
        // 330 wide and 330 * 259 / 230 = 371 tall after integer division.
        coverWidth = (DeviceUtils.getScreenWidth(context) - DeviceUtils.dipToPx(context, 30.0F))/3;
        coverHeight = coverWidth * 259 / 230;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_edit_cover, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindContentViewHolder((ViewHolder) holder, position);
    }

    private void onBindContentViewHolder(ViewHolder holder, int position) {
        EditDetailModel.CoverImagesEntity entity = getItem(position);
        // Each cell is forced to the computed size, whatever the layout file declares.
        holder.iecRlRoot.getLayoutParams().width = coverWidth;
        holder.iecRlRoot.getLayoutParams().height = coverHeight;
        holder.iecImgCover.setImageResource(R.mipmap.icon_imgload_default);
        // The query asks the image server for a copy resized to the cell and converted to webp.
        ImageLoader2.displayImage(context,
                entity.getUrl()+"?x-oss-process=image/resize,w_"+ coverWidth +",h_"+ coverHeight +
                        "/format,webp",
                holder.iecImgCover);
        // A null or empty selectedId marks no cell; otherwise only an exact id match shows the
        // mark.
        if (!TextUtils.isEmpty(selectedId) && selectedId.equals(entity.getId())) {
            holder.iecImgSelector.setVisibility(View.VISIBLE);
        } else {
            holder.iecImgSelector.setVisibility(View.GONE);
        }
    }

    public void setSelectedId(String id) {
        this.selectedId = id;
    }

    @Override
    public int getContentItemCount() {
        return items.isEmpty() ? 0 : items.size();
    }

    public EditDetailModel.CoverImagesEntity getItem(int position) {
        return items.get(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iec_img_cover)
        ImageView iecImgCover;
        @BindView(R.id.iec_img_selector)
        ImageView iecImgSelector;
        @BindView(R.id.iec_rl_root)
        RelativeLayout iecRlRoot;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

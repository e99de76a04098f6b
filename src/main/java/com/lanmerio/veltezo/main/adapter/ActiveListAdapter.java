/*
 * Renders rows built from ActiveModel items. Each row shows a title, a formatted video count, an
 * icon and a nested horizontal list of that item's videos. Every bind builds a new nested adapter,
 * and adds a footer when the list is long enough. Taps go out through two listener interfaces set
 * by the host: one for the title area and one for nested videos or the footer. Each is given the
 * outer row position captured at bind time.
 */
package com.lanmerio.veltezo.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.widgets.recycleview.MyRecyclerView;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypcommondefinemodule.model.ActiveModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class ActiveListAdapter extends BaseQuickAdapter {

    /**
     * This count is passed to each nested adapter. A row gets a footer once its videos number more
     * than spanCount - 1.
     */
    private int spanCount = 7;
    private ActiveTitleListener titleListener;
    private ActiveSubItemListener subItemListener;
    public ActiveListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindActiveItem(helper, (ActiveModel) item);
    }

    protected void bindActiveItem(final BaseViewHolder helper, final ActiveModel item) {
        if (item != null) {
            final int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
            helper.setText(R.id.tv_views, StringUtils.formatCount(item.getvideoCount()));
            // A local fallback icon is set first, and the image loader then replaces it with the
            // item's own icon.
            helper.setImageResource(R.id.iv_icon, R.mipmap.activity_talk_icon);
            ImageView imv_icon = helper.getView(R.id.iv_icon);
            LinearLayout ll_title = helper.getView(R.id.ll_title);
            ImageLoader2.displayImage(AppContext.getManager().getTopContext(),item.getIcon(),imv_icon);
            bindSubVideos(helper, item, position);
            // The divider is hidden only on the first row, so no line appears above the top entry.
            if (mData != null && !mData.isEmpty()){
                if (position == 0){
                    helper.setVisible(R.id.line, false);
                }else {
                    helper.setVisible(R.id.line, true);
                }
            }

            ll_title.setOnClickListener(v->{
                if (titleListener != null){
                    titleListener.onTitleClick(position);
                }
            });
        }
    }

    private void bindSubVideos(BaseViewHolder helper, ActiveModel item, int position) {
        MyRecyclerView recySubVideo = helper.getView(R.id.recy_sub_video);
        List<VideoItemModel> items = item.getItems();
        // A recycled row therefore never keeps the previous item's videos.
        SubVideoListAdapter adapter = new SubVideoListAdapter(R.layout.item_active_sub_video, items, spanCount);
        recySubVideo.setAdapter(adapter);
        recySubVideo.setNestedScrollingEnabled(false);
        recySubVideo.setHorizonFirst(1);
        // 0: horizontal orientation
        recySubVideo.setLayoutManager(new LinearLayoutManager(AppContext.getManager().getTopContext(), 0));
        // Example: with spanCount 7, a list of 7 or more videos gets the footer and one of 6 does
        // not. A null list gets none.
        if (items != null && items.size() > spanCount-1){
            Activity activity = AppContext.getActivity();
            if (activity != null) {
                View view_footer = activity.getLayoutInflater().inflate(R.layout.item_active_sub_video_footer, null);
                adapter.setFooterView(view_footer, items.size(), 0);
            }
        }

        adapter.setOnItemClickListener((BaseQuickAdapter adapter1, View view, int position1) -> {
            // position1 is the tapped video inside the nested list, and position is the outer row.
            // The listener receives a copy of the nested adapter's data, not the adapter's own
            // list.
            if (subItemListener != null && adapter1 != null && adapter1 instanceof SubVideoListAdapter){
                SubVideoListAdapter subVideoListAdapter = (SubVideoListAdapter) adapter1;
                ArrayList<VideoItemModel> items1 = new ArrayList<>(subVideoListAdapter.getData());
                subItemListener.onSubItemClick(items1, view, position1, position);
            }
        });
        LinearLayout footerLayout = adapter.getFooterLayout();
        if (footerLayout != null){
            footerLayout.setOnClickListener(v->{
                subItemListener.onFooterClick(position);
            });
        }
    }

    public void setTitleListener(ActiveTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void setSubItemListener(ActiveSubItemListener subItemListener) {
        this.subItemListener = subItemListener;
    }

    public interface ActiveTitleListener{
        void onTitleClick(int position);
    }

    public interface ActiveSubItemListener{
        void onSubItemClick(List<VideoItemModel> data, View view, int position, int pos);
        void onFooterClick(int position);
    }
}

/*
 * Binds each message row with its icon, title, content, formatted time and a red dot. It also
 * registers the icon as a child click target, so the adapter's item-child click listener receives
 * icon taps.
 */
package com.lanmerio.veltezo.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;

public class MessageListAdapter extends BaseQuickAdapter{

    public MessageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMessage(helper, (MessageInfoModel.ListBean) item);
    }

    protected void bindMessage(BaseViewHolder helper, MessageInfoModel.ListBean item) {

        String url = item.getIcon();
        ImageView imv_icon = helper.getView(R.id.icon);

        boolean isRedVisiable = item.showRedDot();
        // Picasso shows the placeholder colour while loading and keeps it if the load fails.
        Picasso.with(YPApp.getGlobalContext()).load(url)
                .placeholder(  R.color.placeholder )
                .error(  R.color.placeholder )
                .into(imv_icon);

        // Appending "" turns a null value into the text "null" instead of failing.
        helper.setText(R.id.title, item.getTitle()+"")
                .setText(R.id.desc, item.getContent()+"")
                .setText(R.id.time, item.getFormatCreateTime()+"")
                .setGone(R.id.red_point, isRedVisiable)
        .addOnClickListener(R.id.icon);//设置点击
    }
}

/*
 * Fills each like-notification row with the sender's avatar and name, a description chosen by
 * whether a video or a comment was liked, the time, the unread dot and the liked video's cover.
 * convert passes every row to bindItem, which calls bindMember first and then fills the rest. Taps
 * on the cover and on the avatar are registered as child clicks, so the screen decides what they
 * open.
 */
package com.lanmerio.veltezo.message.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.ScreenUtils;
import com.lanmerio.ypcommondefinemodule.model.MsgMemberModel;
import com.lanmerio.ypcommondefinemodule.model.MsgThumbsModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class ThumbsListAdapter extends BaseQuickAdapter<MsgThumbsModel.ItemsBean, BaseViewHolder> {

    /**
     * Values returned by ItemsBean.getType(); any other value leaves the description text empty.
     */
    private final int typeVideo = 1;
    private final int typeComment = 2;

    @Override
    protected void convert(BaseViewHolder helper, MsgThumbsModel.ItemsBean item) {
        bindItem(helper, item);
    }

    public ThumbsListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    protected void bindItem(BaseViewHolder helper, MsgThumbsModel.ItemsBean bean) {

        bindMember(helper, bean);

        String text = "";

        int type = bean.getType();

        if (type == typeVideo){
            text = AppContext.getResources().getString(R.string.thumbs_your_video);
            // setGone with false hides the title, because a liked video has no comment text to
            // show.
            helper.setGone(R.id.tv_title, false);
        } else if (type == typeComment){

            text = AppContext.getResources().getString(R.string.thumbs_your_comment);

            MsgThumbsModel.ItemsBean.CommentBean commentBean = bean.getComment();

            // With no comment bean, the title's visibility and text are not set on this pass.
            if (commentBean != null){
                helper.setGone(R.id.tv_title, true);
                helper.setText(R.id.tv_title, commentBean.getContent());
            }
        }

        helper.setText(R.id.tv_time, bean.getFormatCreateTime() == null? "" : bean.getFormatCreateTime());
        helper.setText(R.id.tv_thumbs_des, text);
        helper.setVisible(R.id.view_dot, !bean.hasRead());

        ImageView imageView = helper.getView(R.id.iv_cover);

        MsgThumbsModel.ItemsBean.VideoBean videoBean = bean.getVideo();

        // A grey placeholder is set before every load, so a recycled row does not keep the
        // previous cover while the new one loads or when there is no video.
        imageView.setImageDrawable(new ColorDrawable(AppContext.getResources().getColor(R.color.color_d8d8d8)));

        if (videoBean != null){
            String coverUrl = videoBean.getCoverImage();
            // The cover is requested at 50dp square, which dpToPx converts to pixels for the
            // screen's density.
            ImageLoader2.displayResizedImage(AppContext.getContext(), coverUrl, imageView, ScreenUtils.dpToPx(50), ScreenUtils.dpToPx(50));
        }

        helper.addOnClickListener(R.id.iv_cover)
                .addOnClickListener(R.id.iv_avatar);
    }

    private void bindMember(BaseViewHolder helper, MsgThumbsModel.ItemsBean bean){
        MsgMemberModel memberModel = bean.getMember();

        if (memberModel != null){
            ImageView imageView = helper.getView(R.id.iv_avatar);
            // The avatar is requested at 36dp square, and a null nickname is shown as empty text.
            ImageLoader2.displayResizedImage(AppContext.getContext(), memberModel.getAvatar(), imageView, ScreenUtils.dpToPx(36), ScreenUtils.dpToPx(36));
            helper.setText(R.id.tv_name, memberModel.getNickname() == null? "" : memberModel.getNickname());
        }
    }
}

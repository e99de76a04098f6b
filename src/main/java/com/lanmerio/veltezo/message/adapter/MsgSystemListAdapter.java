/*
 * Fills each system-message row with its text, time, unread dot and the sender's avatar and name,
 * then fills a right-hand area whose content depends on the item's message type. convert passes
 * every row to bindItem, which sets the shared fields and then calls bindRightInfo. bindRightInfo
 * shows that area and then collapses it, or chooses between the action button and the cover image.
 * Taps on the action button reach the screen as child clicks.
 */
package com.lanmerio.veltezo.message.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypcommondefinemodule.model.MsgMemberModel;
import com.lanmerio.ypcommondefinemodule.model.MsgSystemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

public class MsgSystemListAdapter extends BaseQuickAdapter<MsgSystemModel.ItemsBean, BaseViewHolder> {

    /**
     * Codes compared with RightInfo.getMessageType(): "1" shows nothing on the right, "2" shows a
     * button and "3" shows a cover image.
     */
    private final String typeOne = "1";
    private final String typeTwo = "2";
    private final String typeThree = "3";


    public MsgSystemListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgSystemModel.ItemsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MsgSystemModel.ItemsBean bean) {

        // Registering btn_action here lets the screen receive its taps as child clicks; the unread
        // dot is visible only while hasRead() is false.
        helper.addOnClickListener(R.id.btn_action)
                .setText(R.id.tv_des, TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent())
                .setText(R.id.tv_time, bean.getFormatCreateTime() == null ? "" : bean.getFormatCreateTime())
                .setVisible(R.id.view_dot, !bean.hasRead());


        MsgMemberModel member = bean.getMember();

        // When the item has no member, the title and avatar are not set on this pass.
        if (member != null) {
            View imageView = helper.getView(R.id.iv_avatar);
            helper.setText(R.id.tv_title, TextUtils.isEmpty(member.getNickname()) ? "" : member.getNickname());
            ImageLoader2.displayImage(AppContext.getContext(), member.getAvatar(), (ImageView) imageView);
        }

        bindRightInfo(helper, bean);
    }

    private void bindRightInfo(BaseViewHolder helper, MsgSystemModel.ItemsBean bean) {

        View flRight = helper.getView(R.id.fl_right);
        Button btnAction = helper.getView(R.id.btn_action);
        ImageView ivCover = helper.getView(R.id.iv_cover);

        MsgSystemModel.ItemsBean.RightInfo rightInfo = bean.getRight();

        if (rightInfo != null){

            String messageType = rightInfo.getMessageType();
            // The area is made visible first, so each branch only has to collapse it or choose
            // what it shows; this also restores a recycled row that was collapsed earlier.
            flRight.setVisibility(View.VISIBLE);

            // equals is called on the constants, so a null messageType hides the area. Type "1" has no
            // right-hand content.
            if (typeOne.equals(messageType)){

                hideView(flRight);

            } else if (typeTwo.equals(messageType)){

                // A null text falls back to the localized join string, and the cover is hidden so
                // that only the button fills the area.
                btnAction.setText(rightInfo.getText() == null ? AppContext.getResources().getString(R.string.join) : rightInfo.getText());
                btnAction.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);

            } else if (typeThree.equals(messageType)){

                String imgUrl = rightInfo.getImage();

                // A null or empty image URL leaves nothing to display, so the whole area is
                // collapsed rather than showing an empty cover.
                if (TextUtils.isEmpty(imgUrl)){

                    hideView(flRight);

                } else {

                    ImageLoader2.displayImage(AppContext.getContext(), imgUrl, ivCover);
                    btnAction.setVisibility(View.GONE);
                    ivCover.setVisibility(View.VISIBLE);

                }
            } else {

                hideView(flRight);

            }

        } else {

            hideView(flRight);

        }
    }

    /**
     * GONE removes the view from layout so it takes no space; a null view is ignored.
     */
    private void hideView(View view){
        if (view != null){
            view.setVisibility(View.GONE);
        }
    }



}

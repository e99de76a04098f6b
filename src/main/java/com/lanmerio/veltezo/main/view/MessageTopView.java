/*
 * Shows the three top entries of the message page side by side: fans, thumbs and comments, each a
 * title with an icon above it and a count badge. bindTopItems fills them from the first three
 * TopBean entries in that order. It caps each count with CountUtils.limitDisplayCount, hides zero
 * counts and returns whether any count is positive. Tapping a title hides its badge and calls the
 * listener with a position from 1 to 3 and the title string. The titles start as string resources
 * and are replaced by MessageActions.splitTopTitles when a MessageActions has been set.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.business.MessageActions;
import com.lanmerio.veltezo.util.CountUtils;
import com.lanmerio.veltezo.util.DrawableUtils;
import com.lanmerio.ypcommondefinemodule.model.MessageInfoModel;

import java.util.List;

/**
 * 消息页顶部三个按钮，分别显示粉丝，赞，评论按钮的View
 */

public class MessageTopView extends LinearLayout implements View.OnClickListener {

    TextView pos1Text;
    TextView pos1Num;
    TextView pos2Text;
    TextView pos2Num;
    TextView pos3Text;
    TextView pos3Num;

    private OnTopItemClickListener itemClickListener;
    private MessageActions messageBiz;
    /**
     * Empty only until the constructor loads the resource strings; setTopTitle may replace them
     * later.
     */
    private String fansText = "";
    private String thumbText = "";
    private String commentText = "";

    public MessageTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        bindClickListeners();
        // The titles come from the YPApp global context, not from this view's context.
        loadTitleStrings();
    }

    public MessageTopView(Context context) {
        this(context, null);
    }

    public MessageTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void loadTitleStrings() {
        fansText = YPApp.getGlobalContext().getString(R.string.fans);
        thumbText = YPApp.getGlobalContext().getString(R.string.thumb_short);
        commentText = YPApp.getGlobalContext().getString(R.string.comment);
    }

    private void bindClickListeners() {
        // Only the title views take taps; the count badges have no listener.
        pos1Text.setOnClickListener(this);
        pos2Text.setOnClickListener(this);
        pos3Text.setOnClickListener(this);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_message_top, this);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);

        this.pos1Text = (TextView) view.findViewById(R.id.top_pos_1);
        this.pos1Num = (TextView) view.findViewById(R.id.top_pos_1_num);
        this.pos2Text = (TextView) view.findViewById(R.id.top_pos_2);
        this.pos2Num = (TextView) view.findViewById(R.id.top_pos_2_num);
        this.pos3Text = (TextView) view.findViewById(R.id.top_pos_3);
        this.pos3Num = (TextView) view.findViewById(R.id.top_pos_3_num);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_pos_1://粉丝
                // The badge stays hidden until the next bindTopItems call shows it again for a
                // positive count.
                pos1Num.setVisibility(GONE);//隐藏数字
                if (itemClickListener != null) {
                    // Positions are 1-based and follow the list order used in bindTopItems.
                    itemClickListener.onTopItemClick(1, fansText);
                }
                break;
            case R.id.top_pos_2://赞
                pos2Num.setVisibility(GONE);//隐藏数字
                if (itemClickListener != null) {
                    itemClickListener.onTopItemClick(2, thumbText);
                }
                break;
            case R.id.top_pos_3://评论
                pos3Num.setVisibility(GONE);//隐藏数字
                if (itemClickListener != null) {
                    itemClickListener.onTopItemClick(3, commentText);
                }
                break;
            default:
        }
    }

    /**
     * top must hold at least three entries in the order fans, thumbs, comments; a shorter list
     * throws IndexOutOfBoundsException from get.
     */
    public boolean bindTopItems(List<MessageInfoModel.TopBean> top) {
        // The click titles are refreshed before the items are drawn, so a tap reports the titles
        // from this bind.
        setTopTitle(top);

        MessageInfoModel.TopBean topFans = top.get(0);
        MessageInfoModel.TopBean topThumb = top.get(1);
        MessageInfoModel.TopBean topComment = top.get(2);

        bindItem(pos1Text, topFans);
        int fansNum = CountUtils.limitDisplayCount(topFans.getMessage_num());
        setMessageNum(pos1Num, fansNum);

        bindItem(pos2Text, topThumb);
        int thumbNum = CountUtils.limitDisplayCount(topThumb.getMessage_num());
        setMessageNum(pos2Num, thumbNum);

        bindItem(pos3Text, topComment);
        int commentNum = CountUtils.limitDisplayCount(topComment.getMessage_num());
        setMessageNum(pos3Num, commentNum);

        // Example: counts 0, 3 and 0 return true; all three 0 return false.
        return fansNum > 0 || thumbNum > 0 || commentNum > 0;

    }

    /**
     * Looks up any descendant by id; an id that is not found is ignored, and showView below works
     * the same way.
     */
    public void hideView(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void showView(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    private void bindItem(TextView itemText, MessageInfoModel.TopBean topFans) {
        setItemText(itemText, topFans.getTitle());
        setItemIcon(itemText, topFans);

    }

    private void setItemText(TextView textView, String text) {
        textView.setText(text);
    }

    private void setItemIcon(TextView textView, MessageInfoModel.TopBean topBean) {
        // The icon is placed above the text through DrawableUtils.setDrawableTop.
        DrawableUtils.setDrawableTop(textView, getIconRes(topBean.getType()), 4);
    }

    /**
     * Types "fans", "thumb" and "comment" map to their icons; any other value, null included, gets
     * ic_qdp.
     */
    private int getIconRes(String iconType) {
        if ("fans".equals(iconType)) {
            return R.mipmap.ic_msg_fans;
        } else if ("thumb".equals(iconType)) {
            return R.mipmap.ic_msg_like;
        } else if ("comment".equals(iconType)) {
            return R.mipmap.ic_msg_comment;
        }
        return R.mipmap.ic_qdp;
    }

    /**
     * 显示粉丝、点赞、评论的消息数，为0时隐藏
     */
    private void setMessageNum(TextView textView, int num) {
        // num is the value after limitDisplayCount; zero or less hides the badge.
        if (num > 0) {
            textView.setVisibility(VISIBLE);
            textView.setText(num + "");
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * 设置TopItem的标题
     */
    private void setTopTitle(List<MessageInfoModel.TopBean> top) {
        if (messageBiz != null) {
            // splitTopTitles must return at least three titles, with indices 0 to 2 matching
            // positions 1 to 3.
            String[] topTitles = messageBiz.splitTopTitles(top);
            fansText = topTitles[0];
            thumbText = topTitles[1];
            commentText = topTitles[2];
        }
    }

    public void setMessageBiz(MessageActions messageBiz) {
        this.messageBiz = messageBiz;
    }

    public void setITopItemClickListener(OnTopItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnTopItemClickListener {
        void onTopItemClick(int position, String itemTitle);
    }

}

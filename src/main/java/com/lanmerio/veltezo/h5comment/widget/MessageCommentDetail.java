/*
 * A comment thread panel for the message page. Before each detail load it sets both message flags,
 * so a later reply fires the message-source report in sendComment.
 */
package com.lanmerio.veltezo.h5comment.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 消息页面的评论详情弹框组件。
 */
public class MessageCommentDetail extends H5CommentDetail {
    public MessageCommentDetail(Context context) {
        super(context);
    }

    public MessageCommentDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageCommentDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void loadDetail() {
        isMessageMode = true;
        isMessageSource = true;
        super.loadDetail();


    }
}

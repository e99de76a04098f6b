package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 点击消息进详情的埋点
 */

public class ReportCmd190 extends ReportImpl {
    /**
     * target picks the detail page and extra picks the entry channel (push, notification center or
     * in-app message).
     */
    private String target;
    private String extra;

    /**
     * @param target 1：快报详情
     * 2：短视频评论回复
     * 3：短视频点赞回复
     * 4：评论/建议/投诉
     * @param extra  1：Push消息
     * 2：通知中心
     * 3：站内信
     */
    public ReportCmd190(String target, String extra) {
        // Command id "190" is used for message-to-detail navigation.
        super("190");
        this.target = target;
        this.extra = extra;
    }
}

package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 视频详情页区分短短切换手势
 */

public class ReportCmd167 extends ReportImpl {
    /**
     * action is a string so values like "1.1" and "1.2" can be sent.
     */
    private String action;
    private String content;

    /**
     *
     * @param action  1:短短，1.1：短长，1.2：长短
     * @param content 滑动切换手势位置（0:无效滑动，1:上滑切换，
     *                2:下滑切换）
     */
    public ReportCmd167(String action, String content) {
        // Command id "167" is used for swipe gesture reports.
        super("167");
        this.action = action;
        this.content = content;
    }
}

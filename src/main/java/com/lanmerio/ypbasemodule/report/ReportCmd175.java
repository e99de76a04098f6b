package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 短视频广告对照组点击
 */

public class ReportCmd175 extends ReportImpl {
    /**
     * video_ids is a single comma-separated string, not a list.
     */
    private String from;
    private String video_ids;

    /**
     * @param from 来源
     *             1:上滑
     *             2:下滑
     * @param video_ids 视频id以逗号隔开
     */
    public ReportCmd175(String from, String video_ids) {
        // Command id "175" is used for the ad control group click.
        super("175");
        this.from = from;
        this.video_ids = video_ids;
    }
}

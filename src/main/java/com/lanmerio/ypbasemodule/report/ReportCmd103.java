/*
 * Report event for command "103". It passes that id to ReportImpl and keeps pv_id, video_id,
 * channel and category_id exactly as given.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd103 extends ReportImpl{
    public String pv_id;
    public String video_id;
    public String   channel;
    public String   category_id;

    public ReportCmd103(String pv_id, String video_id, String channel, String category_id) {
        super("103");
        this.pv_id = pv_id;
        this.video_id = video_id;
        this.channel = channel;
        this.category_id = category_id;
    }
}

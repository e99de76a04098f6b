/*
 * Report event for command "106". The id goes to ReportImpl and six strings, duration among them,
 * are kept as the caller gives them; no value is parsed or checked here.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd106 extends ReportImpl{
    private String pv_id;
    private String channel;
    private String video_id;
    private String from;
    private String duration;
    private String category_id;

    public ReportCmd106(String pv_id, String channel, String video_id, String from, String duration, String category_id) {
        super("106");
        this.pv_id = pv_id;
        this.channel = channel;
        this.video_id = video_id;
        this.from = from;
        this.duration = duration;
        this.category_id = category_id;
    }
}

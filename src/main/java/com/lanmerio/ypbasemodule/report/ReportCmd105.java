/*
 * Report event for command "105". It stores pv_id, channel, video_ids and extra in private fields
 * exactly as the caller passes them.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd105 extends ReportImpl{
    private String pv_id;
    private String channel;
    private String video_ids;
    private String extra;

    public ReportCmd105(String pv_id, String channel, String video_ids, String extra) {
        super("105");
        this.pv_id = pv_id;
        this.channel = channel;
        this.video_ids = video_ids;
        this.extra = extra;
    }
}

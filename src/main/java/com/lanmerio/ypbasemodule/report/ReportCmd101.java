/*
 * Report event for command "101". It passes the id to ReportImpl and stores five caller-supplied
 * strings as given in public fields.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd101 extends ReportImpl {
    public String pv_id;
    public String video_id;
    public String channel;
    public String from;
    public String category_id;

    public ReportCmd101(String pv_id, String video_id, String channel, String from, String category_id) {
        super("101");
        this.pv_id = pv_id;
        this.video_id = video_id;
        this.channel = channel;
        this.from = from;
        this.category_id = category_id;
    }
}

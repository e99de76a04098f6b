/*
 * Report event for command "104". It keeps four caller strings, unchanged, in private fields after
 * passing its id to ReportImpl.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd104 extends ReportImpl {
    private String pv_id;
    private String video_id;
    private String from;
    private String category_id;

    public ReportCmd104(String pv_id, String video_id, String from, String category_id) {
        super("104");
        this.pv_id = pv_id;
        this.video_id = video_id;
        this.from = from;
        this.category_id = category_id;
    }
}

/*
 * Report event for command "128", holding category_id, index, video_id and total_count. All four
 * are strings, so the caller must convert any numeric values to text.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd128 extends ReportImpl {
    private String category_id;
    private String index;
    private String video_id;
    private String total_count;

    public ReportCmd128(String category_id, String index, String video_id, String total_count) {
        super("128");
        this.category_id = category_id;
        this.index = index;
        this.video_id = video_id;
        this.total_count = total_count;
    }
}

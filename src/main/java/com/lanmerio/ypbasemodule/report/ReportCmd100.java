/*
 * Builds the report event for command "100" by passing that id to ReportImpl and keeping eight
 * caller-supplied strings unchanged in public fields, so callers can also read or overwrite them
 * after construction.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd100 extends ReportImpl{
    public String pv_id;
    public String channel;
    public String page;
    public String page_size;
    public String   direct;
    public String   video_ids;
    public String is_hot;
    public String   category_id;

    public ReportCmd100(String pv_id,String channel,String page,String page_size,String direct,String video_ids,String is_hot,String category_id) {
        super("100");
        this.pv_id = pv_id;
        this.channel =channel;
        this.page =page;
        this.page_size = page_size;
        this.direct = direct;
        this.video_ids = video_ids;
        this.is_hot = is_hot;
        this.category_id = category_id;
    }
}

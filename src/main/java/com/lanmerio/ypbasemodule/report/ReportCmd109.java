/*
 * Report event for command "109". The main constructor sets nine string fields, and the second
 * constructor delegates to it and then adds rec_from.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd109 extends ReportImpl {
    private String pv_id;
    private String video_id;
    private String duration;
    private String publisher_id;
    private String category_id;
    private String rec_from;
    private String is_push;
    private String type;
    private String page;
    private String from;

    public ReportCmd109(String pvId, String videoId, String duration, String publisherId, String categoryId, String isPush, String type, String page, String from) {
        super("109");
        pv_id = pvId;
        video_id = videoId;
        this.duration = duration;
        publisher_id = publisherId;
        category_id = categoryId;
        is_push = isPush;
        this.type = type;
        this.page = page;
        this.from = from;
    }

    /**
     * Runs the main constructor first, then stores recFrom as its decimal text, so 2 becomes "2";
     * when only the main constructor is used, rec_from stays null.
     */
    public ReportCmd109(String pvId, String videoId, String duration, String publisherId, String categoryId, String isPush, String type, String page, String from,int recFrom) {
        this(pvId,videoId,duration,publisherId,categoryId,isPush,type,page,from);
        this.rec_from = ""+recFrom;
    }
}

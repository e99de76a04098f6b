/*
 * Report event for command "117" with ten public string fields that callers may change after
 * construction. The main constructor sets nine of them and leaves rec_from null; the second
 * constructor adds rec_from.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd117 extends ReportImpl {
    public String video_id;
    public String rec_from;
    public String duration;
    public String channel;
    public String category_id;
    public String play_duration;
    public String is_push;
    public String type;
    public String page;
    public String from;

    public ReportCmd117(String videoId, String duration, String channel, String categoryId, String playDuration, String isPush, String type, String page, String from) {
        super("117");
        this.video_id = videoId;
        this.duration = duration;
        this.channel = channel;
        category_id = categoryId;
        play_duration = playDuration;
        is_push = isPush;
        this.type = type;
        this.page = page;
        this.from = from;
    }
    /**
     * Delegates to the main constructor first, then stores recFrom as decimal text, so 5 becomes
     * "5".
     */
    public ReportCmd117(String videoId, String duration, String channel, String categoryId, String playDuration, String isPush, String type, String page, String from,int recFrom) {
        this(videoId,duration,channel,categoryId,playDuration,isPush,type,page,from);
        this.rec_from = ""+recFrom;
    }
}

/*
 * Report event for command "110". Besides storing its strings, it computes frequency from
 * SharedPrefs.countVideoPlay when the object is built. On immediate reporting it also calls
 * ReportService2.reportVideo with the file id.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.lanmerio.ypbasemodule.service.api.ReportService2;

public class ReportCmd110 extends ReportImpl {
    private String pv_id;
    private String video_id;
    private String publisher_id;
    private String fromEx;
    private String category_id;
    private String frequency = "1";
    private String rec_from ="";
    private String file_id;

    public ReportCmd110(String pv_id, String video_id, String publisher_id, String from, String category_id, int maxFrequency , String file_id) {
        super("110");
        this.pv_id = pv_id;
        this.video_id = video_id;
        this.publisher_id = publisher_id;
        this.fromEx = from;
        this.category_id = category_id;
        // Runs for both constructors, so building the object triggers SharedPrefs.countVideoPlay
        // with maxFrequency passed as text; the returned number, as text, replaces the "1"
        // default.
        this.frequency = ""+ SharedPrefs.countVideoPlay(video_id,category_id,""+maxFrequency);
        this.file_id = file_id;
    }

    public ReportCmd110(String pv_id, String video_id, String publisher_id, String from, String category_id, int maxFrequency , String file_id, int recFrom) {
        this(pv_id,video_id,publisher_id,from,category_id,maxFrequency,file_id);
        this.rec_from = ""+ recFrom;
    }

    /**
     * Only the immediate path adds the reportVideo call, and it runs after super; addToBatchReport
     * is inherited unchanged, so batched events skip it.
     */
    @Override
    public void reportImmediatelly() {
        super.reportImmediatelly();
        ReportService2.reportVideo("1",file_id);
    }
}

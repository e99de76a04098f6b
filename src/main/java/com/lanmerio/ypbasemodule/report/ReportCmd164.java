/*
 * Video error report with command "164"; error_code and detail_code are public and stay null
 * unless set after construction.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 视频错误
 */

public class ReportCmd164 extends ReportQDPPlayerBase {
    public String error_code;
    public String detail_code;

    public ReportCmd164(String video_path, String in_ip, String out_ip, String connect_ip) {
        super("164", video_path, in_ip, out_ip, connect_ip);
    }
}

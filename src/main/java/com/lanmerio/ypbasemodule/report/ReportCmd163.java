/*
 * Video stall report with command "163"; caton_cost stays null until the caller sets it.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 视频卡顿
 */

public class ReportCmd163 extends ReportQDPPlayerBase {
    public String caton_cost;//卡顿时长

    public ReportCmd163(String video_path, String in_ip, String out_ip, String connect_ip) {
        super("163", video_path, in_ip, out_ip, connect_ip);
    }
}

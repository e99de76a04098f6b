/*
 * Video first-packet buffering report with command "162"; the five public cost fields are not set
 * by the constructor and stay null until the caller assigns them.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 视频首包缓冲
 */

public class ReportCmd162 extends ReportQDPPlayerBase {

    public String dns_cost;//目标DNS解析耗时
    public String connect_cost;//连接耗时
    public String first_pkg_rcv_cost;//接收首包耗时（首包定义为边缘引导包）
    public String first_vid_rcv_cost;//接收首包视频数据耗时（头帧耗时）
    public String first_vid_render_cost;//首帧显示耗时


    public ReportCmd162(String video_path, String in_ip, String out_ip, String connect_ip) {
        super("162", video_path, in_ip, out_ip, connect_ip);
    }
}

/*
 * Base for player reports 162, 163 and 164; adds the video path and three IP strings, all set once
 * in the constructor.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 基类
 */

public class ReportQDPPlayerBase extends ReportImpl {
    protected String video_path;
    protected String in_ip;
    protected String out_ip;
    protected String connect_ip;

    public ReportQDPPlayerBase(String cmd, String video_path, String in_ip, String out_ip, String connect_ip) {
        super(cmd);
        this.video_path = video_path;
        this.in_ip = in_ip;
        this.out_ip = out_ip;
        this.connect_ip = connect_ip;
    }

    /**
     * Only delegates to ReportImpl, so sending works as for any other report.
     */
    @Override
    public void reportImmediatelly() {
        super.reportImmediatelly();
    }
}

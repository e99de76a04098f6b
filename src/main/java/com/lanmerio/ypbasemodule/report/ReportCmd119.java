/*
 * Report event for command "119", keeping a channel string and a from string unchanged.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd119 extends ReportImpl {
    private String channel;
    private String from;

    public ReportCmd119(String channel, String from) {
        super("119");
        this.channel = channel;
        this.from = from;
    }
}

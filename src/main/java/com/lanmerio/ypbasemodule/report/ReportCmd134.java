/*
 * Report event for command "134" with an action and an optional extra; the one-argument
 * constructor leaves extra null.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd134 extends ReportImpl {
    private String action;
    private String extra;

    public ReportCmd134(String action) {
        super("134");
        this.action = action;
    }

    public ReportCmd134(String action,String extra) {
        super("134");
        this.action = action;
        this.extra = extra;
    }
}

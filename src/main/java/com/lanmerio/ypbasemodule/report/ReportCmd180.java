package com.lanmerio.ypbasemodule.report;

/**
 * Report event 180 carrying a single action.
 */
public class ReportCmd180 extends ReportImpl {
    private String action;

    public ReportCmd180(String action) {
        super("180");
        this.action = action;
    }
}

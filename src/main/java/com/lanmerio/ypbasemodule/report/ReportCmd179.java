package com.lanmerio.ypbasemodule.report;

/**
 * Report event 179 carrying a single action.
 */
public class ReportCmd179 extends ReportImpl {
    private String action;

    public ReportCmd179(String action) {
        super("179");
        this.action = action;
    }
}

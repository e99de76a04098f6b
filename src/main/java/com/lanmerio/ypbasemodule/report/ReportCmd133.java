/*
 * Report event for command "133", carrying a single action string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd133 extends ReportImpl {
    private String action;

    public ReportCmd133(String action) {
        super("133");
        this.action = action;
    }
}

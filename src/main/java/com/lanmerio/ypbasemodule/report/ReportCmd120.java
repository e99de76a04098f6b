/*
 * Report event for command "120", carrying a single target string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd120 extends ReportImpl {
    private String target;

    public ReportCmd120(String target) {
        super("120");
        this.target = target;
    }
}

/*
 * Report event for command "131", carrying a single action string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd131 extends ReportImpl {
    private String action;

    public ReportCmd131(String action) {
        super("131");
        this.action = action;
    }
}

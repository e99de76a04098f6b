/*
 * Report event for command "137", carrying a single action string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd137 extends ReportImpl {
    private String action;

    public ReportCmd137(String action) {
        super("137");
        this.action = action;
    }
}

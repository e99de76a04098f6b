/*
 * Report event for command "130", keeping the from and action strings as given.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd130 extends ReportImpl {
    private String from;
    private String action;

    public ReportCmd130(String from, String action) {
        super("130");
        this.from = from;
        this.action = action;
    }
}

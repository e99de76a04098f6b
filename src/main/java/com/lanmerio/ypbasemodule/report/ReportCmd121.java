/*
 * Report event for command "121", carrying a single from string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd121 extends ReportImpl {
    private String from;

    public ReportCmd121(String from) {
        super("121");
        this.from = from;
    }
}

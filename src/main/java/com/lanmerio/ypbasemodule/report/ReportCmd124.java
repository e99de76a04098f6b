/*
 * Report event for command "124", holding from, type and a succeed flag that is kept as a string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd124 extends ReportImpl {
    private String from;
    private String type;
    private String succeed;

    public ReportCmd124(String from, String type, String succeed) {
        super("124");
        this.from = from;
        this.type = type;
        this.succeed = succeed;
    }
}

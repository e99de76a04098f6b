/*
 * Report event for command "108", carrying only a pv_id string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd108 extends ReportImpl{
    private String pv_id;

    public ReportCmd108(String pv_id) {
        super("108");
        this.pv_id = pv_id;
    }
}

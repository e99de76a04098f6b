/*
 * Report event for command "113", holding a pv_id and a type string, both as given.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd113 extends ReportImpl{
    private String pv_id;
    private String type;

    public ReportCmd113(String pv_id, String type) {
        super("113");
        this.pv_id = pv_id;
        this.type = type;
    }
}

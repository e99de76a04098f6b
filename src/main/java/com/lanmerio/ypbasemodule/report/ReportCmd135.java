/*
 * Report event for command "135". Its constructor takes category_id before action, the reverse of
 * the field order.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd135 extends ReportImpl {
    private String action;
    private String category_id;

    public ReportCmd135(String category_id, String action) {
        super("135");
        this.action = action;
        this.category_id = category_id;
    }
}

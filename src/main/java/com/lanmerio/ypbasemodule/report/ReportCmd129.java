/*
 * Report event for command "129", carrying a single menu_key string.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd129 extends ReportImpl {
    private String menu_key;

    public ReportCmd129(String menu_key) {
        super("129");
        this.menu_key = menu_key;
    }
}

/*
 * Report event for command "116" with no fields of its own; it also assigns the inherited cmd
 * field.
 */
package com.lanmerio.ypbasemodule.report;

public class ReportCmd116 extends ReportImpl {
    public ReportCmd116() {
        super("116");
        cmd = "116";
    }
}

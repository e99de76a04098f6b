/*
 * Report event for command "147", holding the action and content strings as given.
 */
package com.lanmerio.ypbasemodule.report;


public class ReportCmd147 extends ReportImpl{
    private String action;
    private String content;

    public ReportCmd147(String action, String content) {
        super("147");
        this.action = action;
        this.content = content;
    }
}

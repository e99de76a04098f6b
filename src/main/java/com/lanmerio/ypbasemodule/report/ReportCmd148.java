/*
 * Report event for command "148", holding music and filter strings in package-private fields.
 */
package com.lanmerio.ypbasemodule.report;


public class ReportCmd148 extends ReportImpl{
    String music;
    String filter;

    public ReportCmd148(String music, String filter) {
        super("148");
        this.music = music;
        this.filter = filter;
    }
}

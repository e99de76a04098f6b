/*
 * Passes command code "157" to ReportImpl and stores a target and an optional extra. The
 * one-argument constructor leaves extra null.
 */
package com.lanmerio.veltezo.model.report;

import com.lanmerio.ypbasemodule.report.ReportImpl;

public class ReportCmd157 extends ReportImpl {

    private String target;
    private String extra;

    public ReportCmd157(String target) {
        super("157");
        this.target = target;
    }

    public ReportCmd157(String target, String extra) {
        super("157");
        this.target = target;
        this.extra = extra;
    }

}

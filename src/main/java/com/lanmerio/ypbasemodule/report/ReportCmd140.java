/*
 * Report event for command "140". It stores the type and action strings and logs both at verbose
 * level when built. The two public constants give the string codes "1" and "2" descriptive names.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;


public class ReportCmd140 extends ReportImpl{
    public final static String OPERATION_FLOATING_WINDOW = "1";
    public final static String START_DIALOG = "2";
    private String type;
    private String action;
    public ReportCmd140(String type,String action) {
        super("140");
        this.type = type;
        this.action = action;
        Logger2.logVerbose("ReportCmd140","type is:"+this.type+", action is:"+this.action);
    }
}

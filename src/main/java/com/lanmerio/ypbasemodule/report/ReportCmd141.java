/*
 * Report event for command "141". Its two constructors fill separate package-private fields: one
 * sets button and status, the other sets display alone, and the fields not given stay null. Both
 * constructors log a verbose line.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;


public class ReportCmd141 extends ReportImpl{
    String button;
    String status;
    String display;
    public ReportCmd141(String button,String status) {
        super("141");
        this.button = button;
        this.status = status;
        Logger2.logVerbose("ReportCmd141","button is:"+this.button+", status is:"+this.status);
    }
    public ReportCmd141(String display) {
        super("141");
        this.display = display;
        Logger2.logVerbose("ReportCmd141","display here");
    }
}

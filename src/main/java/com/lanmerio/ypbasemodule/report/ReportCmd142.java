/*
 * Report event for command "142". One constructor fills button alone and the other fills display
 * with from; the rest stay null, and only the second constructor logs a verbose line.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;


public class ReportCmd142 extends ReportImpl{
    String button;
    String display;
    String from;

    public ReportCmd142(String button) {
        super("142");
        this.button = button;
    }

    public ReportCmd142(String display,String from) {
        super("142");
        this.display = display;
        this.from = from;
        Logger2.logVerbose("ReportCmd142","display here, from:"+this.from);
    }
}

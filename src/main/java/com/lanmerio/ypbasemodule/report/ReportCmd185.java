/*
 * Request failure report with command "185"; reportNetError builds a type "2" report and sends it
 * at once instead of batching it.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 请求失败、错误
 */

public class ReportCmd185 extends ReportImpl {
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";

    String type;
    String extra;

    /**
     * extra stays null with this constructor.
     */
    public ReportCmd185(String type) {
        super("185");
        this.type = type;
    }

    public ReportCmd185(String type, String extra) {
        super("185");
        this.type = type;
        this.extra = extra;
    }

    public static void reportNetError(String extra){
        new ReportCmd185(ReportCmd185.TYPE_2, extra).reportImmediatelly();
    }
}

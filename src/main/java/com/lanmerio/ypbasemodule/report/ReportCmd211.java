/*
 * Builds the report with command "211" from a source code, a first-launch flag and the rid in
 * extra, then logs it at verbose level.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 功能描述: 关于个推统计
 */

public class ReportCmd211 extends ReportImpl {

    private String from;
    private String is_first_launch;

    /**
     * @param from             1:个推rid上传
     *                         2:个推调用升级逻辑
     * @param extra            rid
     */
    public ReportCmd211(String from, String is_first_launch, String extra) {
        super("211");
        this.from = from;
        this.is_first_launch = is_first_launch;
        // extra is declared below the constructor, but as an instance field it is assigned here
        // like the others.
        this.extra = extra;
        // This single-argument logVerbose call passes no tag, unlike ReportCmd184.
        Logger2.logVerbose(toString());
    }

    private String extra;

    @Override
    public String toString() {
        return "ReportCmd211{" +
                "from='" + from + '\'' +
                ", is_first_launch='" + is_first_launch + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}

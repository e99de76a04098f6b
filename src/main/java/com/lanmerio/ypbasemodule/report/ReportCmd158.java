package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 抓拍短视频
 */

public class ReportCmd158 extends ReportImpl {
    /**
     * Serialized by name into the payload; valid uses 1 for usable and 2 for unusable.
     */
    private String action;
    private String valid;

    /**
     * @param action 行为
     *               1：点击美颜，打开，关闭
     * @param valid  是否美颜可用
     *               1：可用
     *               2：不可用
     */
    public ReportCmd158(String action, String valid) {
        // Command id "158" identifies the beauty toggle event.
        super("158");
        this.action = action;
        this.valid = valid;
    }
}

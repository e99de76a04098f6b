package com.lanmerio.ypbasemodule.report;

/**
 * 描述:  页面拍摄操作点击
 */

public class ReportCmd154 extends ReportImpl {

    /**
     * Field names become JSON keys via packJson, so renaming them changes the report payload.
     */
    private String action;
    private String count;
    private String begin;
    private String end;

    /**
     *
     * @param action 行为
     *               1：回删
     *               2：删除
     *               3：完成点击
     * @param count   删除或回删片段数（回删类型下传递）
     * @param begin 拍摄时间
     * @param end 删除时间（回删类型默认传递为begin时间）
     */
    public ReportCmd154(String action, String count, String begin, String end) {
        // Command id "154"; for a revert, end is expected to equal begin, though the caller must
        // supply it.
        super("154");
        this.action = action;
        this.count = count;
        this.begin = begin;
        this.end = end;
    }
}

package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 短视频中疑似卡顿
 */

public class ReportCmd174 extends ReportImpl {
    /**
     * content carries the first stall timestamp as a string.
     */
    private String action;
    private String content;

    /**
     * @param action  行为
     *                0：开始
     *                1：结束
     * @param content 首次卡顿时间戳
     */
    public ReportCmd174(String action, String content) {
        // Command id "174"; action 0 marks the start and 1 the end.
        super("174");
        this.action = action;
        this.content = content;
    }
}

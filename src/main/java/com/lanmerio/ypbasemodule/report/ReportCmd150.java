package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 使用滤镜，美颜更换背景音乐点击
 */

public class ReportCmd150 extends ReportImpl {
    /**
     * Serialized as payload keys; type values 1 to 5 follow the constructor docs.
     */
    private String type;
    private String url;

    /**
     * @param type 页面点击事件
     *             1：切换滤镜
     *             2：美颜调整
     *             3：回删、删除、重拍
     *             4：点击拍摄，暂停拍摄
     *             5：背景音乐
     * @param url  默认：0
     */
    public ReportCmd150(String type, String url) {
        // Command id "150"; url defaults to "0" per the docs, but nothing here enforces it.
        super("150");
        this.type = type;
        this.url = url;
    }
}

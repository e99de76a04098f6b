package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 短视频拍摄界面页面曝光
 */

public class ReportCmd149 extends ReportImpl {
    /**
     * Fields are serialized by JsonUtils.toJson in packJson, so field names act as the payload
     * keys and should not be renamed.
     */
    private String status;
    private String camera;

    /**
     * @param status 短视频拍摄界面页面曝光状态
     *               0：数据异常
     *               1：打开拍摄界面
     * @param camera 拍摄时使用摄像头(默认1)
     *               1：前置
     *               2：后置
     */
    public ReportCmd149(String status, String camera) {
        // The "149" command id is what getCmdId returns for this event.
        super("149");
        this.status = status;
        this.camera = camera;
    }
}

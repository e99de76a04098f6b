package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 广告转化率，请求成功后上传
 */

public class ReportCmd186 extends ReportImpl {
    /**
     * Both baidu ids are always set: to "" by the short constructor, or to the caller's values.
     */
    private String adv_src;
    private String adv_id;
    private String adv_bd_app_id;
    private String adv_bd_id;
    private String result;

    /**
     *
     * @param adv_src 广告来源（1:yp2:百度）
     * @param adv_id 对应180或181的ID
     *               1:feed流
     *               3:底部悬浮
     * @param result 0：没数据
     *               1：有数据
     */
    public ReportCmd186(String adv_src, String adv_id, String result) {
        // Short form for non-baidu sources; the baidu ids are "" rather than null, so their keys
        // are still serialized.
        super("186");
        this.adv_src = adv_src;
        this.adv_id = adv_id;
        this.adv_bd_app_id = "";
        this.adv_bd_id = "";
        this.result = result;
    }

    /**
     * @param adv_src 广告来源（1:yp2:百度）
     * @param adv_id 对应180或181的ID
     *               1:feed流
     *               3:底部悬浮
     *               5:评论浮层
     *               6:点赞推荐
     *               7:点赞推荐
     * @param adv_bd_app_id 百度广告AppID
     * @param adv_bd_id 百度广告ID
     * @param result 0：没数据
     *               1：有数据
     */
    public ReportCmd186(String adv_src, String adv_id, String adv_bd_app_id, String adv_bd_id, String result) {
        // Full form used when adv_src points to baidu and the app and ad ids are known.
        super("186");
        this.adv_src = adv_src;
        this.adv_id = adv_id;
        this.adv_bd_app_id = adv_bd_app_id;
        this.adv_bd_id = adv_bd_id;
        this.result = result;
    }
}

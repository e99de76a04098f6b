/*
 * Builds the ad click report with command "182", using the same eight fields as ReportCmd181.
 * Callers pick adv_type from the constants below, and the constructor copies every argument
 * unchanged.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 广告点击
 */

public class ReportCmd182 extends ReportImpl {

    /**
     * Each constant matches the adv_type key on the field below; "4" is the only code here that
     * ReportCmd181 lacks.
     */
    public static final String AD_FEED = "1";

    public static final String AD_BOTTOM_BANNER = "2";

    public static final String AD_BOTTOM_FLOAT = "3";

    public static final String AD_BOTTOM_EXPAND_FLOAT = "4";

    public static final String AD_COMMENT = "5";

    private String from_page;//广告来源页
    private String adv_type;//广告类型（1：首页feed流2：底部Banner3：底部悬浮4：底部悬浮展开5：短视频评论浮层）（默认：0）
    private String adv_src;//广告来源（1：yp2：百度）
    private String adv_title;//标题
    private String adv_id;//新广告ID
    private String adv_bd_app_id;//百度广告AppID
    private String adv_bd_id;//百度广告ID
    private String material_type;//素材类型（1：图片2：图文3：视频）

    /**
     * Argument order matches the field order. Any of them may be null, since nothing is checked.
     */
    public ReportCmd182(String from_page,
                        String adv_type,
                        String adv_src,
                        String adv_title,
                        String adv_id,
                        String adv_bd_app_id,
                        String adv_bd_id,
                        String material_type) {
        super("182");
        this.from_page = from_page;
        this.adv_type = adv_type;
        this.adv_src = adv_src;
        this.adv_title = adv_title;
        this.adv_id = adv_id;
        this.adv_bd_app_id = adv_bd_app_id;
        this.adv_bd_id = adv_bd_id;
        this.material_type = material_type;
    }
}

/*
 * Builds the home feed ad exposure report with command "181" from eight strings that describe the
 * page, ad type, ad source, titles, ids and material type. The constructor fixes the command id
 * and copies each argument unchanged, so nulls pass through.
 */
package com.lanmerio.ypbasemodule.report;

/**
 * <p>类描述：首页feed流广告上报
 */

public class ReportCmd181 extends ReportImpl {
    /**
     * Values for adv_type; ReportCmd182 defines the same strings and adds "4".
     */
    public static final String AD_FEED = "1";
    public static final String AD_BOTTOM_BANNER = "2";
    public static final String AD_BOTTOM_FLOAT = "3";
    public static final String AD_COMMENT = "5";


    private String from_page;
    private String adv_type;        // 广告类型（1：首页feed流2：底部banner3：底部悬浮4:短视频首页底部)(默认:0)
    private String adv_src;         // 广告来源（1:yp2:百度)
    private String adv_title;       // 标题
    private String adv_id;
    private String adv_bd_app_id;   // 百度广告iD
    private String adv_bd_id;       // 百度广告ID
    private String material_type;   // 素材类型（1:图片2:图文3:视频）


    /**
     * No argument is checked or defaulted, so a caller wanting the documented default of "0" for
     * adv_type must pass it.
     */
    public ReportCmd181(String from_page,
                        String adv_type,
                        String adv_src,
                        String adv_title,
                        String adv_id,
                        String adv_bd_app_id,
                        String adv_bd_id,
                        String material_type) {
        super("181");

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

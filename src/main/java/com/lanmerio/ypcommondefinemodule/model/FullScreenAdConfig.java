package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

/**
 * 全屏广告的配置
 */
public class FullScreenAdConfig {

    /**
     * Maps the page_channel key; this field and the others below are null when their key is
     * missing.
     */
    @c_2(a = "page_channel")
    public AdConfigFullScreenItem pageChannel;
    @c_2(a = "page_recommend")
    public AdConfigFullScreenItem pageRecommend;
    @c_2(a = "page_other")
    public AdConfigFullScreenItem pageOther;//其它页面
}

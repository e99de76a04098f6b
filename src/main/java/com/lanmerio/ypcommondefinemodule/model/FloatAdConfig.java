package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

/**
 * 悬浮广告配置
 */
public class FloatAdConfig {
    /**
     * The annotation maps the JSON key "page_channel" to this field. The same applies to the two
     * keys below.
     */
    @c_2(a = "page_channel")
    public AdConfigFloatItem pageChannel;
    @c_2(a = "page_recommend")
    public AdConfigFloatItem pageRecommend;
    @c_2(a = "page_other")
    public AdConfigFloatItem pageOther;
}

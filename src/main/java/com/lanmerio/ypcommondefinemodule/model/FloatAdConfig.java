/*
 * Maps the JSON keys page_channel, page_recommend and page_other to three AdConfigFloatItem fields
 * through Gson's SerializedName.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

/**
 * 悬浮广告配置
 */
public class FloatAdConfig {
    @SerializedName("page_channel")
    public AdConfigFloatItem pageChannel;
    @SerializedName("page_recommend")
    public AdConfigFloatItem pageRecommend;
    @SerializedName("page_other")
    public AdConfigFloatItem pageOther;
}

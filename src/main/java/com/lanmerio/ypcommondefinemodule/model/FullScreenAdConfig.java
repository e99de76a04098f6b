/*
 * Groups three full-screen ad settings, one per page kind, each mapped from a snake_case JSON key.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

/**
 * 全屏广告的配置
 */
public class FullScreenAdConfig {

    @SerializedName("page_channel")
    public AdConfigFullScreenItem pageChannel;
    @SerializedName("page_recommend")
    public AdConfigFullScreenItem pageRecommend;
    @SerializedName("page_other")
    public AdConfigFullScreenItem pageOther;//其它页面
}

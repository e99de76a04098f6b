/*
 * Gson maps the url, icon and enable JSON keys onto these public fields. enable is kept as a raw
 * int.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class VideoPublishTipModel {
    @SerializedName("url")
    public String url; //外跳的链接
    @SerializedName("icon")
    public String icon;//左边的图标
    @SerializedName("enable")
    public int enable;//0为不显示,1显示

}

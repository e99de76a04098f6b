/*
 * Top-level ad settings: Gson fills floatAdConfig from the "floating" key and fullScreenAdConfig
 * from "full_screen".
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

public class AdConfig {
    @SerializedName("floating")
    public FloatAdConfig floatAdConfig;
    @SerializedName("full_screen")
    public FullScreenAdConfig fullScreenAdConfig;
}

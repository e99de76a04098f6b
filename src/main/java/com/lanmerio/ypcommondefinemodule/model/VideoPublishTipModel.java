package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

public class VideoPublishTipModel {
    /**
     * The annotation fixes the serialized key name independently of the field name.
     */
    @c_2(a = "url")
    public String url; //外跳的链接
    @c_2(a = "icon")
    public String icon;//左边的图标
    @c_2(a = "enable")
    public int enable;//0为不显示,1显示

}

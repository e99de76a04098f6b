package com.lanmerio.ypcommondefinemodule.model;

import com.a.b.a.c_2;

public class AdConfig {
    /**
     * Keys "floating" and "full_screen" are fixed by the annotations, independent of the field
     * names.
     */
    @c_2(a = "floating")
    public FloatAdConfig floatAdConfig;
    @c_2(a = "full_screen")
    public FullScreenAdConfig fullScreenAdConfig;
}

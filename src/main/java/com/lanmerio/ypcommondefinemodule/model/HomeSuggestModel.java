/*
 * Pairs a type code with an untyped payload; callers compare type with SUGGEST_VIDEO or
 * SUGGEST_ADV before casting data.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * 推荐视频、广告数据
 */
public class HomeSuggestModel {
    public static int SUGGEST_VIDEO = 1, SUGGEST_ADV = 2;

    private int type;
    private Object data;

    public HomeSuggestModel(){

    }

    public int getType(){
        return type;
    }

    public Object getData(){
        return data;
    }
}

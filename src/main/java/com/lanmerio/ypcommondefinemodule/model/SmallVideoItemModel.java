/*
 * Wraps one small-video response entry whose payload sits in data or in data_array depending on
 * type, so read getType first to know which getter holds it.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

/**
 * 类描述：小视频直接返回的南数据, data返回可能是列表，也可能是详情数据，由type确定
 */
public class SmallVideoItemModel {

    /**
     * type="1"时返回的是视频详情数据
     * type="2"时返回的是banner数据
     */
    private int type;
    /**
     * 视频详情数据
     */
    private VideoItemModel data;
    /**
     * banner数据
     */
    private List<Object> data_array;

    public SmallVideoItemModel() {
    }

    public int getType() {
        return type;
    }

    public VideoItemModel getData() {
        return data;
    }

    public void setData(VideoItemModel data) {
        this.data = data;
    }

    public List<Object> getData_array() {
        return data_array;
    }

    /**
     * Named differently from getData_array, but sets that same data_array field.
     */
    public void setDataArray(List<Object> data) {
        this.data_array = data;
    }
}

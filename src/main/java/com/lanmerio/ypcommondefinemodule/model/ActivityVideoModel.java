/*
 * Gson-mapped wrapper whose "items" JSON array fills a list of VideoItemModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的页- 我的活动 ----对应的实体类
 */
public class ActivityVideoModel {
    @SerializedName("items")
    private List<VideoItemModel> items;

    /**
     * The constructor is protected, so code outside the package and subclasses cannot call new;
     * Gson still reaches it by reflection.
     */
    protected ActivityVideoModel() {
        super();
    }

    public List<VideoItemModel> getItems() {
        return items;
    }

    public void setItems(List<VideoItemModel> items) {
        this.items = items;
    }
}

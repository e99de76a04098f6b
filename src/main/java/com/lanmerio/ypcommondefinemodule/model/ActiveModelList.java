/*
 * Wraps a list of ActiveModel items and is Java-serializable through BaseSerialModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

/**
 * 激活 ----对应的实体类
 *
 */
public class ActiveModelList extends BaseSerialModel {
    /**
     * Null until set; getItems hands back the stored reference, not a copy.
     */
    private List<ActiveModel> items;

    public List<ActiveModel> getItems() {
        return items;
    }

    public void setItems(List<ActiveModel> items) {
        this.items = items;
    }
}

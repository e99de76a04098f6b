package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class FloatCommentItemModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {

    }

}

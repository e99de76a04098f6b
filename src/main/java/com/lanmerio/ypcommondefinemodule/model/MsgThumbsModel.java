package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MsgThumbsModel {
    private List<ItemsBean> items;
    private PageModel pager;

    public List<ItemsBean> getItems() {
        return items;
    }

    public PageModel getPager() {
        return pager;
    }

    public static class ItemsBean {

    }

}

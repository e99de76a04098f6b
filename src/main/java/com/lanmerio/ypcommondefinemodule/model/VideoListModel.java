/*
 * One page of videos: the item list and the PagerModel that goes with it, both read-only.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class VideoListModel {
    private List<VideoItemModel> items;
    private PagerModel pager;

    public List<VideoItemModel> getItems() {
        return items;
    }

    public PagerModel getPager() {
        return pager;
    }

}

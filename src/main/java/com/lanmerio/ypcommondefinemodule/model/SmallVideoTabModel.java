/*
 * One small-video channel page: the video items, the paging info for fetching further pages, and
 * the make-video entry model. Each is a plain reference, set and returned as is.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

/**
 * 类描述：小视频频道模型
 */
public class SmallVideoTabModel {

    /**
     * 视频列表
     */
    private List<VideoItemModel> items;
    /**
     * 翻页信息
     */
    private SmallVideoPagerModel pager;
    /**
     * “拍小视频”模型
     */
    private MakeVideoListModel make_video;

    public SmallVideoTabModel() {

    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getItems.
     */
    public void setItems(List<VideoItemModel> items) {
        this.items = items;
    }

    public List<VideoItemModel> getItems() {
        return items;
    }

    public void setPager(SmallVideoPagerModel pager) {
        this.pager = pager;
    }

    public SmallVideoPagerModel getPager() {
        return pager;
    }

    public void setMake_video(MakeVideoListModel make_video) {
        this.make_video = make_video;
    }

    public MakeVideoListModel getMake_video() {
        return make_video;
    }
}

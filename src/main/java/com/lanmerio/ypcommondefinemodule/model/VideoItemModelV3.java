/*
 * Wraps a video result whose type says which field carries it: a single VideoItemModel in data, or
 * a list in data_array.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class VideoItemModelV3 extends BaseSerialModel{
    //1:process为单个视频；2:process为视频列表

    private int type;
    private VideoItemModel data;
    private List<VideoItemModel> data_array;

    public int getType() {
        return type;
    }

    public VideoItemModel getData() {
        return data;
    }

    public List<VideoItemModel> getData_array() {
        return data_array;
    }

    public boolean isVideo() {
        // Any type other than 1 or 2 makes both this check and isSmallVideoList false.
        return type == 1;
    }

    public boolean isSmallVideoList() {
        return type == 2;
    }

    public void setData(VideoItemModel data) {
        this.data = data;
    }
}

/*
 * Read-only list of video items plus an int position; no setters exist, so neither field changes
 * after the object is filled.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class SmallVideosModel extends BaseSerialModel {

    private int pos;
    private List<VideoItemModel> items;

    public int getPos() {
        return pos;
    }

    public List<VideoItemModel> getItems() {
        return items;
    }

}

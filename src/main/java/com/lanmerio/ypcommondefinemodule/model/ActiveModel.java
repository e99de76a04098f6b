/*
 * Adds read-only activity details and a VideoItemModel list to BaseSerialModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class ActiveModel extends BaseSerialModel {
    private int activityId;
    private String title;
    private String icon;
    private String url;
    private int videoCount;
    private List<VideoItemModel> items;

    public int getactivityId() {
        return activityId;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public int getvideoCount() {
        return videoCount;
    }

    /**
     * Returns the field itself, not a copy, so changes the caller makes show up in this model. It
     * is null when unset.
     */
    public List<VideoItemModel> getItems() {
        return items;
    }

}

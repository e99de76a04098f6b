/*
 * Wraps one entry of a profile's works as an int type plus at most one payload. Each constructor
 * sets the type and either a draft, a video or neither, leaving the other payload null.
 */
package com.lanmerio.veltezo.model;

import com.lanmerio.ypcommondefinemodule.model.DraftModel;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

public class PersonWorkModel {
    /**
     * Values passed as type. getType returns whatever the constructor received, without checking
     * it against these.
     */
    public static int PERSON_WORK_DRAFT = 1;
    public static int PERSON_WORK_MY_COLLECTIONS = 2;
    public static int PERSON_WORK_MY_LIKES = 3;
    public static int PERSON_WORK_CLICK_MORE = 4;
    public static int PERSON_WORK_CLICK_TAKE_VIDEO = 5;
    private int type;//1:草稿 2:收藏视频 3:喜欢视频
    private DraftModel draftModel;
    private VideoItemModel videoItemModel;

    public PersonWorkModel(int type) {
        this.type = type;
    }

    public PersonWorkModel(int type, VideoItemModel videoItemModel) {
        this.type = type;
        this.videoItemModel = videoItemModel;
    }

    public PersonWorkModel(int type, DraftModel draftModel) {
        this.type = type;
        this.draftModel = draftModel;
    }

    public int getType() {
        return type;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }

    public DraftModel getDraftModel() {
        return draftModel;
    }
}

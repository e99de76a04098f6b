/*
 * Tagged item for a small-video list that holds either a video detail or a banner, with type
 * saying which field is filled.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class SmallVideoTypeModel {
    /**
     * 视频详情
     */
    public static final int MODEL_TYPE_VIDEO_DETAIL = 1;
    /**
     * banner
     */
    public static final int MODEL_TYPE_BANNER = 2;
    /**
     * 1 视频详情, 2 banner
     */
    private int type;

    private SmallVideoBannerModel smallVideoBannerModel;
    private VideoItemModel videoItemModel;

    /**
     * Leaves smallVideoBannerModel null; type is not checked against the payload, so pass
     * MODEL_TYPE_VIDEO_DETAIL here.
     */
    public SmallVideoTypeModel(int type, VideoItemModel videoItemModel) {
        this.type = type;
        this.videoItemModel = videoItemModel;
    }

    /**
     * Leaves videoItemModel null; pair it with MODEL_TYPE_BANNER so that readers switching on type
     * find a non-null payload.
     */
    public SmallVideoTypeModel(int type, SmallVideoBannerModel smallVideoBannerModel) {
        this.type = type;
        this.smallVideoBannerModel = smallVideoBannerModel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SmallVideoBannerModel getSmallVideoBannerModel() {
        return smallVideoBannerModel;
    }

    public void setSmallVideoBannerModel(SmallVideoBannerModel smallVideoBannerModel) {
        this.smallVideoBannerModel = smallVideoBannerModel;
    }

    public VideoItemModel getVideoItemModel() {
        return videoItemModel;
    }
}

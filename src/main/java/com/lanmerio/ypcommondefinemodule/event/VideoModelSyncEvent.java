/*
 * Event pairing an int attribute code with a VideoItemModel; both are set once in the constructor
 * and read back through getAttr and getModel, with no setters.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: VideoModelSyncEvent
 * @Description: 同步点赞等状态的EVENT
 */
public class VideoModelSyncEvent {



    private int mAttribute;
    private VideoItemModel mModel;

    public VideoModelSyncEvent(int attribute, VideoItemModel model) {
        mAttribute = attribute;
        mModel = model;
    }

    public int getAttr()
    {
        return mAttribute;
    }

    public VideoItemModel getModel()
    {
        return mModel;
    }
}

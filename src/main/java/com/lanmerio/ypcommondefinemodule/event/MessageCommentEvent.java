/*
 * Passes an H5CommentItemModel together with an activity name to subscribers. Both are set once by
 * the constructor and, with no setters, are only read afterwards.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.model.H5CommentItemModel;

/**
 * A comment sent from a message page; mActivityName names the activity that hosts the comment box.
 */
public class MessageCommentEvent {
    private H5CommentItemModel model;
    private String mActivityName;

    public MessageCommentEvent(H5CommentItemModel model, String activityName) {
        this.model = model;
        this.mActivityName = activityName;
    }

    public H5CommentItemModel getModel() {
        return model;
    }

    public String getmActivityName() {
        return mActivityName;
    }
}

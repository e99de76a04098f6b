/*
 * Passes music and activity ids back from the publish screen in public fields.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 * 拍摄完后发布作品界面回传数据
 */
public class ReleaseVideoEvent {
    public String musicId = "";
    public String activityId = "";

    public ReleaseVideoEvent(String musicId,String activityId){
        this.musicId = musicId;
        this.activityId = activityId;
    }

    /**
     * Both ids stay empty strings, not null.
     */
    public ReleaseVideoEvent(){

    }
}

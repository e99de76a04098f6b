/*
 * Extends BaseParamsMode with a list of Clip objects and the isFormRecord flag. The setter keeps
 * the caller's list reference, so later changes to that list show through getVideoClips.
 */
package com.lanmerio.veltezo.model.params;

import com.rentevio.recordlib.model.Clip;
import com.lanmerio.ypcommondefinemodule.model.params.BaseParamsMode;

import java.util.List;

public class JumpToEditVideo extends BaseParamsMode{

    private boolean isFormRecord;


    private List<Clip> videoClips;

    public List<Clip> getVideoClips() {
        return videoClips;
    }

    public void setVideoClips(List<Clip> videoClips) {
        this.videoClips = videoClips;
    }

    public boolean isFormRecord() {
        return isFormRecord;
    }

    public void setFormRecord(boolean formRecord) {
        isFormRecord = formRecord;
    }
}

/*
 * Serializable record of an editor effect or music item, mixing public fields with private ones
 * behind accessors.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing
 * fields makes earlier serialized copies unreadable.
 */
public class EffectInfo implements Serializable {
    public int id;
    /**
     * Serializing an instance also serializes this value, so UIEditorPage must be serializable
     * too.
     */
    public UIEditorPage type;
    public String name;
    public String path;
    private String effectName;
    private String musicCover;
    private long duration;
    public boolean isLocalMusic;
    public boolean isAudioMixBar;
    public int musicWeight;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public void setMusicCover(String musicCover) {
        this.musicCover = musicCover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

}

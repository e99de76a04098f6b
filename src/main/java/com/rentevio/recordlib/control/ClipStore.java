package com.rentevio.recordlib.control;

import com.rentevio.recordlib.model.Clip;

import java.util.List;

/**
 * Holds recorded clips in order, so the last added clip is the one removed.
 */
public interface ClipStore {

    /**
     *
     * addClip to ClipList
     *
     * @param clip new clip
     *
     * */
    void addClip(Clip clip);

    /**
     *
     * delete last clip
     *
     * */
    void removeLastClip();

    /**
     *
     * get clip count
     *
     * @return clip count
     *
     * */
    int getClipCount();

    /**
     *
     * get clip list
     *
     * */
    List<Clip> getClips();

    /**
     *
     * get total duration of clips
     *
     * */
    long getTotalDuration();

    /**
     *
     * release
     *
     * */
    void release();
}

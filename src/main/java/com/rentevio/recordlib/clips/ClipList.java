/*
 * Keeps recorded clips in insertion order with a separate counter, so removal works from the end
 * and the total duration is the sum of each clip's milliseconds. reset empties the list; release
 * also sets it to null.
 */
package com.rentevio.recordlib.clips;

import com.rentevio.recordlib.control.ClipStore;
import com.rentevio.recordlib.model.Clip;

import java.util.ArrayList;
import java.util.List;

public class ClipList implements ClipStore{

    private int clipCount;
    private List<Clip> clips = new ArrayList<>();

    public ClipList(){
        reset();
    }

    public void reset() {
        clipCount = 0;
        clips.clear();
    }

    @Override
    public void addClip(Clip clip) {
        clipCount++;
        clips.add(clip);
    }

    @Override
    public void removeLastClip() {
        if (clips != null && clips.size() > 0){
            clipCount--;
            clipCount = clipCount < 0 ? 0 : clipCount;
            // The decremented count is the last clip's index while count and list size stay equal,
            // as addClip and reset keep them; the clamp stops the index going below zero.
            clips.remove(clipCount);
        }

    }

    @Override
    public int getClipCount() {
        return clipCount;
    }

    @Override
    public List<Clip> getClips() {
        return clips;
    }

    @Override
    public long getTotalDuration() {
        long duration = 0;
        if (clips != null && clips.size() > 0){
            for (Clip clip : clips){
                duration += clip.getDurationMs();
            }
        }
        return duration;
    }

    @Override
    public void release() {
        clipCount = 0;
        if (clips != null){
            clips.clear();
        }
        clips = null;
    }

}

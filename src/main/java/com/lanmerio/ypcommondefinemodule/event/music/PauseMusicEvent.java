/*
 * Event that records which screen a music pause comes from, as one of three int codes tested by
 * the isFrom methods.
 */
package com.lanmerio.ypcommondefinemodule.event.music;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event.music
 * @ClassName: PauseMusicEvent
 */
public class PauseMusicEvent {
    /**
     * Any int outside 0 to 2 passed to the constructor makes all three isFrom checks return false.
     */
    public static final int FROM_MORE_MUSIC = 0;
    public static final int FROM_MORE_MUSIC_DETAIL = 1;
    public static final int FROM_MORE_MUSIC_SEARCH = 2;


    private int from;

    public PauseMusicEvent(int from) {
        this.from = from;
    }

    public boolean isFromMoreMusic() {
        return from == FROM_MORE_MUSIC;
    }

    public boolean isFromMoreMusicDetail() {
        return from == FROM_MORE_MUSIC_DETAIL;
    }

    public boolean isFromMoreMusicSearch() {
        return from == FROM_MORE_MUSIC_SEARCH;
    }

}

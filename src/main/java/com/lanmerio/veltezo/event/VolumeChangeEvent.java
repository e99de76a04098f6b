/*
 * Empty marker; it says a change happened but carries no volume level.
 */
package com.lanmerio.veltezo.event;

/**
 * 音量修改的监听
 */
public class VolumeChangeEvent {

    public VolumeChangeEvent() {
    }
}

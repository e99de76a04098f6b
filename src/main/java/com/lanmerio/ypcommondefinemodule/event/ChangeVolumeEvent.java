/*
 * Carries a volume level, its maximum and a reset-before-mute flag in public fields that receivers
 * may read or change directly.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class ChangeVolumeEvent {

    public int curValue;
    public int maxValue;
    public boolean needResetVolumeValueBeforeMute;

    public ChangeVolumeEvent(int curValue, int maxValue,boolean needResetVolumeValueBeforeMute){
        this.curValue = curValue;
        this.maxValue = maxValue;
        this.needResetVolumeValueBeforeMute = needResetVolumeValueBeforeMute;
    }

    /**
     * maxValue is left at 0 with this constructor.
     */
    public ChangeVolumeEvent(int curValue, boolean needResetVolumeValueBeforeMute){
        this.curValue = curValue;
        this.needResetVolumeValueBeforeMute = needResetVolumeValueBeforeMute;
    }

    /**
     * All fields keep their defaults here: 0, 0 and false.
     */
    public ChangeVolumeEvent(){

    }
}

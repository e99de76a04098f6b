/*
 * Tells listeners that a dialog of a given ENYPDialogType is starting or stopping;
 * isDialogStarting and isDialogStoping compare the stored ENDialogEvent, so kDEUnknown answers
 * false to both.
 */
package com.lanmerio.ypcommondefinemodule.event;

import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;

//dialog事件
public class DialogEvent {
    public static enum ENDialogEvent{
        kDEUnknown,
        kDEStarting,
        kDEStoping,

    }

    /**
     * These defaults are always overwritten by the single constructor, which stores its arguments
     * as given, nulls included.
     */
    ENDialogEvent mType = ENDialogEvent.kDEUnknown;
    ENYPDialogType mDlgType = ENYPDialogType.kDTUnknown;

    public DialogEvent(ENDialogEvent type,ENYPDialogType dialogType){

        mType = type;
        mDlgType = dialogType;
    }

    public ENDialogEvent getDialogEventType(){
        return mType;
    }

    public ENYPDialogType getDialogType(){
        return  mDlgType;
    }

    public boolean isDialogStarting(){
        return mType == ENDialogEvent.kDEStarting;
    }

    public boolean isDialogStoping(){
        return mType == ENDialogEvent.kDEStoping;
    }
}

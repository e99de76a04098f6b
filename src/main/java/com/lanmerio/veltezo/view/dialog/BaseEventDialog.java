/*
 * Dialog base that reports its own lifecycle on the default EventBus. onStart posts a starting
 * DialogEvent and onStop posts a stopping one, each tagged with getDialogType(). Subclasses
 * override that method so subscribers can tell dialogs apart.
 */
package com.lanmerio.veltezo.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lanmerio.ypcommondefinemodule.enums.ENYPDialogType;
import com.lanmerio.ypcommondefinemodule.event.DialogEvent;

import de.greenrobot.event.EventBus;

/**
 * @FileName:com.lanmerio.veltezo.view.dialog.BaseEventDialog.java
 */
public class BaseEventDialog extends Dialog {
    public BaseEventDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().post(new DialogEvent(DialogEvent.ENDialogEvent.kDEStarting, getDialogType()));

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().post(new DialogEvent(DialogEvent.ENDialogEvent.kDEStoping, getDialogType()));
    }

    /**
     * Override point, read on every start and stop post; the base reports kDTUnknown.
     */
    public ENYPDialogType getDialogType() {
        return ENYPDialogType.kDTUnknown;
    }
}

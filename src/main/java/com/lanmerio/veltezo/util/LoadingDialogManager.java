/*
 * Keeps one lazily created singleton that shows a no-network notice dialog and holds a reference
 * to it so it can be dismissed later. show checks connectivity on the given context and swaps an
 * application context for the top activity, since a dialog needs an activity window. When offline,
 * show dismisses any previous dialog and shows a new one. dismiss closes the dialog only when it
 * is showing and has a window.
 */
package com.lanmerio.veltezo.util;

import android.content.Context;

import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.dialog.NetNoticeDialog;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class LoadingDialogManager {

    private NetNoticeDialog dialog;

    private LoadingDialogManager() {
    }

    public static LoadingDialogManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 网络检测失败弹框
     *
     * @param context
     */
    public void show(Context context) {
        if (context == null) {
            return;
        }
        try {
            // A YPApp context is replaced only when a top activity exists; otherwise the
            // application context is used as given.
            if (context instanceof YPApp && AppContext.getManager().getTopActivity() != null) {
                context = AppContext.getManager().getTopActivity();
            }

            if (AppUtils2.isNetworkConnected(context)) {//判断网络是否可用
                dialog = null;
            } else {
                // The old dialog is dismissed before the new one is shown, so repeated offline
                // calls leave one dialog on screen.
                if (dialog != null) {
                    dialog.dismissFor(context);
                    dialog = null;
                }

                dialog = new NetNoticeDialog(context);
                dialog.showFor(context);
            }

        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void dismiss() {
        try {
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            ;
        }
    }


    /**
     * The holder class loads on the first getInstance call, so INSTANCE is created lazily and
     * once, by the class loader.
     */
    static class SingletonHolder {
        private static LoadingDialogManager INSTANCE = new LoadingDialogManager();
    }
}

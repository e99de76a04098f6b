/*
 * Shows a non-cancelable connecting notice that belongs to the Context it was built with. showFor
 * and dismissFor act only when the caller passes that same Context, so one screen cannot show or
 * hide another screen's notice. Exceptions from show and dismiss are caught and logged rather than
 * thrown.
 */
package com.lanmerio.ypbasemodule.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class NetNoticeDialog extends Dialog {

    private int dotIndex = 0;
    /**
     * The owner Context, compared with equals in showFor and dismissFor; it is assigned after the
     * layout and cancel flags are set.
     */
    private Context context;
    private String[] connectingTexts = new String[]{"连接中", "连接中.", "连接中..", "连接中..."};

    public NetNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        initLayout();
        // Back presses and outside taps cannot close it, so it stays until code dismisses or
        // cancels it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.context = context;

    }

    public NetNoticeDialog(Context context) {
        this(context, R.style.TransDialog);
    }


    private void initLayout() {
        setContentView(R.layout.dialog_net_notice);
    }

    /**
     * A null context skips the owner check and shows the dialog; any other context must equal the
     * one given to the constructor.
     */
    public void showFor(Context context) {
        //验证当前dialog是更具subContext弹出的
        if (context == null || this.context.equals(context)) {
            if (dotIndex == 0) {

            }
            try {
                show();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Unlike showFor, a null subContext never matches here, and nothing happens while the dialog
     * is not showing.
     */
    public void dismissFor(Context subContext) {
        if (isShowing() && context.equals(subContext)) {
            try {
                dismiss();
            } catch (Exception e) {
                Logger2.logVerbose(NetNoticeDialog.class.getSimpleName(), "dismiss exception:" + e.toString());
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        Logger2.logDebug("onDetachedFromWindow");
        super.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        Logger2.logDebug("onPanelClosed");
        super.onPanelClosed(featureId, menu);
    }
}

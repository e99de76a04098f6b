/*
 * Shows a small login image that a logged-out user can tap to start login, and manages a one-time
 * dialog with a larger image. The constructor reads the login config from the start manager. It
 * loads the config's small image, resized on the server, and falls back to a bundled image when
 * there is no URL or the load fails. showHopeLoginDialog shows the dialog once, on the first call
 * for a logged-out user. Closing that dialog makes this view visible. hideAfterLogin closes the
 * dialog without that side effect, then hides the view. The first start is reported at most until
 * one report succeeds.
 */
package com.lanmerio.veltezo.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.main.api.AppStartApi;
import com.lanmerio.veltezo.view.dialog.HopeLoginDialog;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ImageLoader2;
import com.lanmerio.ypbasemodule.util.LoginHelper;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.enums.ManagerType;
import com.lanmerio.ypcommondefinemodule.model.HopeLoginConfig;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

/**
 * 希望宝地首页左上角登录view
 */

public class HopeLoginImageView extends AppCompatImageView implements DialogInterface.OnDismissListener, View.OnClickListener,ImageLoader2.ImageLoadListener {

    private Context context;
    /**
     * Null until showHopeLoginDialog first builds a dialog; whether it is showing decides that
     * method's return value and whether updateVisibility may show the view.
     */
    private HopeLoginDialog loginDialog;

    private static String TAG = HopeLoginImageView.class.getSimpleName();
    /**
     * Null when no ConfigProvider is registered; the view then uses the bundled image and the
     * dialog gets an empty big-image URL.
     */
    private HopeLoginConfig loginConfig;
    private int imageWidth, imageHeight;    //图片尺寸

    public HopeLoginImageView(Context context) {
        this(context, null);
    }

    public HopeLoginImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HopeLoginImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ConfigProvider mConfigProvider = (ConfigProvider) AppContext.getManager().getManager(ManagerType.kMTStartManager);
        loginConfig=mConfigProvider==null?null:mConfigProvider.getHopeLoginConfig();
        setOnClickListener(this);
        // A missing config or an empty small-image URL goes straight to the bundled image, with no
        // network load.
        if (loginConfig==null|| TextUtils.isEmpty(loginConfig.getImage_small())){
            showDefaultImage();
        }else {
            imageWidth =DeviceUtils.dipToPx(this.context,50.0F);
            imageHeight=DeviceUtils.dipToPx(this.context,62.0F);
            // Query parameters ask the image server to resize to the computed pixel size and
            // convert to webp. The base URL must carry no query string of its own, since a '?' is
            // appended.
            String url = loginConfig.getImage_small()+"?x-oss-process=image/resize,w_" + imageWidth + ",h_" + imageHeight + "/format,webp";
            // This view is both the target and the load listener, so onImageError can swap in the
            // bundled image.
            ImageLoader2.displayImageWithCallbackAndError(this.context, url, this, this, null, false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for any dismissal except one from hideAfterLogin, which removes this listener
        // before dismissing.
        updateVisibility(true);
    }

    @Override
    public void onClick(View v) {
        LoginHelper.handleLoginResult(context, 4);
    }

    /**
     * Returns whether a dialog is showing after the call. Logged in: false, unless an earlier
     * dialog is still up. Logged out on the first-show flag: a new dialog is shown, the flag is
     * marked, and the first start is reported, giving true. Logged out afterwards: false, and if
     * no dialog is up, updateVisibility(false) may show the view.
     */
    public boolean showHopeLoginDialog() {
        boolean shouldShowed = true;
        if (TextUtils.isEmpty(AppUtils2.getUserToken(YPApp.getGlobalContext()))) {
            if (AppUtils2.isFirstShowHopeLogin(context)) {
                // A dialog that is still open is closed before the field is replaced, so no
                // showing dialog is left untracked.
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                loginDialog = new HopeLoginDialog(context,loginConfig==null?"":loginConfig.getImage_big());
                loginDialog.setOnDismissListener(this);
                loginDialog.show();
                AppUtils2.markHopeLoginShown(context);
                reportFirstStart();
            } else {
                shouldShowed = false;
                if (loginDialog == null || !loginDialog.isShowing()) {
                    updateVisibility(false);
                }
            }
        } else {
            shouldShowed = false;
        }
        // This final check overrides both false branches whenever an earlier dialog is still on
        // screen.
        if (loginDialog != null && loginDialog.isShowing()) {
            shouldShowed = true;
        }
        return shouldShowed;
    }

    /**
     * Only ever makes the view visible, never hides it. After a dismissal it always shows.
     * Otherwise it shows only if no dialog was ever created in this view and isFirstLogin is
     * false.
     */
    private void updateVisibility(boolean isDialogDismiss) {
        if (isDialogDismiss) {
            setVisibility(View.VISIBLE);
        } else {
            if (loginDialog == null && !AppUtils2.isFirstLogin(YPApp.getGlobalContext())) {
                setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideAfterLogin() {
        if (loginDialog != null && loginDialog.isShowing()) {
            // The listener is cleared first; otherwise onDismiss would make the view visible just
            // before it is set to GONE.
            loginDialog.setOnDismissListener(null);
            loginDialog.dismiss();
        }
        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "KEY_FIRST_LOGIN", true);
        setVisibility(GONE);
    }

    /**
     * The stored flag is set only in onResult, so a failed report leaves it false and a later call
     * tries again. Exceptions, such as a stored value that is not a boolean, are only logged.
     */
    public void reportFirstStart() {
        try {
            boolean isReported = (boolean) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "KEY_REPORT_FIRST_START", false);
            if (!isReported) {
                AppStartApi.reportFirstStart(new TypedCallback() {
                    @Override
                    public void onResult(Object o) {
                        SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "KEY_REPORT_FIRST_START", true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {

                    }
                });

            }

        } catch (Exception e) {
            Logger2.logVerbose(TAG, "reportFirstStart exception:" + e.toString());
        }

    }

    private void showDefaultImage(){
        if (context!=null){
            setImageResource(R.mipmap.img_hope_login_small);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onImageSuccess(String s, ImageView imageView) {
    }

    @Override
    public void onImageError(String s, ImageView imageView) {
        // A failed remote load falls back to the bundled small image.
        showDefaultImage();
    }
}

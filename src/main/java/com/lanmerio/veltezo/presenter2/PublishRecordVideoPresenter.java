/*
 * Gates the start of video recording behind camera, microphone and storage permissions and a ready
 * beauty engine, using the topmost activity as its context. startRecord runs doPublish. If
 * checkPermissions passes, doPublish opens the record page; otherwise it shows a tips dialog
 * pointing to app settings for whichever of camera or microphone is unavailable. On Android M and
 * above the missing permissions are requested, and the answer comes back through
 * onPermissionsResult, which either opens the plain record page or shows the same tips dialog.
 * dismissDialogs cancels whichever of the four dialog fields is showing.
 */
package com.lanmerio.veltezo.presenter2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.lanmerio.veltezo.view.dialog.NeedRealNameDialog;
import com.lanmerio.veltezo.view.dialog.NeedRealNameIngDialog;
import com.lanmerio.veltezo.view.dialog.PermissionTipsDialog;
import com.lanmerio.veltezo.view.dialog.PublishFrequentlyDialog;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;
import com.lanmerio.ypcommondefinemodule.base.ResultHandler;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PublishRecordVideoPresenter implements ResultHandler, PresenterBase {

    /**
     * Created lazily and then reused; each show resets its mode, text and settings listener, so
     * the last configuration wins.
     */
    private PermissionTipsDialog permissionTipsDialog;
    private PublishFrequentlyDialog publishFrequentlyDialog;
    private NeedRealNameDialog needRealNameDialog;
    private NeedRealNameIngDialog needRealNameIngDialog;

    @Override
    public boolean bind() {
        Logger2.logVerbose("PublishRecordVideoPresenter", "init");
        return true;
    }

    @Override
    public void unbind() {
        Logger2.logVerbose("PublishRecordVideoPresenter", "unInit");
    }

    @Override
    public PresenterType getPresenterType() {
        return PresenterType.kHLTPublishRecordVideo;
    }

    @Override
    public void startRecord(String musicId, String musicName) {
        doPublish(musicId, musicName);
    }

    private void doPublish(String musicId, String musicName) {
        // On M and above checkPermissions also fires the runtime request, so a false here may come
        // back later through onPermissionsResult.
        if (checkPermissions()) {
            // Without a ready beauty engine nothing opens, but the tips dialog is still dismissed.
            if (AppContext.getManager().isBeautyEngineReady()) {
                // A null or empty musicId opens the plain record page; otherwise the music id and
                // name go to AppUtils.downloadMusicAndRecord.
                if (TextUtils.isEmpty(musicId)) {
                    AppUtils.openRecordPage(getContext());
                } else {
                    AppUtils.downloadMusicAndRecord(getContext(), musicId, musicName);
                }
            }
            if (permissionTipsDialog != null && permissionTipsDialog.isShowing()) {
                permissionTipsDialog.cancel();
            }
        } else if (!DeviceUtils.isCameraAvailable()) {
            if (permissionTipsDialog == null) {
                permissionTipsDialog = new PermissionTipsDialog(getContext());
            }
            permissionTipsDialog.setCameraMode(true);
            permissionTipsDialog.setTipText("您需要打开相机权限");
            permissionTipsDialog.setOnSettingsClickListener(new PermissionTipsDialog.OnSettingsClickListener() {
                @Override
                public void onSettingsClick() {
                    AppUtils2.openAppDetailsSettings(getContext());
                }
            });
            permissionTipsDialog.show();
        } else if (!DeviceUtils.isMicrophoneAvailable(getContext())) {
            if (permissionTipsDialog == null) {
                permissionTipsDialog = new PermissionTipsDialog(getContext());
            }
            permissionTipsDialog.setCameraMode(false);
            permissionTipsDialog.setTipText("您需要打开麦克风权限");
            permissionTipsDialog.setOnSettingsClickListener(new PermissionTipsDialog.OnSettingsClickListener() {
                @Override
                public void onSettingsClick() {
                    AppUtils2.openAppDetailsSettings(getContext());
                }
            });
            permissionTipsDialog.show();
        }
    }

    @Override
    public void dismissDialogs() {
        if (permissionTipsDialog != null && permissionTipsDialog.isShowing()) {
            permissionTipsDialog.cancel();
        }
        if (publishFrequentlyDialog != null && publishFrequentlyDialog.isShowing()) {
            publishFrequentlyDialog.cancel();
        }
        if (needRealNameDialog != null && needRealNameDialog.isShowing()) {
            needRealNameDialog.cancel();
        }
        if (needRealNameIngDialog != null && needRealNameIngDialog.isShowing()) {
            needRealNameIngDialog.cancel();
        }
    }

    @Override
    public void onPermissionsResult(int[] grantResults) {
        // Dropped if there is no top activity.
        if (getContext() != null) {
            // An empty result array counts as not granted here, so it falls through to the
            // per-permission checks.
            if (grantResults.length > 0 && allGranted(grantResults)) {
                // Opens the record page without music and without the beauty-engine check that
                // doPublish makes.
                AppUtils.openRecordPage(getContext());
                if (permissionTipsDialog != null && permissionTipsDialog.isShowing()) {
                    permissionTipsDialog.cancel();
                }
            } else if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (permissionTipsDialog == null) {
                    permissionTipsDialog = new PermissionTipsDialog(getContext());
                }
                permissionTipsDialog.setCameraMode(true);
                permissionTipsDialog.setTipText("您需要打开相机权限");
                permissionTipsDialog.setOnSettingsClickListener(new PermissionTipsDialog.OnSettingsClickListener() {
                    @Override
                    public void onSettingsClick() {
                        AppUtils2.openAppDetailsSettings(getContext());
                    }
                });
                permissionTipsDialog.show();
            } else if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if (permissionTipsDialog == null) {
                    permissionTipsDialog = new PermissionTipsDialog(getContext());
                }
                permissionTipsDialog.setCameraMode(false);
                permissionTipsDialog.setTipText("您需要打开麦克风权限");
                permissionTipsDialog.setOnSettingsClickListener(new PermissionTipsDialog.OnSettingsClickListener() {
                    @Override
                    public void onSettingsClick() {
                        AppUtils2.openAppDetailsSettings(getContext());
                    }
                });
                permissionTipsDialog.show();
            }
        }
    }

    private boolean checkPermissions() {
        boolean allGranted = true;
        // Below M, permissions are granted at install time, so the hardware availability checks
        // stand in for them and no request is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (!DeviceUtils.isCameraAvailable() || !DeviceUtils.isMicrophoneAvailable(getContext())) {
                allGranted = false;
            }
        } else {
            // The storage permissions are checked as well, so a refused storage permission also
            // returns false and stops the recording flow.
            String[] permissions = new String[]{
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            // Only the denied permissions are requested. For example, with camera granted and
            // audio denied, the request holds RECORD_AUDIO plus any denied storage permission.
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (!deniedPermissions.isEmpty()) {
                // The current context must be an Activity here or the cast throws; the request
                // code 100 ties the answer back to onPermissionsResult.
                ActivityCompat.requestPermissions((Activity) getContext(),
                        deniedPermissions.toArray(new String[deniedPermissions.size()]), 100);
                allGranted = false;
            }
        }
        return allGranted;
    }

    /**
     * Returns true for an empty array; onPermissionsResult guards the length itself.
     */
    private boolean allGranted(int[] grantResults) {
        boolean allGranted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    private Context getContext() {
        // the top page: the permission request and the tips dialog need an activity
        return AppContext.getManager().getTopActivity();
    }


}

/*
 * Splash screen that, on a fresh launch, turns off the push channels not meant for the device,
 * asks for missing runtime permissions and then routes to the main page through ARouter with the
 * launch extras. registerNetworkReceiver captures the extras and adjusts push. onLoadData
 * schedules the jump after one second when every permission is already granted. Otherwise
 * onRequestPermissionsResult makes the jump once the user answers. A relaunch that only brings an
 * existing task forward closes this screen at once.
 */
package com.lanmerio.veltezo.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import butterknife.BindView;

import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.adv.AdvManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.veltezo.yppushmodule.PushHelper;
import com.lanmerio.veltezo.yppushmodule.huawei.agent.HMSAgent;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {

    @BindView(R.id.img_start) ImageView imgStart;

    /**
     * Extras of the launching intent, forwarded to the main page; null when the intent had none,
     * which jumpWithStart replaces with an empty bundle.
     */
    private Bundle launchExtras;
    public static Context activeContext;

    @Override
    public void registerNetworkReceiver() {

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT means the task already existed and was only brought
        // forward, so the startup sequence is skipped.
        if(getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0){
            finish();
        } else {
            activeContext = this;
            if (getIntent() != null) {
                launchExtras = getIntent().getExtras();

                disableOtherPushChannels();
            }
        }
    }

    private void disableOtherPushChannels() {
        // Any exception from these push SDK calls is caught and ignored, so startup carries on.
        try {
            // Exactly one branch runs. A Xiaomi device disables the Umeng agent and leaves MiPush
            // alone. Huawei with EMUI 4.1 or newer disables Umeng and unregisters MiPush. Every
            // other device unregisters MiPush and drops the Huawei token and agent. For example, a
            // version that parses to 4.0 fails the comparison and takes the last branch.
            if(PushHelper.isXiaomiDevice()){
                PushAgent.getInstance(this).disable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                        Logger2.logError("push","disable onSuccess");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Logger2.logError("push","disable onFailure s = "+s+" s1"+s1);
                    }
                });
            }else if(AppUtils2.isHuawei() && AppUtils.parseFloatSafe(AppUtils2.getEmuiVersion())>=4.1f){
                PushAgent.getInstance(this).disable(new IUmengCallback() {

                    @Override
                    public void onSuccess() {
                        Logger2.logError("push","disable onSuccess");
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        Logger2.logError("push","disable onFailure s = "+s+" s1"+s1);
                    }
                });
                MiPushClient.unregisterPush(this);
            }else{
                MiPushClient.unregisterPush(this);
                // The token is deleted before HMSAgent.destroy runs; the callback only logs the
                // result code.
                HMSAgent.Push.deleteToken(PushHelper.getHuaweiToken((Context) this),
                        i -> Logger2.logError("push","deleteToken = "+i));
                HMSAgent.destroy();
            }
        }catch (Exception e){
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    public void onLoadData() {
        // If all permissions are granted, the jump is posted on imgStart with a 1000 ms delay.
        // Otherwise a request is pending and onRequestPermissionsResult makes the jump.
        if(checkPermissions()){
            imgStart.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpToMain();
                }
            },1000);
        }

        // These run whether or not permissions are granted, so they may start while the permission
        // dialog is showing.
        requestStartInfo();
        AdvManager.init(this);

        Logger2.logVerbose("app_start_optimize", "report start time, StartActivity doAfterInit end!!");
    }

    /**
     * Requests the start info when a provider is present; a null provider is skipped.
     */
    private void requestStartInfo(){
        ConfigProvider config = AppUtils2.getStartConfig();
        if (config != null) {
            config.requestStartInfo();
            Logger2.logVerbose("app_start_optimize", "report start time, requestStartInfo");
        }
    }

    private void jumpToMain() {
        jumpWithStart(launchExtras);
    }

    private void jumpWithStart(Bundle bundle) {
        Logger2.logVerbose("app_start_optimize", "report start time, StartActivity jumpWidthStart begin!!");
        Bundle bundle2 = bundle;
        if (bundle2 == null){
            bundle2 = new Bundle();
        }
        // Navigation is asynchronous, and finish happens only in onArrival, so if routing is lost
        // or interrupted this screen stays open.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/main").with(bundle2).navigation(StartActivity.this, new com.alibaba.android.arouter.facade.callback.NavCallback() {
            @Override
            public void onFound(com.alibaba.android.arouter.facade.Postcard postcard) {

            }

            @Override
            public void onLost(com.alibaba.android.arouter.facade.Postcard postcard) {

            }

            // leave the splash screen once the main page has been reached
            @Override
            public void onArrival(com.alibaba.android.arouter.facade.Postcard postcard) {
                finish();
            }

            @Override
            public void onInterrupt(com.alibaba.android.arouter.facade.Postcard postcard) {

            }
        });
        Logger2.logVerbose("app_start_optimize", "report start time, StartActivity jumpWidthStart end!!");
    }



    private boolean checkPermissions(){
        boolean ret = true;
        // Runtime permissions exist only from API 23; below it the method returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };

            // Only denied permissions are requested. If just the two location permissions are
            // missing, the request holds those 2 and the method returns false.
            List<String> permissionDeniedList = new ArrayList<>();
            for (String permission : permissions) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    permissionDeniedList.add(permission);
                }
            }

            if (!permissionDeniedList.isEmpty()) {
                // Request code 10 is what onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, permissionDeniedList.toArray(new String[permissionDeniedList.size()]), 10);
                ret = false;
            }
        }
        return ret;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 10:
                // The length check matters because allPermissionsGranted returns true for an empty
                // array, so an empty result counts as a refusal. presenter.initFiles runs before
                // the jump.
                if(grantResults.length>0 && allPermissionsGranted(grantResults)){
                    presenter.initFiles();
                    jumpToMain();
                }else {
                    showPermissionDialog();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    /**
     * 提示权限不足
     */
    private void showPermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("系统检测到应用缺少必要权限。\n\n请点击‘去设置’-‘权限’-打开所有权限\n\n重新打开该应用即可");
        // Ignoring only closes the dialog; nothing schedules navigation afterwards.
        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                AppUtils2.openPermissionSettings(StartActivity.this);
                dialogInterface.dismiss();
                // Settings open first, then the dialog closes and the presenter resets start
                // state, matching the message telling the user to reopen the app.
                presenter.finishAllAndResetStartState();
            }
        });
        builder.create().show();
    }

    /**
     * 判断权限是否完整行
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ScreenMode getScreenMode() {
        return ScreenMode.kSMFull;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // PluginLoader.startDownload gets the new base context right after the superclass attaches
        // it, before onCreate.
        PluginLoader.startDownload(newBase);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish this screen; it goes
        // to PluginLoader.forwardActivity instead.
        PluginLoader.forwardActivity(this);
    }
}

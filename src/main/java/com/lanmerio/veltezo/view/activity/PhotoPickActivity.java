/*
 * Base for screens that let the user pick or take a photo, send it through the "/activity/cooper"
 * route, and then hand the result to onImageReady. Gallery results (request 10002) are resolved to
 * a file path. Camera results (10001) read photoFile, which must be set before the camera is
 * launched. Both paths start the cooper route with request code 10000, and the "uri" extra that
 * route returns is passed to the subclass.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.BitmapUtils;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;

import java.io.File;

/**
 * 选择图片的基类，子类通过 onImageReady 接收裁剪后的图片.
 */

public abstract class PhotoPickActivity extends BaseActivity {

    // 拍照得到的图片文件
    protected File photoFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10002) {
            handlePickResult(data);
        } else if (requestCode == 10001) {
            handleTakePhotoResult();
        } else if (requestCode == 10000) {
            if (data == null) {
                return;
            }
            Uri uri = data.getParcelableExtra("uri");
            onImageReady(uri);
        }
    }

    private void handleTakePhotoResult() {
        if (!DeviceUtils.isSdCardMounted()) {
            ToastUtil.showToast("未找到SD卡，无法存储照片", Toast.LENGTH_SHORT);
            return;
        }

        if (photoFile == null || !photoFile.exists()) {
            ToastUtil.showTypeToast("照片不见了诶！", ToastUtil.ToastType.WARNING);
            return;
        }

        // take cares of rotation.
        int rotation = BitmapUtils.getRotateDegree(photoFile.getAbsolutePath());
        // When the photo needs rotating, photoFile is replaced by the rotated copy's path, so
        // later reads of photoFile see the rotated file.
        if (rotation != 0) {
            String path = BitmapUtils.rotateImage(photoFile.getAbsolutePath());
            photoFile = new File(path);
        }

        startCooperActivity(Uri.fromFile(photoFile));
    }

    private void handlePickResult(Intent data) {
        if (data == null || data.getData() == null) {
            return;
        }

        String imagePath = DeviceUtils.getImagePathFromUri(data.getData(), this);
        if (imagePath == null) {
            return;
        }

        startCooperActivity(Uri.fromFile(new File(imagePath)));
    }

    /**
     * Starts the route for a result with code 10000 and passes the image as
     * MediaStore.EXTRA_OUTPUT; the reply comes back through onActivityResult.
     */
    private void startCooperActivity(Uri uri) {
        ARouter.getInstance().build("/activity/cooper")
                .withParcelable(MediaStore.EXTRA_OUTPUT, uri)
                .navigation(this, 10000);
    }

    protected abstract void onImageReady(Uri uri);
}

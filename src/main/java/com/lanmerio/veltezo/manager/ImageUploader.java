/*
 * Uploads a local image, given as a Uri or a file path, through FileService and reports the
 * resulting full url to one registered callback. uploadUri turns the Uri into a path and hands it
 * to uploadFile, which does the actual upload.
 */
package com.lanmerio.veltezo.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanmerio.ypbasemodule.service.api.FileService;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.model.UploadImageModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.lang.ref.SoftReference;

public class ImageUploader {
    
    /**
     * Soft reference lets the Context be collected; once cleared, both upload methods return false
     * and do nothing.
     */
    private SoftReference<Context> context;
    private UploadCallback callback;

    public ImageUploader(Context context){
        this.context = new SoftReference<>(context);
    }

    /**
     * The callback is read when the result arrives, so setting it after starting an upload still
     * works; null drops the result.
     */
    public void setCallback(UploadCallback callback) { this.callback = callback; }

    public boolean uploadUri(Uri uri) {

        Context context = this.context.get();
        if (context == null){return false;}

        String pathName = DeviceUtils.getImagePathFromUri(uri, context);
        return uploadFile(pathName);
    }

    public boolean uploadFile(String path) {
        Context context = this.context.get();
        if (context == null){return false;}
        if (TextUtils.isEmpty(path)){
            ToastUtil.showTypeToast("文件读取失败", ToastUtil.ToastType.ERROR);
            return false;
        }

        FileService.upload(path, new TypedCallback<UploadImageModel>() {
            @Override
            public void onResult(UploadImageModel uploadImageModel) {

                if (callback != null) {
                    Logger2.logVerbose("devtag", "上传成功");
                    callback.onUploaded(uploadImageModel.getFull_url());
                }
            }

            @Override
            public void onFailure(int i, String message) {
                if (callback != null) {
                    Logger2.logVerbose("devtag", "上传失败");
                    // Failure is reported as a null url to the same method, so receivers must test
                    // for null; code and message are not passed on.
                    callback.onUploaded(null);
                }
            }
        });

        // true means only that the upload was started; the outcome arrives later through the
        // callback.
        return true;
    }

    public interface UploadCallback{
        void onUploaded(String filePath);
    }
}

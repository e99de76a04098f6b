/*
 * Uploads one local file to OSS storage in three asynchronous steps. First it requests a
 * signature. On success, a worker thread optionally zips the file and starts a multipart upload,
 * and the completion callbacks report the result. startUpload stores the source path, remote name,
 * listener and zip choice in fields that the later steps read. The listener is told the outcome at
 * most once, always with the original source path.
 */
package com.lanmerio.veltezo.record.log;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.service.api.VideoService;
import com.lanmerio.ypbasemodule.util.FileUtils2;
import com.lanmerio.ypcommondefinemodule.model.VideoSignatureModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import java.io.File;
import java.io.IOException;

/**
 * 日志上传类
 */
public class LogUploader {

    public interface UploadListener {
        void onUploadFinished(String srcPath, boolean success);
    }

    private OSS ossClient;
    private OSSAsyncTask uploadTask;
    private String filePath;
    private String remoteName;
    /**
     * Set only when zipping ran; it equals filePath if zipping failed, which keeps notifyResult
     * from deleting the source.
     */
    private String zipPath;
    /**
     * When true, the file is zipped before upload, and the zip is removed after the result is
     * reported.
     */
    private boolean deleteSourceAfterUpload = false;
    private UploadListener listener;

    public void startUpload(String srcPath, String remoteName, UploadListener listener, boolean deleteSource) {
        this.filePath = srcPath;
        this.remoteName = remoteName;
        this.listener = listener;
        this.deleteSourceAfterUpload = deleteSource;
        requestSignature();
    }

    private void requestSignature() {
        VideoService.fetchVideoSignature(new TypedCallback<VideoSignatureModel>() {
            @Override
            public void onFailure(int errorCode, String msg) {
                Logger2.logVerbose("MetisLogManager", "accessVideoSign onFail. " + msg);
                if (listener != null) {
                    // A failed signature request ends the upload here with success false; no
                    // thread is started and no file work is done.
                    listener.onUploadFinished(LogUploader.this.filePath, false);
                }
            }

            @Override
            public void onResult(VideoSignatureModel data) {
                Logger2.logVerbose("MetisLogManager", "accessVideoSign onSuccess.");
                uploadWithSignature(data);
            }
        });
    }

    private void uploadWithSignature(final VideoSignatureModel signatureModel) {
        // Zipping and client setup run on a new thread rather than on the callback's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String uploadPath = filePath;
                if (deleteSourceAfterUpload) {
                    zipPath = zipFile(filePath);
                    uploadPath = zipPath;
                }
                ossClient = UploadVideoService.createOssClient(signatureModel);
                // The object key is the signature's path prefix followed by the remote name; for
                // example, prefix "logs/" and name "a.zip" give "logs/a.zip".
                String uploadFileName = signatureModel.getPath() + remoteName;
                uploadFile(ossClient, signatureModel.getBucket(), uploadPath, uploadFileName, signatureModel.getFile_id());
            }
        }).start();
    }

    private String zipFile(String srcPath) {
        // The zip is written next to the source as srcPath + ".zip". On an IOException the source
        // path itself is returned and uploaded unzipped.
        String desPath = srcPath + ".zip";
        try {
            FileUtils2.zipDirectory(srcPath, desPath);
        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            desPath = srcPath;
        }
        return desPath;
    }

    private void uploadFile(OSS ossClient, String mBucket, String uploadFilePath, String mKey, String mRecordId) {
        Logger2.logVerbose("MetisLogManager", "asyncUploadVideoFromLocalFile bucket:" + mBucket + ", uploadFilePath:" + uploadFilePath + ", fileName:" + mKey + ", fileId:" + mRecordId);
        MultipartUploadRequest request = UploadVideoService.buildUploadRequest(mBucket, uploadFilePath, mKey, mRecordId);
        // Only a non-null request is uploaded; otherwise no completion callback follows.
        if (request != null) {
            request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                @Override
                public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    reportProgress(request, currentSize, totalSize);
                }

                // Progress reports are received but not acted on.
                public void reportProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                    /**
                     * 阿里云OSS上传进度回调接口，
                     */
                }
            });
            try {
                // The returned task is kept in uploadTask, and both completion paths end in
                // notifyResult with the matching success value.
                uploadTask = ossClient.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                    @Override
                    public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                        handleSuccess(request, result);
                    }

                    @Override
                    public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        handleFailure(request, clientException, serviceException);
                    }

                    public void handleSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                        Logger2.logVerbose("MetisLogManager", "onSuccess");
                        notifyResult(true);
                    }

                    public void handleFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                        Logger2.logVerbose("MetisLogManager", "onFailure");
                        notifyResult(false);
                    }
                });
            } catch (Exception e) {
                // An exception while starting the upload is only printed, so no result reaches the
                // listener.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void notifyResult(boolean success) {
        if (listener != null) {
            // The listener receives the original source path, not the zip path, so callers get
            // back exactly what they passed in.
            listener.onUploadFinished(filePath, success);
        }

        if (deleteSourceAfterUpload) {
            //当zip文件和文件夹不一样时，删除这个一次性用了的文件
            if (!TextUtils.isEmpty(zipPath) && !TextUtils.equals(filePath, zipPath)) {
                deleteFile(zipPath);
            }
        }
    }

    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            // A missing file is ignored; a file that cannot be removed now is marked for deletion
            // when the VM exits.
            if (file.exists()) {
                boolean delResult = file.delete();
                if (!delResult) {
                    file.deleteOnExit();
                }
            }
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }
}

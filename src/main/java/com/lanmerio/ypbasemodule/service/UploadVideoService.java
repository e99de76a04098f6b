/*
 * Runs queued video uploads in the background for the signed-in user. Each start reads the stored
 * list of unfinished uploads, picks one by an intent index and hands it to an UploadTask. The task
 * fetches upload signatures, then does a multipart upload of the video, and of a trimmed music
 * file if one exists, to OSS. After that it publishes the video, binds the music and drops the
 * entry from the stored list. The shared `uploading` flag stops a second task from starting while
 * one runs. Inside the task, `published` and `bindState` join the separate video and music flows
 * in the synchronized `tryPublish`.
 */
package com.lanmerio.ypbasemodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.util.CommentRequestBuilder;
import com.lanmerio.ypbasemodule.util.StringUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.JsonUtils;
import com.lanmerio.ypbasemodule.report.ReportCmd138;
import com.lanmerio.ypbasemodule.report.ReportCmd185;
import com.lanmerio.ypbasemodule.service.api.VideoService;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.PublishModel;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.model.VideoSignatureModel;
import com.lanmerio.ypcommondefinemodule.model.VodModel;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import de.greenrobot.event.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台上传视频服务（阿里云直传）
 */

public class UploadVideoService extends Service {
    private final String tag = getClass().getName();
    private String userId;
    /**
     * Loaded on each accepted start. The same list object is handed to UploadTask, so the task's
     * clear-and-refill edits show up here too.
     */
    private List<UnfinishVideoUploadModel> unfinishedVideos = new ArrayList<>();       // 待上传的视频列表
    /**
     * Set after a task is started in onStartCommand and cleared in onUploadFinished. A start that
     * arrives while it is true only shows a toast.
     */
    private final AtomicBoolean uploading = new AtomicBoolean(false);

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Decides the return value: true keeps the service alive for redelivery, false stops it at
        // once.
        boolean notifyUploadStart = false;
        if (intent != null) {
            // A task is already running, so no second UploadTask is created; the start still
            // counts as accepted.
            if (uploading.get()) {
                notifyUploadStart = true;
                ToastUtil.showSuccessToast(getBaseContext().getString(R.string.ypbase_upload_video_uploading));
            } else {
                this.userId = (String) SharedPrefsHelper.getValue(this, "key_user_id", "");
                unfinishedVideos = AppUtils.getUnfinishUploadVideos(this, userId);
                if (unfinishedVideos != null && !unfinishedVideos.isEmpty()) {
                    notifyUploadStart = true;
                    int uploadIndex = intent.getIntExtra("key_upload_current_index", -1);
                    // Clamps the index to the list. A missing extra gives -1 and picks 0; index 5
                    // with 3 entries picks 0; index 2 with 3 entries picks 2.
                    int currIndex = uploadIndex < 0 || uploadIndex >= unfinishedVideos.size() ? 0 : uploadIndex;
                    UploadTask uploadTask = new UploadTask();
                    uploadTask.loadModel(unfinishedVideos, userId, unfinishedVideos.get(currIndex));
                    uploadTask.startUpload();
                    // Marked only after startUpload has returned. The signature request runs
                    // asynchronously, so the task is still in flight at this point.
                    uploading.compareAndSet(false, true);
                }
            }
        }
        // START_REDELIVER_INTENT makes the system hand the same intent, and so the same index,
        // back after a process kill.
        if (notifyUploadStart) {
            return START_REDELIVER_INTENT;
        } else {
            stopUploadService();
            return START_NOT_STICKY;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopUploadService();
    }

    /**
     * Shared end point for failures, for finished removals and for starts with nothing to do.
     */
    private void stopUploadService() {
        Logger2.logVerbose(tag, "stopSelf");
        stopSelf();
    }

    /**
     * 上传任务
     */
    class UploadTask {
        private final String tag = getClass().getName();

        private String userId;
        private String filePath;
        private String title;
        private String category;
        private long duration;
        private boolean original;
        private String videoId;
        private String videoFileId;
        private String coverUrl;
        private String fileName;        // 视频阿里云端文件

        private String originalMd5;     // 原始文件md5
        private String compressMd5;     // 压缩文件md5
        private String musicFileId;     // 音乐file_id
        private String musicName;
        private int musicId;
        private String originMusicPath;     // 原始音乐
        private String uploadedPath;
        private String activityId;

        /**
         * Last reported percentage as a string. updateProgress compares against it so that events
         * go out only in steps of at least 2 points, or at 100.
         */
        private String progress = "0";
        private int bindState = -1;      // -1未请求绑定, 0：请求中，1：绑定成功，2：绑定失败
        /**
         * Set once the video upload ends, either way. Progress callbacks check it so that late
         * callbacks post nothing.
         */
        private boolean finished = false;
        /**
         * Taken when the video upload is submitted; reportUploadTime measures from here.
         */
        private long startTime;
        /**
         * True only after the publish request succeeds. tryPublish does nothing until then.
         */
        private boolean published;
        /**
         * Music signature, kept so that buildBindParams can rebuild the same object key that
         * asyncUploadMusic used.
         */
        private VideoSignatureModel signature;

        /**
         * After loadModel this is the service's own list object, not a copy.
         */
        private List<UnfinishVideoUploadModel> uploadList = new ArrayList<>();

        private OSSAsyncTask videoUploadTask;
        private OSSAsyncTask musicUploadTask;

        public UploadTask() {
        }

        /**
         * A null model returns early and leaves every field at its default.
         */
        private void loadModel(List<UnfinishVideoUploadModel> list, String userId, UnfinishVideoUploadModel model) {
            if (model == null) {
                return;
            }
            this.uploadList = list;
            this.userId = userId;

            filePath = model.getFilePath();
            title = model.getTitle();
            coverUrl = model.getCoverUrl();
            // Must follow the coverUrl assignment, because it rewrites that field in place.
            resolveCoverUrl();
            original = model.isOriginal();
            category = model.getCategory();
            duration = model.getDuration();
            fileName = model.getFileName();
            compressMd5 = model.getVideoCutMd5();
            originalMd5 = model.getVideoMd5();

            musicName = model.getMusicName();
            musicId = model.getMusicId();
            activityId = model.getActivityId();
            originMusicPath = model.getOriginMusicPath();

            // Runs last, because it reads originMusicPath to choose the starting bindState.
            resetState();
        }

        /**
         * 重置状态数据
         */
        private void resetState() {
            published = false;
            finished = false;
            // bindState 0 means music is pending, and tryPublish waits for it. A missing file
            // clears the path and sets -1, so publishing goes straight to removal.
            if (!TextUtils.isEmpty(originMusicPath) && AppUtils.fileExists(originMusicPath)) {    // 如果有裁剪音乐文件
                bindState = 0;
            } else {
                originMusicPath = "";
                bindState = -1;
            }
        }

        /**
         * 开始上传
         */
        private void startUpload() {
            // The video and music signature requests run in parallel. Whichever flow finishes
            // second is the one that makes tryPublish act.
            requestVideoSign();
            //如果有裁剪音乐文件,请求获取签名
            if (!TextUtils.isEmpty(originMusicPath)) {
                requestMusicSign();
            }
        }

        /**
         * 获取真正的封面url
         */
        private void resolveCoverUrl() {
            if (coverUrl == null || !coverUrl.startsWith("http")) {
                coverUrl = "";
            } else {
                coverUrl = AppUtils.getPathFromUrl(coverUrl);
            }
        }

        /**
         * 上传背景音乐
         */
        public void asyncUploadMusic(final OSS oss, final String bucket, final String originMusicPath, final String coverPath, final String fileId) {
            Logger2.logVerbose(tag, "asyncUploadMusicFromLocalFile " + "bucket:" + bucket + ", uploadFilePath:" + originMusicPath + ", fileName:" + coverPath + ", fileId:" + fileId);
            boolean startTask = false;
            // The coverPath argument is used as the OSS object key; uploadMusicAsync passes
            // getMusicPath's result here.
            MultipartUploadRequest request = buildUploadRequest(bucket, originMusicPath, coverPath, fileId);
            if (request != null) {
                request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                    @Override
                    public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                        Logger2.logVerbose("UploadVideoProgressMusic", "currentSize: " + currentSize + " totalSize: " + totalSize);
                    }
                });
                // Recorded before submission so that buildBindParams can send it once the upload
                // succeeds.
                musicFileId = fileId;
                try {
                    musicUploadTask = oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                        @Override
                        public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                            Logger2.logVerbose(tag, "asyncUploadMusicFromLocalFile onSuccess");
                            // Both outcomes go through setBindState, which also retries tryPublish
                            // in case publishing has already finished.
                            setBindState(true);
                        }

                        @Override
                        public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                            Logger2.logVerbose(tag, "asyncUploadMusicFromLocalFile onFailure");
                            setBindState(false);
                        }
                    });
                    startTask = true;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // A null request or a thrown submit still moves bindState out of 0. Without this,
            // tryPublish would wait on the music forever.
            if (!startTask) {
                setBindState(false);
            }
        }

        /**
         * 直接上传
         */
        public void asyncUploadVideo(final OSS oss, final String bucket, final String uploadFilePath, final String fileName, String fileId) {
            Logger2.logVerbose(tag, "asyncUploadVideoFromLocalFile " + "bucket:" + bucket + ", uploadFilePath:" + uploadFilePath + ", fileName:" + fileName + ", fileId:" + fileId);
            boolean startTask = false;
            // Reuses a fileId already stored for this path, so a resumed upload keeps its id. It
            // also records the object key and a queuing status on the in-memory entry, without
            // saving them.
            fileId = updateFileId(uploadFilePath, fileName, fileId);
            MultipartUploadRequest request = buildUploadRequest(bucket, uploadFilePath, fileName, fileId);

            if (request != null) {
                // A previous run may have left "100" here. Resetting it lets the 2-point throttle
                // work again from 0.
                if (progress.equals("100")) {
                    progress = "0";
                }
                request.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
                    @Override
                    public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                        Logger2.logVerbose("UploadVideoProgressVideo", "currentSize: " + currentSize + " totalSize: " + totalSize);
                        if (!finished) {
                            // Maps upload bytes onto the 70–100 display range; see updateProgress.
                            updateProgress(uploadFilePath, currentSize, totalSize);
                        }
                    }
                });
                // This id, which may be the reused one, is what buildPublishParams sends as
                // file_id.
                videoFileId = fileId;
                try {
                    startTime = System.currentTimeMillis();
                    videoUploadTask = oss.asyncMultipartUpload(request, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
                        @Override
                        public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                            // Set only on success. clearFileName and removeFromList find the
                            // stored entry by this path.
                            uploadedPath = uploadFilePath;
                            onUploadFinished(true);
                        }

                        @Override
                        public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException) {
                            onUploadFinished(false);
                        }
                    });
                    startTask = true;
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            // Runs the same failure path as a failed upload: a failure event, an interrupted
            // status in storage, and a report.
            if (!startTask) {
                onUploadFinished(false);
                stopUploadService();
            }
        }

        /**
         * 获取视频上传签名
         */
        private void requestVideoSign() {
            VideoService.fetchSignature(new TypedCallback<VideoSignatureModel>() {
                @Override
                public void onResult(VideoSignatureModel result) {
                    Logger2.logVerbose(tag, "accessVideoSign onSuccess.");
                    // Runs on whatever thread the callback uses; uploadVideoAsync moves the OSS
                    // work to its own thread.
                    uploadVideoAsync(result);
                }

                @Override
                public void onFailure(int code, String message) {
                    Logger2.logVerbose(tag, "accessVideoSign onFail. " + message);
                    // A signature failure goes through onUploadFinished(false), so the stored
                    // entry is marked interrupted and `uploading` is cleared.
                    onUploadFinished(false);
                }
            });
        }

        /**
         * 获取音乐上传签名
         */
        private void requestMusicSign() {
            VideoService.fetchSignatureById(CommentRequestBuilder.buildFileParams(""), new TypedCallback<VideoSignatureModel>() {
                @Override
                public void onResult(VideoSignatureModel result) {
                    Logger2.logVerbose(tag, "accessMusicSign onSuccess");
                    // Stored for later use by getMusicPath in buildBindParams, besides being
                    // passed on for the upload.
                    signature = result;
                    uploadMusicAsync(signature);
                }

                @Override
                public void onFailure(int code, String message) {
                    Logger2.logVerbose(tag, "accessMusicSign onFail. " + message);
                    // Music failure sets bindState 2. Publishing then ends in a plain removal,
                    // with no binding.
                    setBindState(false);
                }
            });
        }

        /**
         * Success and failure both remove the entry. A failed bind never keeps the video queued.
         */
        private void bindMusic() {
            JSONObject requestParams = buildBindParams();
            String encryptParams = CommentRequestBuilder.encryptParams(requestParams);
            Logger2.logVerbose(tag, "bindMusic " + requestParams.toString());

            VideoService.sendVideoRequest(encryptParams, new TypedCallback<Object>() {
                @Override
                public void onResult(Object result) {
                    Logger2.logVerbose(tag, "bindMusic onSuccess");
                    removeFromList();
                }

                @Override
                public void onFailure(int code, String message) {
                    Logger2.logVerbose(tag, "bindMusic onFail. " + message);
                    removeFromList();
                }
            });
        }

        /**
         * 更新未上传视频为网络中断状态
         */
        private void markNetworkInterrupted(String filePath) {
            // Reloads the list from storage first. In-memory edits such as updateFileId's are
            // replaced by the saved values, and only the first entry with a matching path gets the
            // interrupted status.
            uploadList.clear();
            uploadList.addAll(AppUtils.getUnfinishUploadVideos(UploadVideoService.this, userId));
            for (int i = 0; i < uploadList.size(); i++) {
                if (filePath.equals(uploadList.get(i).getFilePath())) {
                    uploadList.get(i).setStatus(AppUtils.getStringRes(R.string.ypbase_network_interruption));
                    break;
                }
            }
            AppUtils.saveUnfinishUploadVideos(UploadVideoService.this, userId, uploadList);
        }

        /**
         * 清除fileName
         */
        private void clearFileName(String filePath) {
            // Same reload-then-save pattern. Clearing the stored object key after a successful
            // upload means a later run of that entry builds a fresh key from its signature.
            uploadList.clear();
            uploadList.addAll(AppUtils.getUnfinishUploadVideos(UploadVideoService.this, userId));
            for (int i = 0; i < uploadList.size(); i++) {
                if (filePath.equals(uploadList.get(i).getFilePath())) {
                    uploadList.get(i).setFileName("");
                    break;
                }
            }
            AppUtils.saveUnfinishUploadVideos(UploadVideoService.this, userId, uploadList);
        }

        /**
         * 上传视频
         */
        private void uploadVideoAsync(VideoSignatureModel signature) {
            final VideoSignatureModel model = signature;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Client creation and submission happen on a new thread rather than on the
                    // signature callback's thread.
                    OSS oss = createOssClient(model);
                    // Default key is path + file_id + ".mp4", so path "v/" and id "abc" give
                    // "v/abc.mp4". A stored fileName overrides it, so a retry writes to the same
                    // object.
                    String videoName = model.getPath() + model.getFile_id() + ".mp4";
                    if (!TextUtils.isEmpty(fileName)) {
                        videoName = fileName;
                    }
                    asyncUploadVideo(oss, model.getBucket(), filePath, videoName, model.getFile_id());
                }
            }).start();
        }

        /**
         * 上传失败
         */
        private void onUploadFailed() {
            // Posts the same failure event that publishVideo's failure branch posts, then saves
            // the interrupted status before stopping.
            EventBus.getDefault().post(new PublishVideoProgressEvent(0, -2, 0));
            markNetworkInterrupted(filePath);
            stopUploadService();
            reportUploadFailed();
        }

        /**
         * 更新视频文件名
         */
        private String updateFileId(String filePath, String fileName, String fileId) {
            // Only the first entry whose path matches is updated. If none match, the signature's
            // fileId is returned unchanged.
            for (int i = 0; i < uploadList.size(); i++) {
                if (uploadList.get(i).getFilePath().equals(filePath)) {
                    uploadList.get(i).setFileName(fileName);
                    uploadList.get(i).setStatus(AppUtils.getStringRes(R.string.ypbase_queuing));
                    if (TextUtils.isEmpty(uploadList.get(i).getFileId())) {
                        uploadList.get(i).setFileId(fileId);
                    } else {
                        fileId = uploadList.get(i).getFileId();
                    }
                    break;
                }
            }
            return fileId;
        }

        /**
         * 更新上传进度
         */
        private void updateProgress(String filePath, long currentSize, long totalSize) {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(0);
            // Example: 512000 of 1024000 bytes formats as "50".
            String result = numberFormat.format((float) currentSize / (float) totalSize * 100);
            // With progress at "47" the difference is 3, which passes the check; with "49" it is 1
            // and the update is skipped.
            int subIntProgress = (int) (Integer.valueOf(result).intValue() - Integer.valueOf(progress).intValue());
            if (subIntProgress >= 2 || result.equals("100")) {
                // 上传进度映射到总进度的70~100
                int width = (int) (0.3 * Integer.valueOf(result).intValue());
                int displayProgress = 70 + width;
                EventBus.getDefault().post(new PublishVideoProgressEvent(0, 0, displayProgress));
                progress = result;
            }
        }

        /**
         * 视频上传完成
         */
        private void onUploadFinished(boolean successed) {
            // Set before anything else, so that progress callbacks racing with completion stop
            // posting events.
            finished = true;
            if (successed) {
                EventBus.getDefault().post(new PublishVideoProgressEvent(0, 100, 100));
                startPublish();
            } else {
                onUploadFailed();
            }
            // Cleared after either outcome, so a later start can launch a new task.
            uploading.compareAndSet(true, false);
        }

        /**
         * 设置背景音乐绑定状态
         */
        synchronized private void setBindState(boolean success) {
            // Synchronized together with tryPublish, since the music callbacks and the publish
            // callback can arrive on different threads.
            bindState = success ? 1 : 2;
            tryPublish();
        }

        /**
         * 开始发布流程
         */
        private void startPublish() {
            // Removes the stored object key before publishing; uploadedPath was set in the success
            // callback.
            clearFileName(uploadedPath);
            publishVideo();
        }

        /**
         * 发布完成后绑定音乐或移出列表
         */
        synchronized private void tryPublish() {
            // Acts only once published is true and bindState is not 0. Example: if the music is
            // still uploading (0) when publish succeeds, nothing happens here. A later
            // setBindState(true) sets 1 and calls bindMusic.
            if (published && (bindState == -1 || bindState == 1 || bindState == 2)) {
                if (bindState == 1) {
                    bindMusic();
                } else {
                    removeFromList();
                }
            }
        }

        /**
         * 删除列表里已完成上传的视频
         */
        private void removeFromList() {
            // Skips null entries and entries with empty paths. The first entry matching
            // uploadedPath is removed, saved and reported.
            for (int i = 0; i < uploadList.size(); i++) {
                String currFile = "";
                if (uploadList.get(i) != null) {
                    currFile = uploadList.get(i).getFilePath();
                }
                if (StringUtils.isEmpty(currFile)) {
                    continue;
                }
                if (currFile.equals(uploadedPath)) {
                    // Files are deleted only for entries flagged for it; the trimmed music file
                    // goes with the video.
                    if (uploadList.get(i).isNeedDeleteAfterFinished()) {    // 上传结束后删除导出的视频文件
                        AppUtils.deleteRecursively(uploadedPath);
                        if (!TextUtils.isEmpty(originMusicPath)) {
                            AppUtils.deleteRecursively(originMusicPath);
                        }
                    }
                    long exportedTime = uploadList.get(i).getExportTime();
                    uploadList.remove(i);

                    AppUtils.saveUnfinishUploadVideos(UploadVideoService.this, userId, uploadList);
                    reportUploadTime(exportedTime);
                    break;
                }
            }
            // Runs even when no entry matched, so the service ends after every bind or removal.
            stopUploadService();
        }

        /**
         * 发布请求(创建视频)
         */
        private void publishVideo() {
            JSONObject requestParams = buildPublishParams();

            String encryptParams = CommentRequestBuilder.encryptParams(requestParams);
            VideoService.publish(encryptParams, new TypedCallback<PublishModel>() {
                @Override
                public void onResult(PublishModel result) {
                    Logger2.logVerbose(tag, "publish onSuccess.");
                    if (result != null) {
                        // videoId goes into the bind request. A null result leaves it as it was
                        // but still counts as published.
                        videoId = result.getVideo_id();
                    }
                    published = true;
                    tryPublish();
                }

                @Override
                public void onFailure(int code, String message) {
                    Logger2.logVerbose(tag, "publish onFail. " + message);

                    EventBus.getDefault().post(new PublishVideoProgressEvent(0, -2, 0));

                    // The entry is not marked interrupted here, so its stored status stays as it
                    // was.
                    stopUploadService();
                    reportUploadFailed();
                }
            });
        }

        /**
         * 上传失败上报
         */
        private void reportUploadFailed() {
            new ReportCmd185("1").reportImmediatelly();
        }

        /**
         * 上报上传时间信息
         */
        private void reportUploadTime(long exportedTime) {
            // Time from video submission to removal. Example: 5000 ms of upload plus an exportTime
            // of 2000 reports "5000" and then "7000".
            long wholeTime = System.currentTimeMillis() - startTime;
            new ReportCmd138("3", "" + wholeTime).reportImmediatelly();
            new ReportCmd138("4", "" + (wholeTime + exportedTime)).reportImmediatelly();
        }

        /**
         * 发布请求参数
         */
        private JSONObject buildPublishParams() {
            // A JSONException stops filling at that key, and the partly filled object is still
            // returned and sent.
            JSONObject object = new JSONObject();
            try {
                object.put("file_id", videoFileId);
                object.put("title", title);
                object.put("cover_image", coverUrl);
                object.put("is_original", original ? 1 : 0);
                object.put("origin", 1);
                object.put("compress_md5", compressMd5);
                object.put("original_md5", originalMd5);
                // Empty tags, music names and activity ids are sent as "" rather than left out.
                object.put("tags", TextUtils.isEmpty(category) ? "" : category);
                object.put("music_id", musicId);
                object.put("music_name", TextUtils.isEmpty(musicName) ? "" : musicName);
                object.put("category", 30);
                object.put("activity_id", TextUtils.isEmpty(activityId) ? "" : activityId);
            } catch (JSONException je) {
                ThrowableExtension.printStackTrace(je);
            }
            return object;
        }

        private JSONObject buildBindParams() {
            JSONObject object = new JSONObject();
            try {
                object.put("video_id", videoId);
                // 1 when a trimmed music path survived resetState's file check, otherwise 0.
                object.put("type", TextUtils.isEmpty(originMusicPath) ? 0 : 1);
                // Display name is "@" + the user's nickname + a localized suffix string.
                object.put("name", "@" + AppUtils2.getUserNickname(UploadVideoService.this) + AppUtils.getStringRes(R.string.ypbase_origin_music));
                object.put("file_id", TextUtils.isEmpty(musicFileId) ? "" : musicFileId);
                // Rebuilds the key the music was uploaded under from the stored music signature.
                object.put("file_path", getMusicPath(signature));
                object.put("duration", duration);
            } catch (JSONException je) {
                ThrowableExtension.printStackTrace(je);
            }
            return object;
        }

        /**
         * 获取音乐路径
         */
        private String getMusicPath(VideoSignatureModel model) {
            // No music signature, as when no music was uploaded, gives an empty path.
            if (model == null) {
                return "";
            }
            // Same pattern as the video key but with ".mp3", e.g. path "m/" and id "x1" give
            // "m/x1.mp3".
            return (model.getPath() + model.getFile_id() + ".mp3");
        }

        /**
         * 上传音乐
         */
        private void uploadMusicAsync(final VideoSignatureModel signature) {
            // Mirrors uploadVideoAsync: the client and submission run on a new thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OSS oss = createOssClient(signature);
                    String musicCoverId = getMusicPath(signature);
                    asyncUploadMusic(oss, signature.getBucket(), originMusicPath, musicCoverId, signature.getFile_id());
                }
            }).start();
        }
    }

    /**
     * 构建上传请求
     */
    public static MultipartUploadRequest buildUploadRequest(String bucket, String filePath, String fileName, String fileId) {
        // Returns null if the SDK constructor throws; each caller treats null as an upload that
        // never started.
        MultipartUploadRequest request = null;
        try {
            request = new MultipartUploadRequest<>(bucket, fileName, filePath);
        } catch (Exception e) {
            return request;
        }
        // Asks the SDK to verify CRC64 checksums on the uploaded data.
        request.setCRC64(OSSRequest.CRC64Config.YES);
        // Parts of 102400 bytes (100 KiB); a 1048576-byte file is sent as 11 parts, the last one
        // partial.
        request.setPartSize(102400L);

        //自定义metadata
        VodModel vibrateModel = new VodModel();
        VodModel.VodEntity vibrateEntity = new VodModel.VodEntity();
        vibrateEntity.setUserData(fileId);
        vibrateModel.setVod(vibrateEntity);
        ObjectMetadata objectMetadata = new ObjectMetadata();
        String base64String = AppUtils.encodeBase64(JsonUtils.toJson(vibrateModel));
        objectMetadata.addUserMetadata("x-oss-notification", base64String);
        Log.e("base64", base64String);
        request.setMetadata(objectMetadata);
        return request;
    }

    /**
     * 创建阿里云上传实例
     */
    public static OSS createOssClient(VideoSignatureModel signature) {
        // Uses the temporary STS key, secret and token from the signature, so each upload needs a
        // fresh signature.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(signature.getAccess_key_id(), signature.getAccess_key_secret(), signature.getSecurity_token());
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, a single concurrent request and up to two retries
        // per failed request.
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(1);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        // Uses the endpoint from the signature and a context taken from the AppContext manager.
        return new OSSClient(AppContext.getManager().getStartActivityContext(), signature.getEnd_point(), credentialProvider, conf);
    }

}

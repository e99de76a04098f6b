/*
 * Uploads a local image and downloads a URL to a file through the shared ApiClient, and builds a
 * path name for downloads. upload wraps the file as a multipart part named uploadFile and sends it
 * with the signed token. It then reports the data, the server failure or a stream error through a
 * TypedCallback. download runs on its own ten-thread pool, where the DownloadCallback turns the
 * response stream into a File; onSuccess then runs on the Android main thread, and errors go to
 * DownloadSubscriber plus a report of the URL. newDownloadPath only builds a string and touches no
 * files.
 */
package com.lanmerio.ypbasemodule.service.api;

import io.reactivex.functions.Consumer;
import io.reactivex.Scheduler;

import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.UploadImageModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.download.DownloadCallback;
import com.lanmerio.ypnetmodule.download.DownloadSubscriber;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件相关的一些Api，比如上传等等
 */
public class FileService {
    /**
     * Public, unlike the client fields of the other services, so outside code can reach this same
     * instance as FileService.api.
     */
    public static ApiClient api = ApiClient.getInstance();

    // 下载使用的线程池及其调度器
    private static ExecutorService executor = Executors.newFixedThreadPool(10);
    /**
     * Backed by the fixed pool of ten threads; the download stream subscribes on it and saves to
     * file on it, so at most ten such tasks run at once.
     */
    private static Scheduler scheduler = io.reactivex.schedulers.Schedulers.from(executor);

    /**
     * 上传图片
     *
     * @param imagePath 图片储存的本地路径
     * @param callback  上传回调，返回的上传结果
     */
    public static void upload(String imagePath, final TypedCallback<UploadImageModel> callback) {
        final String token = AppUtils2.signToken(AppUtils2.getCurrentUserToken());
        ParamBuilder.create().put("token", token);

        File file = new File(imagePath);
        // A missing file is reported to the callback right away as a failure with code -1 and an
        // empty message.
        if (!file.exists() || file == null) {
            callback.onFailure(-1, "");
            return;
        }
        // The whole file is the request body, typed multipart/form-data, and is sent as form field
        // uploadFile under its own name; for example /sdcard/a.jpg is sent as a.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("uploadFile", file.getName(), requestBody);

        api.getService().uploadFile(token, fileBody)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Consumer<ApiResponse>) uploadImageModelApiResponse -> {
                    if (uploadImageModelApiResponse.isSuccess()) {
                        ((TypedCallback) callback).onResult(uploadImageModelApiResponse.getData());
                    } else {
                        callback.onFailure(uploadImageModelApiResponse.getCode(), uploadImageModelApiResponse.getMessage());
                    }
                }, throwable -> {
                    // Stream errors here use -1, the same code as a missing file, rather than the
                    // -110 the other services use.
                    callback.onFailure(-1, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/upload/uploadFile");
                });
    }

    /**
     * 下载某个url地址的内容
     */
    public static void download(final String url, final DownloadCallback<File> callback) {
        // Steps run in this order: the body becomes an InputStream, callback.saveToFile consumes
        // it into a File, and only then does onSuccess run on the main thread. An error in any
        // step skips the rest and reaches onError below.
        api.getService().downloadFile(url)
                .subscribeOn(scheduler)
                .observeOn(scheduler)
                .map(body -> body.byteStream())
                .observeOn(scheduler)
                .map(IS -> callback.saveToFile(IS))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext((Consumer<File>) file -> callback.onSuccess(file))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(new DownloadSubscriber<File>(callback) {
                    @Override
                    public void onError(Throwable e) {
                        // The call to super keeps DownloadSubscriber's own error handling of the
                        // callback; the report of the URL is sent after it.
                        super.onError(e);
                        Cmd185Reporter.reportEvent(url);
                    }
                });
    }

    /**
     * 拼接一个用于下载的路径
     */
    public static String newDownloadPath() {
        StringBuilder builder = new StringBuilder();
        // The result is the cache directory's path followed directly by _download_, the current
        // millis, an underscore and a number from 0 to 99, e.g. <cache>_download_<millis>_42.
        // Because no separator is added, this names a sibling of the cache directory, not a file
        // inside it.
        builder.append(AppContext.getContext().getCacheDir().getAbsolutePath())
                .append("_download_")
                .append(System.currentTimeMillis())
                .append("_")
                .append((int) (Math.random() * 100));
        return builder.toString();
    }
}

/*
 * Receives a downloaded body, writes it to a file and relays progress events to abstract hooks.
 * Construction registers on the RxBus topic "rx_file_callback". While the body is read,
 * ProgressResponseBody posts maps to that topic carrying either progress and total or a complete
 * marker, and subscribe turns them into onProgress and onComplete calls. saveToFile drains the
 * stream into filePath and then unregisters, so progress delivery ends once writing ends, and
 * DownloadSubscriber also unregisters on error. Subclasses supply onStart, onProgress, onSuccess,
 * onFailure and onComplete.
 */
package com.lanmerio.ypnetmodule.download;

import com.lanmerio.ypnetmodule.rxbus.RxBus;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class DownloadCallback<T> {
    /**
     * Destination path given at construction; saveToFile replaces any file already there.
     */
    private String filePath;

    /**
     * Processor returned by RxBus.register, kept so that unsubscribe can hand the same instance
     * back to unregister.
     */
    private io.reactivex.processors.FlowableProcessor<Map> subscription;

    /**
     *
     * @param filePath is for save file
     */
    public DownloadCallback(String filePath) {
        this.filePath = filePath;
        // Registering here means progress events are listened for from the moment the callback
        // exists, before any body is read.
        subscribe();
    }

    /**
     * write stream to file
     * @param in
     * @return download file
     */
    public File saveToFile(InputStream in) {
        // Any existing file is deleted first so the output starts empty, then the input is copied
        // in 1024-byte chunks until read returns -1. Failures while copying or closing go to
        // onFailure instead of being thrown, and the File is returned in every case, so onFailure
        // is the only signal of a failed write.
        File downloadFile = new File(filePath);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(downloadFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception e) {
            onFailure(e);
        } finally {
            // Unregistering in finally stops progress delivery whether the copy succeeded or
            // failed. Each stream is closed in its own try, so a failure closing the input still
            // lets the output close.
            unsubscribe();
            try {
                in.close();
            } catch (IOException e) {
                onFailure(e);
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    onFailure(e);
                }
            }
        }

        return downloadFile;
    }

    /**
     * Buffers and serializes bus events, passes them through IoSchedulerTransformer and dispatches
     * each map by its keys. The casts expect progress as an Integer and total as a Long, which is
     * how ProgressResponseBody boxes them. A map holding both progress and total is treated as
     * progress even if it also holds complete, and stream errors are ignored.
     */
    private void subscribe() {
        subscription = RxBus.getInstance().register("rx_file_callback", Map.class);
        subscription
                .onBackpressureBuffer()
                .serialize()
                .compose(new IoSchedulerTransformer<>())
                .subscribe((Map map) -> {
                    if(map.containsKey("progress") && map.containsKey("total")) {
                        onProgress((int)map.get("progress"), (long)map.get("total"));
                    } else if(map.containsKey("complete")) {
                        onComplete();
                    }
                }, (Throwable t) -> {});
    }

    /**
     * stop listening for download events
     */
    public void unsubscribe() {
        // Called from saveToFile and from DownloadSubscriber.onError; a null subscription makes it
        // a no-op.
        if(subscription != null) {
            RxBus.getInstance().unregister("rx_file_callback", subscription);
        }
    }

    /**
     * Invoked by DownloadSubscriber when the subscription starts.
     */
    abstract public void onStart();

    /**
     *
     * @param process
     * @param total of download file
     */
    abstract public void onProgress(int process, long total);

    /**
     * download resource
     * @param t
     */
    abstract public void onSuccess(T t);

    /**
     * when error
     * @param t
     */
    abstract public void onFailure(Throwable t);

    /**
     * when download completes
     */
    abstract public void onComplete();
}

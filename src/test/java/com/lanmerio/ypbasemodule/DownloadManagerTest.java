/*
 * Downloads a music file from a local BackendServer through DownloadManager and checks the stored
 * file and the progress callbacks. FileDownloader's service is built and bound in this process and
 * its messages are routed back to the app side; only then is the manager initialised and a task
 * prepared and started. The loop advances the main looper until onCompleted gives a path, which is
 * then compared with the task's path and the served file's length.
 */
package com.lanmerio.ypbasemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.ypbasemodule.download.DownloadListener2;
import com.lanmerio.ypbasemodule.download.DownloadManager;
import com.lanmerio.ypbasemodule.download.DownloadTask;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** The download manager fetches a music file into storage and tells its progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    /**
     * -1 until the first progress callback; the test only needs one callback to have arrived.
     */
    private int progress = -1;
    /**
     * Set by onCompleted; the wait ends once it is not null.
     */
    private String done;

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void musicFileIsDownloadedToStorageWithProgress() throws Exception {
        String base = BackendServer.start();
        TestApp.install();
        Application app = RuntimeEnvironment.getApplication();
        // FileDownloader runs its downloads in its own service: bind it in this process.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // A bind request for the service's component now gets this binder, so the manager's
        // connection reaches the service created above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // in one process the service's handler takes the app's message flow: it goes back to the app's side
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        DownloadManager.getInstance().init(app);

        DownloadTask music = new DownloadTask();
        music.setUrl(base + "/files/music_601.mp3");
        // prepareTask gives back the task whose id starts it and whose path the completed download
        // must report.
        DownloadTask task = DownloadManager.getInstance().prepareTask(music, music.getUrl());
        DownloadManager.getInstance().startTask(task.getTaskId(), new DownloadListener2() {
            @Override
            public void onProgress(int taskId, long soFarBytes, long totalBytes, long speed, int percent) {
                progress = percent;
            }

            @Override
            public void onCompleted(int taskId, String path) {
                done = path;
            }
        });

        // Up to 400 rounds; each moves the main looper's clock on by 50 ms so delayed messages
        // run, and sleeps 25 ms for the download thread.
        for (int i = 0; i < 400 && done == null; i++) {
            // FileDownloader hands its messages to the main thread with a small delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertEquals(task.getPath(), done);
        // A length equal to the served file's shows the whole file was written.
        assertEquals(BackendAccess.file("music_601.mp3").length(), new File(done).length());
        assertTrue(progress >= 0);
    }
}

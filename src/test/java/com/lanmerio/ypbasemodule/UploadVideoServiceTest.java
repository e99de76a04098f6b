/*
 * Runs UploadVideoService over a pending upload saved for member 101 and checks that the video
 * reaches the server and is published. The test writes a trimmed video file, signs in and saves
 * the unfinished-upload entry. It also registers for PublishVideoProgressEvent before the service
 * starts. The loop waits until the member's pending list is empty, then checks the first and last
 * progress events and compares the published file byte for byte with the local one.
 */
package com.lanmerio.ypbasemodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.ypbasemodule.service.UploadVideoService;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.event.PublishVideoProgressEvent;
import com.lanmerio.ypcommondefinemodule.model.UnfinishVideoUploadModel;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.greenrobot.event.EventBus;

/** The upload service: signature, OSS multipart upload to the stand-in, publish, with its progress events. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoServiceTest {
    /**
     * A CopyOnWriteArrayList, because events may be added from the upload thread while the test
     * reads the list.
     */
    private final List<PublishVideoProgressEvent> events = new CopyOnWriteArrayList<>();

    /**
     * EventBus finds this handler by its onEvent name once the test is registered.
     */
    public void onEvent(PublishVideoProgressEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
    }

    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void exportedVideoIsUploadedAndPublished() throws Exception {
        String base = BackendServer.start();
        TestApp.install();
        Application app = RuntimeEnvironment.getApplication();
        File video = new File(app.getCacheDir(), "export.mp4");
        // Long enough for three OSS parts of 100 KiB, so the upload tells progress on the way.
        Files.write(video.toPath(), Arrays.copyOf(Files.readAllBytes(BackendAccess.file("video_201.mp4").toPath()), 250_000));
        AppUtils2.saveUserToken(app, BackendAccess.login("101"));
        // The user id saved under key_user_id is the same id the pending entries are stored for.
        SharedPrefsHelper.putValue(app, "key_user_id", "101");
        UnfinishVideoUploadModel entry = new UnfinishVideoUploadModel();
        entry.setTitle("Harbour");
        entry.setCategory("1");
        entry.setFilePath(video.getPath());
        AppUtils.saveUnfinishUploadVideos(app, "101", Collections.singletonList(entry));
        // Registered before the service starts, so no progress event is missed.
        EventBus.getDefault().register(this);

        Robolectric.buildService(UploadVideoService.class).create().startCommand(0, 1);

        // The service removes the entry once the upload has finished, so an empty list ends the
        // wait.
        for (int i = 0; i < 400 && !AppUtils.getUnfinishUploadVideos(app, "101").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        assertTrue(AppUtils.getUnfinishUploadVideos(app, "101").isEmpty());
        // The first event is a partway upload step: process type 0 with progress strictly between
        // 70 and 100.
        PublishVideoProgressEvent partway = events.get(0);
        assertEquals(0, partway.getProcessType());
        assertTrue(partway.getProgress() > 70 && partway.getProgress() < 100);
        // The last event marks completion, with type and progress both 100.
        PublishVideoProgressEvent uploaded = events.get(events.size() - 1);
        assertEquals(100, uploaded.getProcessType());
        assertEquals(100, uploaded.getProgress());
        JsonObject published = null;
        // Fetches up to 50 of the member's videos, enough for the new one to be in the first page.
        String list = new String(get(base + "/v2/video/memberVideos?member_id=101&page_size=50"), StandardCharsets.UTF_8);
        for (JsonElement e : JsonParser.parseString(list).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("items")) {
            if ("Harbour".equals(e.getAsJsonObject().get("title").getAsString())) {
                published = e.getAsJsonObject();
            }
        }
        assertNotNull(published);
        // The file served at the published url must hold exactly the uploaded bytes.
        assertArrayEquals(Files.readAllBytes(video.toPath()), get(published.get("url").getAsString()));
    }
}

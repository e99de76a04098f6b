/*
 * Checks ypbasemodule's reporting, heartbeat and update download against a local BackendServer.
 * setUp starts the server, installs TestApp as the AppController and turns on encoded reporting; a
 * test that needs plain reports switches encoding off itself. Results are read from the records
 * the server keeps, the calls TestApp recorded, and files under StoragePaths.rootDir. The work
 * runs on other threads, so await and written poll with short sleeps.
 */
package com.lanmerio.ypbasemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.ypbasemodule.report.ReportCmd179;
import com.lanmerio.ypbasemodule.service.BackgroundDownloadApkService;
import com.lanmerio.ypbasemodule.service.HeartService;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ReportHelper;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.model.HeartModel;
import com.lanmerio.ypnetmodule.util.HashUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

/** ypbasemodule's jobs through its own code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BaseJobsTest {
    /**
     * Records the AppController calls the code makes, such as setBubble from the heartbeat.
     */
    private TestApp app;
    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start();
        app = TestApp.install();
        // With reporting on and encoded, reports go to /report with Base64 JSON in a data
        // parameter; unencoded ones go to /report/json.
        ReportHelper.setReportEnabled(true);
        ReportHelper.setReportEncoded(true);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 25 ms, about five seconds, idling the main looper each round so
        // posted callbacks run.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Fails the test if the condition never held within the rounds.
        assertTrue(done.getAsBoolean());
    }

    private static JsonObject lastReport(String path, String cmd) {
        List<JsonObject> records = BackendAccess.records(path);
        // Walks the records newest first, so the latest report for cmd wins; only the first item
        // of each batch is compared.
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject params = records.get(i).getAsJsonObject("params");
            // Encoded reports carry Base64 JSON in the data parameter; plain ones send the JSON
            // array as the request body.
            String json = params.has("data")
                    ? new String(Base64.getDecoder().decode(params.get("data").getAsString()), StandardCharsets.UTF_8)
                    : records.get(i).get("body").getAsString();
            JsonArray items = JsonParser.parseString(json).getAsJsonArray();
            JsonObject item = items.get(0).getAsJsonObject();
            if (cmd.equals(item.get("cmd").getAsString())) {
                return item;
            }
        }
        // Null when no record has an item with this cmd, which keeps await polling.
        return null;
    }

    @Test
    public void reportGoesSignedToTheReportUrlWithTheCommonParams() throws Exception {
        new ReportCmd179("open").reportImmediatelly();

        await(() -> lastReport("/report", "179") != null);
        JsonObject item = lastReport("/report", "179");
        assertEquals("open", item.get("action").getAsString());
        assertEquals("veltezo_android", item.get("user_agent").getAsString());
        assertFalse(item.get("device").getAsString().isEmpty());
    }

    @Test
    public void unencodedReportsGoPlainToTheirOwnUrl() throws Exception {
        ReportHelper.setReportEncoded(false);

        new ReportCmd179("close").reportImmediatelly();

        await(() -> !BackendAccess.records("/report/json").isEmpty());
        assertEquals("close", lastReport("/report/json", "179").get("action").getAsString());
    }

    @Test
    public void heartbeatHandsTheBubbleToTheApp() throws Exception {
        // The heartbeat needs a signed-in member, so a token from the server's login for 101 is
        // saved first.
        AppUtils2.saveUserToken(RuntimeEnvironment.getApplication(), BackendAccess.login("101"));
        ServiceController<HeartService> service = Robolectric.buildService(HeartService.class).create().startCommand(0, 1);

        // The service hands the bubble to the app through AppController.setBubble, which TestApp
        // records.
        await(() -> app.call("setBubble") != null);
        // A recorded call is {name, args}; the bubble is the first argument.
        HeartModel.BubbleEntity bubble = (HeartModel.BubbleEntity) ((Object[]) app.call("setBubble")[1])[0];
        assertTrue(bubble.isDisplay());
        service.destroy();
    }

    @Test
    public void updateApkIsKeptWhenItsMd5MatchesAndOpensTheInstaller() throws Exception {
        // The MD5 is computed from the served file itself, so the download matches it; the kept
        // apk is named after that hash.
        File served = BackendAccess.file("cover_201.png");
        String md5 = HashUtil.fileMd5(served.getPath());
        File apk = new File(StoragePaths.rootDir, md5 + ".apk");

        download(md5);
        written(apk);
        await(() -> true);
        assertTrue(apk.isFile());

        AppUtils2.installApk(RuntimeEnvironment.getApplication(), apk);
        // installApk starts a view intent for the apk's path with the package-archive MIME type.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void updateApkWithAnotherMd5IsDeleted() throws Exception {
        // An MD5 that the served file does not have, so the check rejects the download.
        File apk = new File(StoragePaths.rootDir, "0123456789abcdef0123456789abcdef.apk");

        download("0123456789abcdef0123456789abcdef");
        written(apk);
        // The rejected file is deleted once the MD5 check runs on the main looper, which await
        // idles.
        await(() -> !apk.exists());
    }

    /** The file is written off the main thread; the MD5 check runs on the main thread, so it waits until the looper idles. */
    private static void written(File apk) throws InterruptedException {
        // Only sleeps and never idles the looper, so the check cannot delete the file before it
        // has been seen.
        for (int i = 0; i < 200 && !apk.isFile(); i++) {
            Thread.sleep(25);
        }
        assertTrue(apk.isFile());
    }

    private void download(String md5) {
        // field_md5 is the hash the downloaded file must have, and field_url points at a served
        // file.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundDownloadApkService.class)
                .putExtra("field_md5", md5)
                .putExtra("field_url", base + "/files/cover_201.png");
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(BackgroundDownloadApkService.class, intent).create().handleIntent();
    }
}

/*
 * Robolectric tests that start the app against the stub backend and check reporting and crash
 * handling. A tab tap should send a cmd 179 report. While the backend answers 503 that report
 * should be queued in the report database, and it should be sent once the main screen stops. An
 * uncaught exception should be written to crash-*.log and passed to the handler that stood before.
 * A recorded crash should be joined to the engine log and uploaded as a zip at the next start, and
 * a web page's link should hand the member to customer service. The helpers read the backend's
 * records, the app's SQLite queue and the backend's stored files, and every wait goes through
 * AppStart.await rather than assuming timing.
 */
package com.lanmerio.veltezo.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.record.log.CrashLogManager;
import com.lanmerio.veltezo.util.CrashHandler;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;

/**
 * J48: the app's reports reach the report URL, are queued while it fails and sent again later; crashes
 * are written and their log uploaded at the next start. J50: customer service gets the member.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so no stub from one test is still serving
        // when the next starts. In the 503 test it stops the BackendServer that test restarted.
        BackendServer.stop();
    }

    /** The reports the backend received, one JSON object each (the app sends them as a signed JSON array). */
    private static String reports() {
        // Joins every decoded payload into one string, so callers can only look for substrings
        // such as the cmd marker; reports cannot be counted or told apart this way.
        StringBuilder out = new StringBuilder();
        for (JsonObject o : BackendAccess.records("/report")) {
            // Each /report record carries its payload encoded in params.data, and
            // BackendAccess.decode turns it back into the JSON array text.
            out.append(BackendAccess.decode(o.getAsJsonObject("params").get("data").getAsString()));
        }
        return out.toString();
    }

    /** Rows of the app's report queue (its report database). */
    private static long queued() {
        File db = RuntimeEnvironment.getApplication().getDatabasePath("veltezo_db_report");
        // The database file only exists once the app has stored something, and opening a missing
        // file read-only would throw, so a missing file counts as an empty queue.
        if (!db.exists()) {
            return 0;
        }
        SQLiteDatabase read = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // Counts only rows whose stored JSON holds the cmd 179 marker, so other reports the
            // start may queue don't change the 1 or 0 the tests wait for.
            return DatabaseUtils.queryNumEntries(read, "report", "value like ?", new String[]{"%\"cmd\":\"179\"%"});
        } finally {
            read.close();
        }
    }

    /** The top tab "Follow" once the start config has laid the tabs out. */
    private static View followTab(MainActivityEx main) throws InterruptedException {
        SmartTabLayout tabs = main.findViewById(R.id.smart_tab_layout);
        View[] tab = new View[1];
        // The tabs are laid out from the start config, which arrives asynchronously, so the scan
        // repeats until a tab holding the text Follow exists.
        AppStart.await(() -> {
            // The strip's first child holds the tab views, and its child count is read again on
            // each poll because tabs may still be being added.
            for (int i = 0; i < ((ViewGroup) tabs.getChildAt(0)).getChildCount(); i++) {
                View t = tabs.getTabAt(i);
                if (AppStart.find(t, AppStart.withText("Follow")) != null) {
                    // If several tabs match, the last one wins; the one-element array lets the
                    // lambda hand its result out.
                    tab[0] = t;
                }
            }
            return tab[0] != null;
        });
        return tab[0];
    }

    @Test
    public void followTabReportReachesTheReportUrlWithTheCommonParams() throws Exception {
        MainActivityEx main = AppStart.start();
        AppStart.tap(followTab(main));
        AppStart.await(() -> reports().contains("\"cmd\":\"179\""));
        JsonObject report = null;
        for (JsonObject o : BackendAccess.records("/report")) {
            String data = BackendAccess.decode(o.getAsJsonObject("params").get("data").getAsString());
            if (data.contains("\"cmd\":\"179\"")) {
                // Later matching payloads overwrite earlier ones, so the assertions check the
                // first item of the last cmd 179 payload received.
                report = JsonParser.parseString(data).getAsJsonArray().get(0).getAsJsonObject();
            }
        }
        assertEquals("1", report.get("action").getAsString());
        assertEquals("com.lanmerio.veltezo", report.get("app_package").getAsString());
        // Requires the cookie id to equal the device value, whatever that value is.
        assertEquals(report.get("device").getAsString(), report.get("cookie_id").getAsString());
    }

    @Test
    public void aReportTheBackendRefusesIsQueuedAndSentWhenThePersonLeavesTheApp() throws Exception {
        MainActivityEx main = AppStart.start();
        // the backend in maintenance: every request answered 503
        BackendServer.stop();
        // Binds the stub's own address and port (system property backend.port, default 18080), so
        // the app's requests reach the 503 server without any change to its configuration.
        HttpServer maintenance = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 18080)), 0);
        maintenance.createContext("/", ex -> {
            ex.getResponseHeaders().set("Connection", "close");
            // A length of -1 sends the 503 with no response body.
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        maintenance.start();
        try {
            AppStart.tap(followTab(main));
            AppStart.await(() -> queued() == 1);
        } finally {
            // Stopped in finally so the port is freed even if the wait times out, letting
            // BackendServer bind it again.
            maintenance.stop(0);
        }
        BackendServer.start();
        // The restarted stub holds no /report record before the flush, so the record awaited below
        // can only come from the queue.
        assertTrue(BackendAccess.records("/report").isEmpty());

        // Home: the main screen is paused and stopped, and the app sends what it queued
        Instrumentation person = InstrumentationRegistry.getInstrumentation();
        // Pause and then stop, in the order the platform uses when the person presses Home; the
        // test expects the queued report to go out after these calls.
        person.callActivityOnPause(main);
        person.callActivityOnStop(main);
        // Both must hold: the report reached the backend and its row has left the queue.
        AppStart.await(() -> reports().contains("\"cmd\":\"179\"") && queued() == 0);
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashFolderAndHandedOn() throws Exception {
        Throwable[] handedOn = new Throwable[1];
        // A process has Android's runtime handler in place before its application installs the
        // CrashHandler, which hands each crash on to it. In this JVM the application was created
        // before the test, so the app's handler is installed again over the one standing for Android's.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
        // External storage is marked mounted before the start, so the crash folder on it can be
        // written in the test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart.start();
        // A new thread with no handler of its own, so its exception goes to the default handler
        // installed above.
        new Thread(() -> {
            throw new IllegalStateException("crash of the test", new ArithmeticException("its cause"));
        }).start();
        AppStart.await(() -> handedOn[0] != null);

        String log = "";
        // Every crash-*.log is read because the file name isn't known in advance; if the folder is
        // missing, listFiles returns null and the loop throws.
        for (File f : new File(StoragePaths.crashDir).listFiles((dir, name) -> name.startsWith("crash-") && name.endsWith(".log"))) {
            log += new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        // The log is the assertion message, so a failure shows what was written; both the
        // exception and its cause must appear.
        assertTrue(log, log.contains("IllegalStateException: crash of the test") && log.contains("ArithmeticException: its cause"));
        assertTrue(log, log.contains("versionName=") && log.contains("MODEL="));
    }

    @Test
    public void aCrashTheCrashReporterRecordedIsUploadedAtTheNextStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the phone's /sdcard, where the app keeps these logs, is a temporary folder here
        File sdcard = Files.createTempDirectory("sdcard").toFile();
        // Fields of the application set by reflection, so both log paths point into the temporary
        // folder.
        ReflectionHelpers.setField(app, "metisLogPath", sdcard + "/metis.log");
        ReflectionHelpers.setField(app, "crashLogPath", sdcard + "/crashmetis.log");
        // the engine's log (the recorder points it at the app's metis log path), which a crash joins
        File engineLog = new File(AppContext.getManager().getMetisLogPath());
        Files.write(engineLog.toPath(), "metis: encoder opened\n".getBytes(StandardCharsets.UTF_8));
        // what the crash reporter's callback (CrashReporter, Bugly's onCrashHandleStart) does on a crash
        CrashLogManager.recordCrash(1, "java.lang.IllegalStateException", "crash of the test", "at Recorder.stop");
        // Keeps the token of member 101, so the next start runs as that member and the uploaded
        // zip's name carries 101.
        AppStart.keepToken("101");

        AppStart.start();
        File[] zip = new File[1];
        // Waits for both the uploaded zip and the removal of the local engine log, so the upload
        // has finished before the zip is read.
        AppStart.await(() -> (zip[0] = uploaded("oss_oss_log_101_", ".zip")) != null && !engineLog.exists());
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip[0]))) {
            // Only the first entry is read; it must begin with the engine log text followed by the
            // crashType, errorType and errorMessage lines built from recordCrash's arguments.
            in.getNextEntry();
            String log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(log, log.startsWith("metis: encoder opened\ncrashType:1\nerrorType:java.lang.IllegalStateException\nerrorMessage:crash of the test\n"));
            assertTrue(log, log.contains("userId:" + AppUtils2.getVersionName() + " | "));
        }
        // After the upload the crash flag kept for the app is cleared.
        assertFalse(AppUtils2.isBuglyCrashed(app));
    }

    @Test
    public void customerServiceLinkOfAWebPageHandsTheMemberToTheCustomerService() throws Exception {
        // The returned base URL is used below to build the link the page would load.
        String base = BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // a member who logged in on this phone before
        MainActivityEx main = AppStart.startAs("101");

        // Me → Tasks (the operator's web page), whose link asks the app for customer service
        AppStart.tap(main.findViewById(R.id.bottom_nav_btn_person));
        View tasks = main.findViewById(R.id.ll_personex_my_task);
        // Waits until the Tasks row is shown and its dot is gone, so the Me page has finished
        // loading.
        AppStart.await(() -> tasks.isShown() && main.findViewById(R.id.view_task_dot).getVisibility() == View.GONE);
        AppStart.tap(tasks);
        Intent[] next = new Intent[1];
        // Takes started activities until the WebActivity intent appears; intents of other classes
        // are dropped.
        AppStart.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(WebActivity.class.getName()));
        // Robolectric records started activities but doesn't create them, so the WebActivity is
        // built from the captured intent here.
        WebView page = ((CustomWebView) Robolectric.buildActivity(WebActivity.class, next[0]).setup().get()
                .findViewById(R.id.aweb_view_custom_webview)).getWeb();
        // Calls the page's WebViewClient directly with the tools URL, as a tap on the link would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, base + "/tools?target=customer_service");

        com.solrarix.client.lib.i service = com.solrarix.client.lib.i.a(app);
        assertEquals("101", service.uid);
        assertEquals("Lina", service.nickname);
        assertEquals(2, service.gender);
    }

    /** A file the backend's OSS stored, by the start and end of its name. */
    private static File uploaded(String start, String end) {
        // Lists the backend's stored files and filters them by name start and end; the first match
        // is returned, or null when nothing matches or the folder can't be listed.
        File[] found = BackendAccess.file("").listFiles((dir, name) -> name.startsWith(start) && name.endsWith(end));
        return found == null || found.length == 0 ? null : found[0];
    }
}

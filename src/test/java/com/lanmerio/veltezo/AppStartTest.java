/*
 * Three start scenarios run against BackendServer: the default start with its tabs and feed, a
 * start whose config lacks the first bottom-menu entry, and a start that offers an update. Tests
 * that alter the backend's data start BackendServer themselves first, so the change is in place
 * before the splash fetches /app/start. tearDown stops the server after every test.
 */
package com.lanmerio.veltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.widgets.VerticalViewPager;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.view.dialog.UpdateDialog;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypnetmodule.util.HashUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.function.Predicate;

/**
 * The start (README "Start"): from the launcher through the splash to the main page with the bottom
 * tabs of /app/start and the recommend feed loaded; prints the visible texts and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @After
    public void tearDown() {
        // Stopping here means each test's own start call brings the server up again.
        BackendServer.stop();
    }
    @Test
    public void startsFromLauncherToMainWithTabsAndFeed() throws Exception {
        MainActivityEx main = AppStart.start();
        // The feed pager is taken before awaiting; its adapter is set only once the feed has
        // loaded.
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        View screen = main.getWindow().getDecorView();
        // The texts on the screen: of TextViews shown within it, not empty.
        Predicate<View> visible = v -> v.isShown() && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().length() > 0;
        // The newest published video of the seed heads the recommend feed.
        AppStart.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0
                && AppStart.texts(screen, visible).contains("Rainy street"));

        // Texts are read again after the wait, then printed so a person can see the screen in the
        // test output.
        List<String> texts = AppStart.texts(screen, visible);
        System.out.println("---- screen ----");
        texts.forEach(System.out::println);
        System.out.println("----------------");
        // containsAll ignores order and any extra texts on the screen.
        assertTrue(texts.containsAll(List.of("Home", "Events", "Messages", "Me", "Follow", "For you")));
        ViewGroup tabs = main.findViewById(R.id.amain_view_bottom);
        // The seeded bottom menu yields five entries. The next test removes one and expects four.
        assertEquals(5, tabs.getChildCount());

        // NATIVE graphics mode makes the draw produce real pixels. The path is relative to the
        // working directory.
        AppStart.screenshot(screen, "target/screen.png");
    }

    @Test
    public void aBottomMenuWithoutTheHomeTabStartsWithItsOtherTabs() throws Exception {
        // The server must be up before its start config can be edited, and edited before the app
        // starts and fetches it.
        BackendServer.start();
        // remove(0) drops the first bottom-menu entry, the one the test name calls Home.
        BackendAccess.startConfig().getAsJsonObject("menu_config").getAsJsonArray("bottom").remove(0);
        MainActivityEx main = AppStart.start();
        View screen = main.getWindow().getDecorView();
        // Only the labels of the remaining entries are awaited. The count check below confirms one
        // entry is gone: five minus one gives four.
        AppStart.await(() -> AppStart.texts(screen).containsAll(List.of("Events", "Messages", "Me")));
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.amain_view_bottom)).getChildCount());
    }

    @Test
    public void anUpdateOfferedAtStartIsDownloadedCheckedAndInstalled() throws Exception {
        BackendServer.start();
        // The offered text is what the dialog must show.
        BackendAccess.offerUpdate("Version 2: a faster feed", 0);
        AppStart.start();
        Dialog[] update = new Dialog[1];
        // Only a showing UpdateDialog counts. The array keeps the dialog found so the steps below
        // can read and tap it.
        AppStart.await(() -> (update[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog && d.isShowing())
                .findFirst().orElse(null)) != null);
        assertTrue(AppStart.texts(update[0].getWindow().getDecorView()).contains("Version 2: a faster feed"));
        // This tap starts the download.
        AppStart.tap(update[0].findViewById(R.id.du_btn_update));

        // downloaded into the update's file, whose MD5 is the served one, then handed to the installer
        String md5 = HashUtil.fileMd5(BackendAccess.file("veltezo-update.apk").getPath());
        Intent[] install = new Intent[1];
        // Each poll removes one started Intent, so Intents other than a VIEW are dropped until the
        // installer Intent arrives.
        AppStart.await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The file is named after its MD5. This path check plus the hash check below show the
        // downloaded bytes equal the file the backend served.
        assertEquals(new File(StoragePaths.rootDir, md5 + ".apk").getPath(), install[0].getData().getPath());
        assertEquals(md5, HashUtil.fileMd5(install[0].getData().getPath()));
    }
}

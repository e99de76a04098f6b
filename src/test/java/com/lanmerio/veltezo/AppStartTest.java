package com.lanmerio.veltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.widgets.VerticalViewPager;

import com.lanmerio.stubserver.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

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
        BackendServer.stop();
    }
    @Test
    public void startsFromLauncherToMainWithTabsAndFeed() throws Exception {
        MainActivityEx main = AppStart.start();
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        // The newest published video of the seed heads the recommend feed.
        AppStart.await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0
                && texts(main.getWindow().getDecorView()).contains("Rainy street"));

        View screen = main.getWindow().getDecorView();
        List<String> texts = texts(screen);
        System.out.println("---- screen ----");
        texts.forEach(System.out::println);
        System.out.println("----------------");
        assertTrue(texts.containsAll(List.of("Home", "Events", "Messages", "Me", "Follow", "For you")));
        ViewGroup tabs = main.findViewById(R.id.amain_view_bottom);
        assertEquals(5, tabs.getChildCount());

        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the TextViews under view that are shown on the screen, in drawing order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
                && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}

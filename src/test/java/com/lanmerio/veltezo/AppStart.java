/*
 * Drives the app under Robolectric the way these tests need it. start and next each build a screen
 * from the Intent the previous screen launched. tap and await advance the main looper's clock so
 * that posted work and network callbacks land. The view helpers walk a window's view tree to find
 * views and read their texts. loginAs and keepToken write the same preferences an earlier login
 * leaves, so they must run before start for the app to read them on launch. All shared state lives
 * in Robolectric's shadows, the app's preferences and the running BackendServer.
 */
package com.lanmerio.veltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * For tests: starts the app the way a person does. The backend stand-in is started (once), the
 * manifest's launcher activity (StartActivity) is launched under the real YPApp with its
 * permissions granted (as a person accepts the dialog), its splash fetches /app/start and moves
 * on after its delay, and the main activity it starts (MainActivityEx) is set up and returned.
 * Also what the job tests share: a seeded member's session, a person's tap, finding views and texts.
 */
public class AppStart {
    /**
     * These are granted on the application shadow before launch, so permission checks on any
     * screen pass without a prompt.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};

    /** Starts the backend (once) and the app from its launcher; returns the main activity shown next. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start() throws Exception {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        // the phone's media engine: it opens the videos the backend serves, each a clip of a minute
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher activity's controller is not kept; only the Intent it starts next matters.
        Robolectric.buildActivity(activityClass(launch), launch).setup();
        Intent[] next = new Intent[1];
        // The array lets the lambda keep the Intent it found. The null check comes first because
        // getNextStartedActivity removes each Intent it returns, and a later poll would otherwise
        // drop the one already found.
        await(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The cast is unchecked: if the caller's T is not the class the splash started, the
        // ClassCastException appears at the caller.
        return (T) Robolectric.buildActivity(activityClass(next[0]), next[0]).setup().get();
    }

    /** start(), with memberId's session (loginAs) kept from an earlier login, or none for null. */
    public static <T extends Activity> T startAs(String memberId) throws Exception {
        if (memberId != null) {
            // The session must be in preferences before launch, because the app reads it while
            // starting.
            loginAs(memberId);
        }
        return start();
    }

    /** A seeded member's session as an earlier login on this phone left it: token, id and user model. */
    public static void loginAs(String memberId) throws IOException {
        keepToken(memberId);
        // The member's JSON is mapped onto UserModel by Gson field names. The id is then set from
        // the argument rather than left to that mapping.
        UserModel user = new Gson().fromJson(BackendAccess.member(memberId), UserModel.class);
        user.setMemberId(memberId);
        AppUtils.saveUserModel(RuntimeEnvironment.getApplication(), memberId, user);
    }

    /** Only the token and id of a seeded member's login kept (not the user model); starts the backend. */
    public static void keepToken(String memberId) throws IOException {
        // BackendAccess.login needs the running backend to issue a token.
        BackendServer.start();
        AppUtils2.saveUserToken(RuntimeEnvironment.getApplication(), BackendAccess.login(memberId));
        SharedPrefsHelper.putValue(RuntimeEnvironment.getApplication(), "key_user_id", memberId);
    }

    /** The next screen the app starts: checked to be of type, built and shown. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Uses the same polling as start. The assertion compares class names, so a wrong screen
        // fails with both names in the message.
        await(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /**
     * A person's tap. Taps come seconds apart: the app's one-second guard against double taps
     * (ClickUtil) lets each through, and ButterKnife, which drops a tap until the looper has run
     * after the last one, takes it. The view must be shown, with a size, and take it: a listener
     * handles it, or a switch toggles.
     */
    public static void tap(View v) {
        // Clearing ClickUtil's state lets this tap through its one-second guard. Idling the looper
        // first runs any pending ButterKnife reset from the previous tap.
        ClickUtil.resetClickState();
        shadowOf(Looper.getMainLooper()).idle();
        // isShown needs every ancestor to be visible. A zero width or height means the view was
        // never laid out.
        assertTrue("not shown with a size: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        // performClick returns false when no listener handles the click, but a CompoundButton
        // still toggles, so that case is accepted.
        assertTrue(v.performClick() || v instanceof CompoundButton);
        // Runs handlers the click posted before returning, so the caller sees their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** The views under root (root included), depth first, that match. */
    @SuppressWarnings("unchecked")
    public static <T extends View> List<T> all(View root, Predicate<View> match) {
        List<T> out = new ArrayList<>();
        // Pre-order: the root comes before its children. The unchecked cast means every matched
        // view must fit the caller's T.
        if (match.test(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return out;
    }

    /** The first view under root (root included), depth first, that matches; null if none. */
    public static <T extends View> T find(View root, Predicate<View> match) {
        List<T> all = all(root, match);
        // Builds the whole match list, then returns its head or null.
        return all.isEmpty() ? null : all.get(0);
    }

    /** A TextView with exactly this text (on the screen or not). */
    public static Predicate<View> withText(String text) {
        // Exact, case-sensitive comparison; hidden or off-screen TextViews match too.
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** A view with this id that is shown. */
    public static Predicate<View> shown(int id) {
        // Both the id and isShown must hold, so views with the same id inside hidden parents are
        // skipped.
        return v -> v.getId() == id && v.isShown();
    }

    /** The texts of the TextViews under root that match which, depth first. */
    public static List<String> texts(View root, Predicate<View> which) {
        // The instanceof test runs before which, so a which predicate may safely cast to TextView,
        // as the visible predicate in AppStartTest does.
        return AppStart.<TextView>all(root, v -> v instanceof TextView && which.test(v)).stream()
                .map(v -> v.getText().toString()).collect(Collectors.toList());
    }

    /** The texts of the TextViews under root that are shown. */
    public static List<String> texts(View root) {
        // Empty texts of shown views are included.
        return texts(root, View::isShown);
    }

    /** Whether the app showed a toast with this text (a plain one, or one of its own view). */
    public static boolean toasted(String text) {
        // showedToast covers toasts made with text. The stream covers toasts with a custom view by
        // searching that view for a TextView with exactly this text.
        return ShadowToast.showedToast(text) || shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .anyMatch(t -> t.getView() != null && find(t.getView(), withText(text)) != null);
    }

    /** Draws the view (a screen: the window's decor view) in software into a PNG file. */
    public static void screenshot(View screen, String file) throws IOException {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The microphone delivers 2048 bytes (1024 samples at 44100 Hz) every 23 ms, as a real one does. */
    public static void slowMicrophone() {
        // Replaces the shadow's audio source for every later AudioRecord read in this test. 1024
        // samples at 44100 Hz last 1024 / 44100 ≈ 23.2 ms, hence the 23 ms sleep.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(23);
                } catch (InterruptedException e) {
                    // An interrupted read reports 0 bytes, so a recording thread that is being
                    // stopped returns at once.
                    return 0;
                }
                // Reports the full requested size without writing into audioData, so the buffer
                // keeps whatever it held.
                return sizeInBytes;
            }
        });
    }

    /**
     * Runs the main looper, advancing its clock, until done holds, giving background work (network,
     * threads) time between steps; fails after about 20 s.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each step, so a condition that already holds returns
        // without idling. 400 steps × 50 ms of real sleep is about 20 s, during which the looper's
        // clock moves 400 × 100 ms = 40 s.
        for (int i = 0; i < 400; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep is what gives network and worker threads time. Advancing only the
            // looper clock would not.
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached in time");
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The Intent must name an explicit component. asSubclass throws ClassCastException if the
        // class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }
}

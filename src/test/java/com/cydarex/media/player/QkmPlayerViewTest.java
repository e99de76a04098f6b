/*
 * Robolectric test that registers a 3000 ms media file with ShadowMediaPlayer and plays it through
 * QkmPlayerView with looping off. A main-looper Handler collects the what codes of the view's
 * messages. After advancing fake time, the test checks the duration and that prepared, start and
 * completion messages were all sent.
 */
package com.cydarex.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QkmPlayerViewTest {

    @Test
    public void playsLocalFileAndReportsCompletion() {
        String path = "/sdcard/clip.mp4";
        // Without this entry, ShadowMediaPlayer would not know the path. The 0 is the preparation
        // delay, so preparing completes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        List<Integer> events = new ArrayList<>();
        QkmPlayerView view = new QkmPlayerView(RuntimeEnvironment.getApplication());
        // Looping is off so that playback ends and reports completion instead of restarting.
        view.QkmSetLoop(false).QkmSetMsgHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what);
            }
        });
        view.QkmInitPlayer();
        view.QkmSetVideoPath(path);
        view.QkmStart();
        // Advances the main looper by 5000 ms of fake time, which is past the 3000 ms duration, so
        // every playback message is delivered.
        ShadowLooper.idleMainLooper(5000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(3000, view.QkmGetDuration());
        assertTrue(events.toString(), events.contains(QkmPlayerView.MSG_PREPARED));
        assertTrue(events.toString(), events.contains(QkmPlayerView.MSG_PLAY_START));
        assertTrue(events.toString(), events.contains(QkmPlayerView.MSG_COMPLETION));
    }
}

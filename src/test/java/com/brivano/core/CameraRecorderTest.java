package com.brivano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.brivano.core.image.faceucore.FURenderer;
import com.brivano.shadows.StandInMedia;
import com.lanmerio.veltezo.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class CameraRecorderTest {

    @Test
    public void recordingStartedAndStoppedYieldsClip() throws Exception {
        AppStart.slowMicrophone();
        SVVideoConfiguration conf = new SVVideoConfiguration();
        SVRecorder recorder = BrivaNoCore.createRecorder(RuntimeEnvironment.getApplication(), conf);
        // face beauty as the app asks for it: its licence is refused, recording goes on without it
        FURenderer.initFURenderer(RuntimeEnvironment.getApplication());
        assertFalse(FURenderer.isLibraryInit());
        recorder.openFuMode(true);
        recorder.openFuFaceBeauty(true);
        // A one-element array lets the anonymous listener set a flag that the test method reads
        // after the polling loop.
        boolean[] stopped = new boolean[1];
        recorder.setOnRecordingListener(new SimpleRecordingListener() {
            @Override
            public void didStopRecording() {
                stopped[0] = true;
            }
        });
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");

        // startRecording must return 0 for the recording to count as started.
        assertEquals(0, recorder.startRecording(clip.getPath(), 15000));
        Thread.sleep(600);
        recorder.stopRecording();
        // Polls up to 200 times at 10 ms, about 2 s in all. Each pass idles the main looper so
        // that callbacks posted there get to run.
        for (int i = 0; i < 200 && !stopped[0]; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(stopped[0]);
        Properties media = StandInMedia.read(clip.getPath());
        assertNotNull(media);
        long duration = StandInMedia.getLong(media, "durationMs");
        // The 400 to 1500 ms window allows slack on both sides of the 600 ms sleep, for start and
        // stop latency.
        assertTrue("duration " + duration, duration >= 400 && duration <= 1500);
        assertTrue(StandInMedia.getLong(media, "audioBytes") > 0);
        recorder.release();
    }
}

package com.brivano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivano.shadows.StandInMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SVMp4ConvertMp3Test {

    @Test
    public void convertsClipSoundToMp3FromStartTime() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String clip = new File(dir, "clip.mp4").getPath();
        String mp3 = new File(dir, "clip.mp3").getPath();
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("durationMs", 3000);
        values.put("sampleRate", 44100);
        values.put("channels", 1);
        values.put("audioBytes", 3 * 44100 * 2);
        StandInMedia.write(clip, values);
        CountDownLatch done = new CountDownLatch(1);
        boolean[] ok = new boolean[1];

        new SVMp4ConvertMp3().convert(clip, 1000, mp3, success -> {
            ok[0] = success;
            done.countDown();
            return null;
        });

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(ok[0]);
        Properties out = StandInMedia.read(mp3);
        assertNotNull(out);
        assertEquals(2000, StandInMedia.getLong(out, "durationMs"));

        // a clip that does not open is told as a failure
        CountDownLatch failed = new CountDownLatch(1);
        new SVMp4ConvertMp3().convert(new File(dir, "missing.mp4").getPath(), 0, mp3, success -> {
            ok[0] = success;
            failed.countDown();
            return null;
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertFalse(ok[0]);
    }
}

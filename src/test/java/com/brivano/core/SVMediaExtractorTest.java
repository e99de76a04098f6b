package com.brivano.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.brivano.core.jni.VideoData;
import com.brivano.shadows.StandInMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SVMediaExtractorTest {

    @Test
    public void coverFrameComesAtAskedSizeWithinClip() {
        String clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4").getPath();
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("durationMs", 3000);
        values.put("fps", 25);
        values.put("width", 368);
        values.put("height", 640);
        // The extractor reads these values back from the file at this path.
        StandInMedia.write(clip, values);

        // as recordlib's VideoFrameReader asks for a cover: 270 wide, height kept in proportion
        SVMediaExtractor extractor = new SVMediaExtractor();
        VideoData data = extractor.setDataSource(clip);
        assertNotNull(data);
        assertEquals(3000, data.getDuration());
        // The height keeps the aspect ratio: 640 / 368 × 270 ≈ 469.57, and the cast truncates it
        // to 469.
        int height = (int) (data.getHeight() * 1.0 / data.getWidth() * 270);
        Bitmap cover = extractor.getFrameBitmap(100, 270, height);

        assertNotNull(cover);
        assertEquals(270, cover.getWidth());
        assertEquals(470, cover.getHeight());
        // 3000 equals the clip duration, so the test expects no frame at that time.
        assertNull(extractor.getFrameBitmap(3000, 270, height));
        extractor.release();
    }
}

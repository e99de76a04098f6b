package com.brivano.core.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivano.core.BrivaNoCore;
import com.brivano.core.OnMuxerListener;
import com.brivano.core.SVAudioInfo;
import com.brivano.core.SVEditSession;
import com.brivano.core.SVFilterInfo;
import com.brivano.core.SVTimeRange;
import com.brivano.core.SVVideoConfiguration;
import com.brivano.core.view.SureTextureView;
import com.brivano.shadows.StandInMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class EditSessionExportTest {

    @Test
    public void trimmedFilteredClipWithMusicExportsTrimmedLength() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        String clipPath = new File(dir, "clip.mp4").getPath();
        String musicPath = new File(dir, "music.mp3").getPath();
        String outPath = new File(dir, "out.mp4").getPath();
        Map<String, Object> clipValues = new LinkedHashMap<>();
        clipValues.put("durationMs", 4000);
        clipValues.put("fps", 25);
        clipValues.put("width", 368);
        clipValues.put("height", 640);
        clipValues.put("sampleRate", 44100);
        clipValues.put("channels", 1);
        // 4 s of mono 16-bit audio at 44100 Hz is 4 × 44100 × 2 = 352800 bytes.
        clipValues.put("audioBytes", 4 * 44100 * 2);
        StandInMedia.write(clipPath, clipValues);
        Map<String, Object> musicValues = new LinkedHashMap<>();
        musicValues.put("durationMs", 10000);
        musicValues.put("sampleRate", 44100);
        musicValues.put("channels", 1);
        // The music is 10 s long, longer than the trimmed clip, so its length does not limit the
        // export.
        musicValues.put("audioBytes", 10 * 44100 * 2);
        StandInMedia.write(musicPath, musicValues);

        // as the app's record/VideoEditor does it: trimmed clip, filter on every clip, music
        SVEditSession session = BrivaNoCore.createEditSession();
        session.setView(new SureTextureView(RuntimeEnvironment.getApplication()));
        SVVideoClip clip = new SVVideoClip(clipPath);
        // The asserted 2000 ms output length follows from this range: 3000 − 1000.
        clip.setTimeRange(new SVTimeRange(1000, 3000));
        session.insertClip(1, clip);
        Map<SVFilterInfo.SVFilterOptionKey, Object> options = new HashMap<>();
        // A 16 × 16 buffer at 4 bytes per pixel is 1024 bytes. The width and height options below
        // must describe the same 16 × 16 size.
        options.put(SVFilterInfo.SVFilterOptionKey.colorImage, ByteBuffer.allocate(16 * 16 * 4));
        options.put(SVFilterInfo.SVFilterOptionKey.width, 16);
        options.put(SVFilterInfo.SVFilterOptionKey.height, 16);
        session.setFilter(1, new SVFilterInfo(options));
        session.setBackgroundMusic(new SVAudioInfo(musicPath, new SVTimeRange(0, 10000)));
        SVVideoConfiguration config = new SVVideoConfiguration();
        config.setVideoResolution(SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized);
        // The output size is taken from the clip, which is why the width checked later is 368.
        config.setVideoWidth(clip.getWidth());
        config.setVideoHeight(clip.getHeight());
        config.setMuxType(SVVideoConfiguration.MuxType.COPY);
        // 368 × 640 × 3 = 706560.
        config.setVideoBitRate(clip.getWidth() * clip.getHeight() * 3);
        // A boxed Boolean lets null mean the callback has not fired yet, as distinct from a failed
        // export.
        Boolean[] done = new Boolean[1];

        session.export(outPath, null, config, new OnMuxerListener() {
            @Override
            public void onMuxError(int errorNo) {
            }

            @Override
            public void onProcess(long current, long duration) {
            }

            @Override
            public void onComplete(boolean success) {
                done[0] = success;
            }
        });
        // Polls up to 1000 times at 10 ms, about 10 s in all.
        for (int i = 0; i < 1000 && done[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(Boolean.TRUE, done[0]);
        Properties out = StandInMedia.read(outPath);
        assertNotNull(out);
        assertEquals(2000, StandInMedia.getLong(out, "durationMs"));
        long frames = StandInMedia.getLong(out, "videoFrames");
        // 2000 ms at 25 fps is 50 frames. The check accepts 5 frames either way.
        assertTrue("frames " + frames, frames >= 45 && frames <= 55);
        assertEquals(368, StandInMedia.getLong(out, "width"));
        assertTrue(StandInMedia.getLong(out, "audioBytes") > 0);
        session.release();
    }
}

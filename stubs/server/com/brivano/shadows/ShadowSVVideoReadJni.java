// Stand-in for the native H.264 reader (metis-decode, absent here): it reads files the stand-in
// muxer wrote (StandInMedia) and hands out one stand-in video sample per frame, at the file's frame
// rate, from the seek position to the recorded length, then end of stream (-7). Every fps-th frame
// is a key frame (IDR). Other files cannot be opened (no VideoInfo).
package com.brivano.shadows;

import com.brinotia.media.decode.SVVideoDecodeResult;
import com.brinotia.media.decode.VideoInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.media.decode.SVVideoReadJni")
public class ShadowSVVideoReadJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Stream> sStreams = new ConcurrentHashMap<>();

    private static final class Stream {
        int width, height, fps, frameBytes;
        long frames, next;
    }

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected VideoInfo startRead(long id, String path) {
        Properties media = StandInMedia.read(path);
        if (media == null) return null;
        Stream s = new Stream();
        s.width = (int) StandInMedia.getLong(media, "width");
        s.height = (int) StandInMedia.getLong(media, "height");
        s.fps = (int) StandInMedia.getLong(media, "fps");
        long duration = StandInMedia.getLong(media, "durationMs");
        if (s.fps <= 0) return null;
        s.frames = duration * s.fps / 1000;
        s.frameBytes = s.width * s.height * 3 / 2;
        sStreams.put(id, s);
        return new VideoInfo(s.width, s.height, (int) StandInMedia.getLong(media, "rotate"), s.fps, duration,
                Arrays.copyOf(StandInMedia.videoSample(s.width, s.height, 0), 8), new byte[0]);
    }

    /** Goes to the key frame at or before the time. */
    @Implementation
    protected void seek(long id, long startTime) {
        Stream s = sStreams.get(id);
        if (s == null) return;
        long frame = Math.max(0, startTime) * s.fps / 1000;
        s.next = Math.min(s.frames, frame - frame % s.fps);
    }

    @Implementation
    protected void readVideo(long id, SVVideoDecodeResult result) {
        Stream s = sStreams.get(id);
        if (s == null || s.next >= s.frames) {
            result.setResult(-7);
            return;
        }
        byte[] sample = StandInMedia.videoSample(s.width, s.height, s.frameBytes);
        ReflectionHelpers.setField(result, "h264", sample);
        ReflectionHelpers.setField(result, "size", sample.length);
        ReflectionHelpers.setField(result, "naluType", s.next % s.fps == 0 ? SVVideoDecodeResult.IDR : SVVideoDecodeResult.SLICE);
        result.setPts(s.next * 1000 / s.fps);
        result.setResult(0);
        s.next++;
    }

    @Implementation
    protected void stopRead(long id) {
        sStreams.remove(id);
    }
}

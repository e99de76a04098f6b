// Stand-in for the native software video decoder (metis-decode, absent here): it reads files the
// stand-in muxer wrote (StandInMedia) and, per decode call, hands the next frame (YUV420 at the
// file's size; the stand-in file keeps no pixels, so it is blank) with its time to the decoder's
// callbacks, at the file's frame rate from the seek position, then end of stream (-7). Other
// files cannot be opened (-4010).
package com.brivano.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.media.decode.SVVideoDecodeJni")
public class ShadowSVVideoDecodeJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Stream> sStreams = new ConcurrentHashMap<>();

    @RealObject
    private Object mRealJni;

    private static final class Stream {
        int frameBytes, fps;
        long frames, next;
    }

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected int startDecode(long id, String path) {
        Properties media = StandInMedia.read(path);
        Stream s = new Stream();
        s.fps = media == null ? 0 : (int) StandInMedia.getLong(media, "fps");
        if (s.fps <= 0) return -4010;
        s.frames = StandInMedia.getLong(media, "durationMs") * s.fps / 1000;
        s.frameBytes = (int) (StandInMedia.getLong(media, "width") * StandInMedia.getLong(media, "height") * 3 / 2);
        sStreams.put(id, s);
        return 0;
    }

    @Implementation
    protected void seek(long id, long startTime, boolean isPrecise) {
        Stream s = sStreams.get(id);
        if (s != null) s.next = Math.min(s.frames, Math.max(0, startTime) * s.fps / 1000);
    }

    @Implementation
    protected int decode(long id) {
        Stream s = sStreams.get(id);
        if (s == null || s.next >= s.frames) return -7;
        long pts = s.next++ * 1000 / s.fps;
        ReflectionHelpers.callInstanceMethod(mRealJni, "decodeCallback",
                ClassParameter.from(byte[].class, new byte[s.frameBytes]), ClassParameter.from(long.class, pts));
        return 0;
    }

    @Implementation
    protected void stopDecode(long id) {
        sStreams.remove(id);
    }
}

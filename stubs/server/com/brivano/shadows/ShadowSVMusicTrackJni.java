// Stand-in for the native background-music mixer (metis-decode, absent here): a track is a file
// the stand-in encoders wrote (StandInMedia), read from its start time as 16-bit mono PCM at the
// rate asked for. Mixing scales the given sound by its volume and adds the music; the stand-in file
// keeps no samples, so the music adds silence. Without sound given, a 1024-sample block of the
// music alone comes back. Other files cannot be added (-1).
package com.brivano.shadows;

import com.brinotia.media.decode.SVMusicMixResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.media.decode.SVMusicTrackJni")
public class ShadowSVMusicTrackJni {
    private static final int BLOCK = 2048;
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Track> sTracks = new ConcurrentHashMap<>();

    private static final class Track {
        long bytesPerSecond, position, end;
        float bgVolume = 1f;
    }

    @Implementation
    protected long create() {
        long id = sNext.getAndIncrement();
        sTracks.put(id, new Track());
        return id;
    }

    @Implementation
    protected int addTrack(long id, String audioPath, long start, int sampleRate) {
        Track t = sTracks.get(id);
        Properties media = StandInMedia.read(audioPath);
        if (t == null || media == null || sampleRate <= 0) return -1;
        t.bytesPerSecond = sampleRate * 2L;
        t.end = StandInMedia.getLong(media, "durationMs") * t.bytesPerSecond / 1000;
        t.position = Math.min(t.end, start * t.bytesPerSecond / 1000 / 2 * 2);
        return 0;
    }

    @Implementation
    protected void setVolume(long id, float bgVolume, float musicVolume) {
        Track t = sTracks.get(id);
        if (t != null) t.bgVolume = bgVolume;
    }

    @Implementation
    protected int mix(long id, byte[] bg, int length, SVMusicMixResult result) {
        Track t = sTracks.get(id);
        if (t == null || t.bytesPerSecond == 0) return -1;
        int size = bg == null ? BLOCK : Math.min(length, bg.length) / 2 * 2;
        byte[] out = new byte[size];
        for (int i = 0; bg != null && i < size; i += 2) {
            int sample = Math.round((short) ((bg[i] & 0xff) | (bg[i + 1] << 8)) * t.bgVolume);
            sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
            out[i] = (byte) sample;
            out[i + 1] = (byte) (sample >> 8);
        }
        ReflectionHelpers.setField(result, "pts", t.position * 1000 / t.bytesPerSecond);
        t.position = Math.min(t.end, t.position + size);
        ReflectionHelpers.setField(result, "resource", out);
        ReflectionHelpers.setField(result, "size", size);
        ReflectionHelpers.setField(result, "isEnd", t.position >= t.end);
        ReflectionHelpers.setField(result, "result", 0);
        return 0;
    }

    @Implementation
    protected void release(long id) {
        sTracks.remove(id);
    }
}

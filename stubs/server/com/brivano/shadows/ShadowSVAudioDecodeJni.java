// Stand-in for the native audio decoder (metis-decode, absent here): it reads files the stand-in
// muxer wrote (StandInMedia) and hands out their audio as 2048-byte PCM packets with their times,
// from the seek position to the recorded length, then end of stream (-7). The stand-in file keeps
// no samples, so the packets are silence. Other files cannot be opened (no AudioInfo).
package com.brivano.shadows;

import com.brinotia.media.decode.AudioInfo;
import com.brinotia.media.decode.SVAudioDecodeResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brinotia.media.decode.SVAudioDecodeJni")
public class ShadowSVAudioDecodeJni {
    private static final int PACKET = 2048;
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, Track> sTracks = new ConcurrentHashMap<>();

    private static final class Track {
        int bytesPerSecond;
        long total;
        long position;
    }

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected AudioInfo startDecode(long id, String filePath) {
        Properties media = StandInMedia.read(filePath);
        if (media == null) return null;
        int sampleRate = (int) StandInMedia.getLong(media, "sampleRate");
        int channels = (int) StandInMedia.getLong(media, "channels");
        if (sampleRate <= 0 || channels <= 0) return null;
        Track t = new Track();
        t.bytesPerSecond = sampleRate * channels * 2;
        t.total = StandInMedia.getLong(media, "audioBytes");
        sTracks.put(id, t);
        return new AudioInfo(sampleRate, channels, t.total * 1000 / t.bytesPerSecond);
    }

    @Implementation
    protected void seek(long id, long seekPos, boolean isFastSeek) {
        Track t = sTracks.get(id);
        if (t != null) t.position = Math.min(t.total, seekPos * t.bytesPerSecond / 1000 / 2 * 2);
    }

    @Implementation
    protected void decode(long id, SVAudioDecodeResult result) {
        Track t = sTracks.get(id);
        if (t == null || t.position >= t.total) {
            ReflectionHelpers.setField(result, "result", -7);
            result.setPcmSize(0);
            return;
        }
        int size = (int) Math.min(PACKET, t.total - t.position);
        ReflectionHelpers.setField(result, "pts", t.position * 1000 / t.bytesPerSecond);
        ReflectionHelpers.setField(result, "result", 0);
        result.setPcm(new byte[size]);
        result.setPcmSize(size);
        t.position += size;
    }

    @Implementation
    protected void release(long id) {
        sTracks.remove(id);
    }
}

// Stand-in for the native video file reader and frame grabber (metis-decode, absent here): it
// opens files the stand-in muxer wrote (StandInMedia) and gives their size, length, rotation and
// sound format; a frame asked for inside the recorded length comes back at the size asked (RGBA,
// 4 bytes a pixel; YUV420 at the file's size for decodeVideoFrame). The stand-in file keeps no
// pixels, so the frames are blank (all bytes zero). Other files cannot be opened (no VideoData).
package com.brivano.shadows;

import com.brivano.core.jni.VideoData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(className = "com.brivano.core.jni.SVVideoJni")
public class ShadowSVVideoJni {
    private static final AtomicLong sNext = new AtomicLong(1);
    private static final Map<Long, VideoData> sFiles = new ConcurrentHashMap<>();

    @Implementation
    protected long create() {
        return sNext.getAndIncrement();
    }

    @Implementation
    protected VideoData openFile(long handler, String path) {
        Properties media = StandInMedia.read(path);
        if (media == null) return null;
        VideoData data = new VideoData();
        ReflectionHelpers.setField(data, "width", (int) StandInMedia.getLong(media, "width"));
        ReflectionHelpers.setField(data, "height", (int) StandInMedia.getLong(media, "height"));
        ReflectionHelpers.setField(data, "duration", StandInMedia.getLong(media, "durationMs"));
        ReflectionHelpers.setField(data, "rotate", (double) StandInMedia.getLong(media, "rotate"));
        ReflectionHelpers.setField(data, "sampleRate", (int) StandInMedia.getLong(media, "sampleRate"));
        ReflectionHelpers.setField(data, "channelCount", (int) StandInMedia.getLong(media, "channels"));
        sFiles.put(handler, data);
        return data;
    }

    @Implementation
    protected byte[] decodeVideoFrame(long handler, long time) {
        VideoData data = sFiles.get(handler);
        if (data == null || time < 0 || time >= data.getDuration()) return null;
        return new byte[data.getWidth() * data.getHeight() * 3 / 2];
    }

    /** The callers pass the file's size, then the output size, as the last four arguments. */
    @Implementation
    protected byte[] getVideoFrame(long handler, long time, int width, int height, int outWidth, int outHeight) {
        VideoData data = sFiles.get(handler);
        if (data == null || time < 0 || time >= data.getDuration() || outWidth <= 0 || outHeight <= 0) return null;
        return new byte[outWidth * outHeight * 4];
    }

    @Implementation
    protected void close(long handler) {
        sFiles.remove(handler);
    }
}

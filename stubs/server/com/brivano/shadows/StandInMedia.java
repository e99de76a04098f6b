// Part of the stand-in for the media engine's native libraries (metis-*, image-engine), which
// these machines lack: the files the stand-in muxer and MP3 encoder write. No real MP4/MP3 coding
// is done here; a file holds what was written into it as plain "key=value" lines (duration,
// frame and sample counts, sizes), and the stand-in readers take the same lines back. The first
// line of a video (one with a frame rate) holds "ftyp" at bytes 4-7, where an MP4 file has its
// file-type box, so the project's own type check takes it for MP4. A stand-in video sample (what
// the stand-in encoder and reader hand out) holds the frame's width and height and the size of
// the frame it stands for.
package com.brivano.shadows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Properties;

public final class StandInMedia {
    private StandInMedia() {
    }

    public static void write(String path, Map<String, Object> values) {
        Properties p = new Properties();
        for (Map.Entry<String, Object> e : values.entrySet()) p.setProperty(e.getKey(), String.valueOf(e.getValue()));
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Properties.store puts '#' before the comment, so this line starts with '#' and three
            // spaces and 'ftyp' lands at bytes 4-7; a real MP4 file holds the box length in bytes
            // 0-3 instead.
            p.store(out, values.containsKey("fps") ? "   ftyp metis stand-in media" : "metis stand-in media");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The values of a file the stand-in wrote, or null for any other file. */
    public static Properties read(String path) {
        if (path == null || !new File(path).isFile()) return null;
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            p.load(in);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        return p.containsKey("durationMs") ? p : null;
    }

    public static byte[] videoSample(int width, int height, int frameBytes) {
        return ByteBuffer.allocate(12).putInt(width).putInt(height).putInt(frameBytes).array();
    }

    public static long getLong(Properties p, String key) {
        return Long.parseLong(p.getProperty(key, "0"));
    }
}

/*
 * Runs from BackendServer.start() before the server binds, and edits the seed objects it walks.
 * Each video, member and music entry gets a file for each non-empty cover, avatar_file, video or
 * file name, with the kind of file picked by extension. Entries with avatar_file or file also gain
 * avatar, url and path fields holding served URLs. Config images are made only for bare PNG names
 * not yet written, and the update APK only when the seed has an update block.
 */
package com.lanmerio.stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: makes the seed's small media files at start (a plain-colour PNG per cover and
 * avatar, a few bytes per video file, a music file of the media engine's stand-in of the seed's
 * duration) in the served files directory, so no binaries are checked in. The video bytes are
 * placeholders: the app's player and engine here are stand-ins that don't decode them.
 */
class Media {
    /** The background of the invite poster (/app/getShareDate). */
    static final String POSTER = "share_poster.png";

    static void generate(Store store, File dir) throws IOException {
        png(new File(dir, POSTER), Color.WHITE, 360, 640);
        int i = 0;
        for (List<JsonObject> list : java.util.Arrays.asList(store.videos, store.members, store.music)) {
            for (JsonObject o : list) {
                for (String key : new String[]{"cover", "avatar_file", "video", "file"}) {
                    String name = Store.str(o, key);
                    if (name.isEmpty()) {
                        continue;
                    }
                    File f = new File(dir, name);
                    if (name.endsWith(".png")) {
                        png(f, Color.getHSBColor((i++ * 0.17f) % 1f, 0.5f, 0.9f));
                    } else if (name.endsWith(".mp3")) {
                        music(f, o.get("duration").getAsInt());
                    } else {
                        Files.write(f.toPath(), ("stand-in media " + name).getBytes("UTF-8"));
                    }
                }
                if (o.has("avatar_file")) {
                    o.addProperty("avatar", store.url(Store.str(o, "avatar_file")));
                }
                if (o.has("file")) {
                    o.addProperty("url", store.url(Store.str(o, "file")));
                    o.addProperty("path", store.url(Store.str(o, "file")));
                }
            }
        }
        configImages(store.seed, dir);
        if (store.seed.has("update")) {
            apk(store.seed.getAsJsonObject("update"), dir);
        }
    }

    /** The update's APK (a few bytes: nothing here installs it) under its "apk" name. */
    static void apk(JsonObject update, File dir) throws IOException {
        Files.write(new File(dir, Store.str(update, "apk")).toPath(), ("stand-in APK " + Store.str(update, "info")).getBytes("UTF-8"));
    }

    static String md5(File f) throws IOException {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(Files.readAllBytes(f.toPath()))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    /** The images the seed's config names (bubble, floating window, banners): one plain PNG each. */
    static void configImages(com.google.gson.JsonElement e, File dir) throws IOException {
        if (e.isJsonObject()) {
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> v : e.getAsJsonObject().entrySet()) {
                configImages(v.getValue(), dir);
            }
        } else if (e.isJsonArray()) {
            for (com.google.gson.JsonElement v : e.getAsJsonArray()) {
                configImages(v, dir);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png") && !e.getAsString().contains("/") && !new File(dir, e.getAsString()).exists()) {
            png(new File(dir, e.getAsString()), Color.ORANGE);
        }
    }

    /** A music file of the media engine's stand-in (see StandInMedia), of the seed's duration in seconds. */
    static void music(File f, int seconds) {
        java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
        values.put("durationMs", seconds * 1000);
        values.put("sampleRate", 44100);
        values.put("channels", 1);
        values.put("audioBytes", seconds * 44100 * 2);
        com.brivano.shadows.StandInMedia.write(f.getPath(), values);
    }

    static void png(File f, Color c) throws IOException {
        png(f, c, 72, 128);
    }

    static void png(File f, Color c, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ImageIO.write(img, "png", f);
    }
}

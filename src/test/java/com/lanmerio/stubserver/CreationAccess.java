/*
 * Test helpers that read and seed the video and music-collect records in BackendServer.store. Each
 * one holds the lock on BackendServer.store for its whole read or write. Reads return deep copies,
 * so a test can inspect a video without changing the stored one.
 */
package com.lanmerio.stubserver;

/** For the creation tests: the backend stand-in's stored videos. */
public class CreationAccess {
    /**
     * A linear scan by file_id. fileId must not be null, because equals is called on it.
     */
    public static boolean hasVideo(String fileId) {
        synchronized (BackendServer.store) {
            for (com.google.gson.JsonObject v : BackendServer.store.videos) {
                if (fileId.equals(v.get("file_id").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Videos the member posted just now (for the posting limit). */
    public static void postedNow(String memberId, int n) {
        synchronized (BackendServer.store) {
            for (int i = 0; i < n; i++) {
                // The first stored video is the template for each new one, so the store must
                // already hold at least one video. The ids come out as "now0" up to "now" plus
                // n−1, so calling this twice adds videos with repeated ids.
                com.google.gson.JsonObject v = BackendServer.store.videos.get(0).deepCopy();
                v.addProperty("file_id", "now" + i);
                v.addProperty("member_id", memberId);
                v.addProperty("create_time", Store.now());
                BackendServer.store.videos.add(v);
            }
        }
    }

    public static com.google.gson.JsonObject video(String fileId) {
        synchronized (BackendServer.store) {
            return BackendServer.store.video(fileId).deepCopy();
        }
    }

    public static int countOf(String memberId) {
        synchronized (BackendServer.store) {
            return BackendServer.store.videosWhere(v -> memberId.equals(Store.str(v, "member_id"))).size();
        }
    }

    /** The member's newest video (videosWhere lists the newest first). */
    public static com.google.gson.JsonObject latestOf(String memberId) {
        synchronized (BackendServer.store) {
            // Throws IndexOutOfBoundsException when the member has no videos.
            return BackendServer.store.videosWhere(v -> memberId.equals(Store.str(v, "member_id"))).get(0).deepCopy();
        }
    }

    public static java.util.List<String> collectedMusic(String memberId) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (BackendServer.store) {
            for (String k : BackendServer.store.musicCollects) {
                // Keys have the form memberId:musicId. The colon in the prefix keeps member "10"
                // from matching "101:7". For member "101", "101:7" yields "7".
                if (k.startsWith(memberId + ":")) {
                    out.add(k.substring(memberId.length() + 1));
                }
            }
        }
        return out;
    }
}

package com.lanmerio.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** For tests: what the backend stand-in recorded, and a session token for a seeded member. */
public class BackendAccess {
    public static List<JsonObject> records(String path) {
        List<JsonObject> out = new ArrayList<>();
        // Matching reports are copied into a new list while the store is locked, so the caller can
        // iterate after the lock is released.
        synchronized (BackendServer.store) {
            for (JsonObject o : BackendServer.store.reports) {
                if (path.equals(o.get("path").getAsString())) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    public static java.io.File file(String name) {
        return new java.io.File(BackendServer.filesDir, name);
    }

    public static String login(String memberId) {
        return BackendServer.store.login(BackendServer.store.member(memberId));
    }

    public static String smsCode(String phone) {
        return BackendServer.store.smsCodes.get(phone);
    }

    public static JsonObject member(String id) {
        return BackendServer.store.member(id);
    }

    /** A request's `data` field as the backend reads it. */
    public static String decode(String data) {
        return BackendServer.decodeData(data);
    }

    /** How many calls of the path the backend has taken. */
    public static int asked(String path) {
        synchronized (BackendServer.store) {
            // A path that has never been called counts as 0.
            return BackendServer.store.asked.getOrDefault(path, 0);
        }
    }

    /** The store offers an app update (as seed.json's "update" does): its APK is served under /files/. */
    public static void offerUpdate(String info, int isForce) throws java.io.IOException {
        synchronized (BackendServer.store) {
            JsonObject update = new JsonObject();
            update.addProperty("info", info);
            update.addProperty("is_force", isForce);
            update.addProperty("apk", "veltezo-update.apk");
            // Gson's add replaces any earlier "update" entry, so only the latest offer remains.
            BackendServer.store.seed.add("update", update);
            Media.apk(update, BackendServer.filesDir);
        }
    }

    /** The start config the backend serves (seed.json's "start"); a test may change it before the app starts. */
    public static JsonObject startConfig() {
        // Returns the live object inside the seed, not a copy, so a test's edits change what the
        // backend serves.
        return BackendServer.store.seed.getAsJsonObject("start");
    }

    public static boolean tokenValid(String token) {
        return BackendServer.store.memberByToken(token) != null;
    }

    public static boolean follows(String memberId, String otherId) {
        // Follows are stored as "member:other" strings, so direction matters: follows("1", "2")
        // differs from follows("2", "1").
        return BackendServer.store.follows.contains(memberId + ":" + otherId);
    }

    public static List<JsonObject> comments() {
        synchronized (BackendServer.store) {
            // Copied while the store is locked, so the caller gets a snapshot that later comments
            // do not change.
            return new ArrayList<>(BackendServer.store.comments);
        }
    }

    /** Adds n published videos of member 102 older than the seed's (copies of its first video), for paging. */
    public static void addVideos(int n) {
        synchronized (BackendServer.store) {
            for (int i = 0; i < n; i++) {
                // Each pass clones the current first video, which after the first pass is the
                // previous copy. Every copy keeps the seed video's other fields and needs the list
                // to be non-empty.
                JsonObject v = BackendServer.store.videos.get(0).deepCopy();
                String id = BackendServer.store.newId();
                v.addProperty("id", id);
                v.addProperty("file_id", "f" + id);
                v.addProperty("member_id", "102");
                v.addProperty("title", "Clip " + id);
                // New entries go to the front, one after another. With n=3, the last one added
                // ends up at index 0.
                BackendServer.store.videos.add(0, v);
            }
        }
    }

    /** Adds n comments of member 102 to the video, older than the seed's, for paging. */
    public static void addComments(String fileId, int n) {
        synchronized (BackendServer.store) {
            for (int i = 0; i < n; i++) {
                // As with addVideos, each pass clones the current first comment. The comment text
                // comes from the loop index, so n=3 gives "Comment 0" to "Comment 2", with
                // "Comment 2" ending at index 0.
                JsonObject c = BackendServer.store.comments.get(0).deepCopy();
                c.addProperty("id", BackendServer.store.newId());
                c.addProperty("file_id", fileId);
                c.addProperty("comment", "Comment " + i);
                BackendServer.store.comments.add(0, c);
            }
        }
    }

    public static boolean has(String relation, String key) {
        synchronized (BackendServer.store) {
            Store s = BackendServer.store;
            // Any relation name other than "thumbs", "collects" or "commentLikes" falls back to
            // the follows set.
            return (relation.equals("thumbs") ? s.thumbs : relation.equals("collects") ? s.collects
                    : relation.equals("commentLikes") ? s.commentLikes : s.follows).contains(key);
        }
    }
}

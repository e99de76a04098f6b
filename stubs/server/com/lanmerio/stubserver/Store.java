package com.lanmerio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Backend stand-in: the in-memory data of BackendServer, loaded from seed.json, and the views of it
 * that the app's models read (video items, members, pages).
 */
class Store {
    final JsonObject seed;
    final String base;
    final List<JsonObject> members = new ArrayList<>();
    final List<JsonObject> videos = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> messages = new ArrayList<>();
    final List<JsonObject> music = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** Relations as "memberId:targetId": video thumbs, video collects, follows, comment likes, music collects. */
    final Set<String> thumbs = new HashSet<>();
    final Set<String> collects = new HashSet<>();
    final Set<String> follows = new HashSet<>();
    final Set<String> commentLikes = new HashSet<>();
    final Set<String> musicCollects = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** How many calls of each path came in, in the order they are handled (for tests to wait on). */
    final Map<String, Integer> asked = new HashMap<>();
    /** Issued OSS credentials: security token → file id; uploads in progress and finished objects. */
    final Map<String, String> ossTokens = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        for (String k : new String[]{"members", "videos", "comments", "messages", "music"}) {
            List<JsonObject> into = k.equals("members") ? members : k.equals("videos") ? videos
                    : k.equals("comments") ? comments : k.equals("messages") ? messages : music;
            for (JsonElement e : seed.getAsJsonArray(k)) {
                into.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            follows.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("collects")) {
            collects.add(e.getAsString());
        }
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    String url(String file) {
        return base + "/files/" + file;
    }

    // ---- members and tokens

    JsonObject member(String id) {
        for (JsonObject m : members) {
            if (m.get("id").getAsString().equals(id)) {
                return m;
            }
        }
        return null;
    }

    JsonObject memberByPhone(String phone) {
        for (JsonObject m : members) {
            if (phone.equals(str(m, "telephone"))) {
                return m;
            }
        }
        return null;
    }

    /** The token is sent plain, or as Base64 of the encoded form the app's signToken makes. */
    JsonObject memberByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        String id = tokens.get(token);
        if (id == null) {
            String decoded = BackendServer.decodeData(token);
            if (decoded != null) {
                id = tokens.get(decoded.trim());
                if (id == null && decoded.trim().startsWith("{")) {
                    try {
                        id = tokens.get(com.google.gson.JsonParser.parseString(decoded).getAsJsonObject().get("token").getAsString());
                    } catch (RuntimeException e) {
                        // a plain token whose Base64 reading merely starts with '{': unknown
                    }
                }
            }
        }
        return id == null ? null : member(id);
    }

    String login(JsonObject m) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, m.get("id").getAsString());
        return token;
    }

    int count(Set<String> rel, String suffix, boolean byTarget) {
        int n = 0;
        for (String r : rel) {
            if (byTarget ? r.endsWith(":" + suffix) : r.startsWith(suffix + ":")) {
                n++;
            }
        }
        return n;
    }

    int followStatus(JsonObject me, String otherId) {
        if (me == null) {
            return 0;
        }
        boolean a = follows.contains(str(me, "id") + ":" + otherId);
        boolean b = follows.contains(otherId + ":" + str(me, "id"));
        return a && b ? 2 : a ? 1 : 0;
    }

    /** A member as the user models read it, seen by `me`. */
    JsonObject memberView(JsonObject m, JsonObject me) {
        JsonObject v = m.deepCopy();
        String id = str(m, "id");
        v.addProperty("member_id", id);
        v.addProperty("follow_num", String.valueOf(count(follows, id, false)));
        v.addProperty("fan_num", String.valueOf(count(follows, id, true)));
        int fs = followStatus(me, id);
        v.addProperty("follow_status", fs);
        v.addProperty("has_follow", fs > 0 ? 1 : 0);
        v.addProperty("is_self", me != null && id.equals(str(me, "id")) ? 1 : 0);
        int videoNum = 0;
        int thumbsNum = 0;
        for (JsonObject video : videos) {
            if (id.equals(str(video, "member_id"))) {
                videoNum++;
                thumbsNum += count(thumbs, str(video, "file_id"), true);
            }
        }
        v.addProperty("video_num", videoNum);
        v.addProperty("video_thumbs_num", thumbsNum);
        v.addProperty("video_like_num", count(collects, id, false));
        // 0 not set, 1 under review, 2 set (Settings shows the nickname)
        v.addProperty("base_info_setting_status", str(m, "nickname").isEmpty() ? 0 : 2);
        if (!str(m, "birth").isEmpty()) {
            v.addProperty("age", String.valueOf(java.time.Period.between(java.time.LocalDate.parse(str(m, "birth")), java.time.LocalDate.now()).getYears()));
        }
        v.remove("state");
        v.remove("origin_verified");
        if (v.get("is_self").getAsInt() == 0) {
            v.remove("telephone");
        }
        return v;
    }

    // ---- videos

    JsonObject video(String fileOrId) {
        for (JsonObject v : videos) {
            if (fileOrId != null && (fileOrId.equals(str(v, "file_id")) || fileOrId.equals(str(v, "id")))) {
                return v;
            }
        }
        throw new BackendServer.ApiError(-1, "no such video");
    }

    /** A video as VideoItemModel reads it, with counts and the viewer's state computed. */
    JsonObject videoView(JsonObject v, JsonObject me) {
        JsonObject o = v.deepCopy();
        String fileId = str(v, "file_id");
        String meId = me == null ? "" : str(me, "id");
        o.addProperty("thumbs_num", count(thumbs, fileId, true));
        o.addProperty("has_thumbs", thumbs.contains(meId + ":" + fileId));
        o.addProperty("like_num", count(collects, fileId, true));
        o.addProperty("collection_cnt", count(collects, fileId, true));
        o.addProperty("collection", collects.contains(meId + ":" + fileId));
        o.addProperty("has_like", collects.contains(meId + ":" + fileId));
        o.addProperty("has_follow", followStatus(me, str(v, "member_id")) > 0 ? 1 : 0);
        int c = 0;
        for (JsonObject cm : comments) {
            if (fileId.equals(str(cm, "file_id"))) {
                c++;
            }
        }
        o.addProperty("comment_num", String.valueOf(c));
        o.addProperty("width", str(v, "width"));
        o.addProperty("height", str(v, "height"));
        o.addProperty("cover_image", url(str(v, "cover")));
        o.addProperty("first_cover_image", url(str(v, "cover")));
        JsonObject addr = new JsonObject();
        JsonObject hd = new JsonObject();
        hd.addProperty("url", url(str(v, "video")));
        addr.add("hd", hd);
        addr.add("sd", hd);
        o.add("addresses", addr);
        o.addProperty("url", url(str(v, "video")));
        o.addProperty("share_url", base + "/share/video?file_id=" + fileId);
        o.addProperty("inform_url", base + "/h5/inform?file_id=" + fileId);
        JsonObject author = member(str(v, "member_id"));
        if (author != null) {
            o.add("member", memberView(author, me));
        }
        o.addProperty("is_self", meId.equals(str(v, "member_id")) ? 1 : 0);
        return o;
    }

    List<JsonObject> videosWhere(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (p.test(videos.get(i))) {
                out.add(videos.get(i));
            }
        }
        return out;
    }

    // ---- paging

    /** {pager, items} for one page; paging by page/page_size or by last_video_id. */
    static JsonObject page(List<JsonElement> all, BackendServer.Req req, String lastKey) {
        int size = Math.max(1, req.getInt("page_size", 10));
        int from;
        int pageNo;
        String last = req.get("last_video_id");
        if (last != null && !last.isEmpty() && lastKey != null) {
            from = 0;
            for (int i = 0; i < all.size(); i++) {
                if (last.equals(str(all.get(i).getAsJsonObject(), lastKey)) || last.equals(str(all.get(i).getAsJsonObject(), "id"))) {
                    from = i + 1;
                }
            }
            pageNo = from / size + 1;
        } else {
            pageNo = Math.max(1, req.getInt("page", 1));
            from = (pageNo - 1) * size;
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            items.add(all.get(i));
        }
        JsonObject pager = new JsonObject();
        pager.addProperty("current_page", pageNo);
        pager.addProperty("page_size", size);
        pager.addProperty("has_more", from + size < all.size() ? 1 : 0);
        pager.addProperty("total", all.size());
        JsonObject out = new JsonObject();
        out.add("pager", pager);
        out.add("items", items);
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    void addMessage(String toMemberId, String type, JsonObject from, String content, String fileId, String commentId) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", newId());
        msg.addProperty("to_member_id", toMemberId);
        msg.addProperty("type", type);
        msg.addProperty("from_member_id", from == null ? "" : str(from, "id"));
        msg.addProperty("content", content);
        msg.addProperty("file_id", fileId);
        msg.addProperty("comment_id", commentId);
        msg.addProperty("create_time", now());
        msg.addProperty("read", 0);
        messages.add(msg);
    }
}

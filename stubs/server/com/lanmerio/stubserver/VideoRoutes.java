package com.lanmerio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import static com.lanmerio.stubserver.Routes.r;
import static com.lanmerio.stubserver.Routes.s;
import static com.lanmerio.stubserver.Store.str;

/**
 * Backend stand-in: video endpoints of BackendServer (feeds, detail, thumbs, collect, delete,
 * signature → OSS upload → publish, music).
 */
class VideoRoutes {
    static final String VIDEO_PREFIX = "video/";

    static JsonObject videoPage(BackendServer.Req req, Predicate<JsonObject> p) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject v : s().videosWhere(p)) {
            all.add(s().videoView(v, req.member));
        }
        return Store.page(all, req, "file_id");
    }

    /** Status of a published video as VideoItemModel reads it (StatusCodes: 4 and 10 are approved). */
    static final String PUBLISHED = "10";

    static Predicate<JsonObject> published() {
        return v -> PUBLISHED.equals(str(v, "status"));
    }

    static Predicate<JsonObject> byCategory(BackendServer.Req req) {
        String cat = req.get("category_id", req.get("channel_id", req.get("tab_id", "0")));
        return v -> "0".equals(cat) || cat.equals(str(v, "category_id"));
    }

    /** Items wrapped as {type: 1, data: video}, the shape of HomeSuggestModel and SmallVideoItemModel. */
    static JsonArray typed(JsonObject page) {
        JsonArray out = new JsonArray();
        for (JsonElement e : page.getAsJsonArray("items")) {
            JsonObject o = new JsonObject();
            o.addProperty("type", 1);
            o.add("data", e);
            out.add(o);
        }
        return out;
    }

    static void register() {
        r("/v2/video/smallDiscoverList", req -> videoPage(req, published().and(byCategory(req))));
        r("/v2/video/smallDiscoverListPlus", req -> typed(videoPage(req, published().and(byCategory(req)))));
        r("/v3/video/smallDiscoverList", req -> {
            // One row of type 2 (videos only) in SmallVideoItemModel's shape: {type, data_array}.
            JsonObject row = new JsonObject();
            row.addProperty("type", 2);
            row.add("data_array", videoPage(req, published().and(byCategory(req))).get("items"));
            JsonArray out = new JsonArray();
            out.add(row);
            return out;
        });
        r("/v2/video/channelList", req -> videoPage(req, published().and(byCategory(req))));
        r("/v2/video/followVideoList", req -> {
            String me = str(req.me(), "id");
            Routes.state(req.me()).addProperty("follow_feed_seen", System.currentTimeMillis() / 1000);
            return videoPage(req, published().and(v -> s().follows.contains(me + ":" + str(v, "member_id"))));
        });
        r("/v2/video/memberVideos", req -> {
            String id = req.get("member_id", req.member == null ? "" : str(req.member, "id"));
            return videoPage(req, published().and(v -> id.equals(str(v, "member_id"))));
        });
        r("/v2/video/memberLikeVideos", req -> {
            String id = req.get("member_id", "");
            return videoPage(req, v -> s().collects.contains(id + ":" + str(v, "file_id")));
        });
        r("/v2/video/myVideos", req -> {
            String id = str(req.me(), "id");
            return videoPage(req, v -> id.equals(str(v, "member_id")));
        });
        r("/v2/video/myLike", req -> {
            String id = str(req.me(), "id");
            return videoPage(req, v -> s().collects.contains(id + ":" + str(v, "file_id")));
        });
        r("/v2/video/activityVideos", req -> {
            String act = req.get("activity_id", "");
            JsonObject page = videoPage(req, published().and(v -> act.equals(str(v, "activity_id"))));
            page.remove("pager");
            return page;
        });
        r("/v2/video/newDetail", req -> s().videoView(s().video(req.get("file_id", req.get("video_id"))), req.member));
        r("/video/checkPlay", req -> {
            JsonObject v = s().video(req.get("file_id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", PUBLISHED.equals(str(v, "status")) ? 1 : 0);
            o.add("video", s().videoView(v, req.member));
            return o;
        });
        r("/v2/video/addThumbs", req -> thumbs(req, true));
        r("/v2/video/cancelThumbs", req -> thumbs(req, false));
        r("/video/like", req -> collect(req, true));
        r("/video/cancelLike", req -> collect(req, false));
        r("/video/delete", req -> {
            JsonObject v = s().video(req.get("file_id"));
            if (!str(v, "member_id").equals(str(req.me(), "id"))) {
                throw new BackendServer.ApiError(-1, "not your video");
            }
            s().videos.remove(v);
            String fileId = str(v, "file_id");
            s().comments.removeIf(c -> fileId.equals(str(c, "file_id")));
            s().thumbs.removeIf(t -> t.endsWith(":" + fileId));
            s().collects.removeIf(t -> t.endsWith(":" + fileId));
            return null;
        });
        r("/video/smallVideoCategoryList", req -> s().seed.get("categories"));
        r("/v2/video/checkMakeVideo", req -> {
            // type 3: may record; type 1: the text dialog (phone not verified, or the posting
            // limit of the seed's make_video rule reached: minutes and seconds until the next post)
            JsonObject me = req.me();
            JsonObject rule = s().seed.getAsJsonObject("make_video");
            long now = System.currentTimeMillis() / 1000;
            long window = rule.get("window_seconds").getAsLong();
            long oldest = now;
            int recent = 0;
            for (JsonObject v : s().videosWhere(v -> str(v, "member_id").equals(str(me, "id")))) {
                long t = Long.parseLong(str(v, "create_time"));
                if (t > now - window) {
                    recent++;
                    oldest = Math.min(oldest, t);
                }
            }
            JsonObject o = new JsonObject();
            JsonObject text = new JsonObject();
            JsonObject button = new JsonObject();
            if (str(me, "telephone").isEmpty()) {
                text.addProperty("text", str(rule, "phone_text"));
                button.addProperty("url", s().base + str(rule, "phone_url"));
            } else if (recent >= rule.get("limit").getAsInt()) {
                long left = oldest + window - now;
                text.addProperty("text", str(rule, "limit_text"));
                o.addProperty("minute", left / 60);
                o.addProperty("second", left % 60);
            }
            o.addProperty("type", text.has("text") ? 1 : 3);
            text.addProperty("highlight", "");
            JsonArray content = new JsonArray();
            content.add(text);
            o.add("content", content);
            JsonArray buttons = new JsonArray();
            buttons.add(button);
            o.add("buttons", buttons);
            o.addProperty("nick_name", str(me, "nickname"));
            return o;
        });
        r("/video/signature", req -> signature(req, VIDEO_PREFIX));
        r("/v2/video/musicSignature", req -> signature(req, "music/"));
        r("/app/fileSignature", req -> signature(req, "log/"));
        r("/v2/video/publish", req -> {
            JsonObject me = req.me();
            String fileId = req.get("file_id", "");
            String videoFile = Oss.find(fileId, ".mp4");
            if (fileId.isEmpty() || videoFile == null) {
                throw new BackendServer.ApiError(-1, "the video file was not uploaded");
            }
            JsonObject v = new JsonObject();
            v.addProperty("id", s().newId());
            v.addProperty("file_id", fileId);
            v.addProperty("member_id", str(me, "id"));
            v.addProperty("title", req.get("title", ""));
            // the app sends the chosen category's name as tags
            String tag = req.get("tags", "");
            v.addProperty("tag", tag);
            v.addProperty("category_id", "0");
            for (JsonElement c : s().seed.getAsJsonArray("categories")) {
                if (tag.equals(str(c.getAsJsonObject(), "name"))) {
                    v.addProperty("category_id", str(c.getAsJsonObject(), "id"));
                }
            }
            v.addProperty("activity_id", req.get("activity_id", ""));
            v.addProperty("music_id", req.get("music_id", ""));
            v.addProperty("status", PUBLISHED);
            v.addProperty("create_time", Store.now());
            v.addProperty("video", videoFile);
            v.addProperty("cover", coverFile(req.get("cover_image", ""), s().videos.get(0)));
            s().videos.add(v);
            JsonObject o = new JsonObject();
            o.addProperty("video_id", str(v, "id"));
            o.addProperty("file_id", fileId);
            return o;
        });
        r("/video/republish", req -> {
            JsonObject v = s().video(req.get("file_id"));
            if (!str(v, "member_id").equals(str(req.me(), "id"))) {
                throw new BackendServer.ApiError(-1, "not your video");
            }
            if (req.get("title") != null) {
                v.addProperty("title", req.get("title"));
            }
            if (req.get("category") != null) {
                v.addProperty("category_id", req.get("category"));
            }
            if (req.get("tag") != null) {
                v.addProperty("tag", req.get("tag"));
            }
            String cover = req.get("cover_image_id", "");
            if (!s().videosWhere(x -> str(x, "member_id").equals(str(v, "member_id")) && cover.equals(str(x, "cover"))).isEmpty()) {
                v.addProperty("cover", cover);
            }
            v.addProperty("status", PUBLISHED);
            return null;
        });
        r("/video/checkCanRepublish", req -> {
            JsonObject v = s().video(req.get("file_id"));
            boolean own = str(v, "member_id").equals(str(req.me(), "id"));
            JsonObject o = new JsonObject();
            o.addProperty("can_republish", own ? 1 : 0);
            o.addProperty("message", own ? "" : "not your video");
            return o;
        });
        r("/video/editDetail", req -> {
            // the video's own cover and its author's other covers to choose from (id: file name)
            JsonObject v = s().video(req.get("file_id"));
            JsonObject o = new JsonObject();
            o.addProperty("title", str(v, "title"));
            o.addProperty("cover_image_id", str(v, "cover"));
            o.addProperty("category_id", str(v, "category_id"));
            o.addProperty("tag", str(v, "tag"));
            JsonArray covers = new JsonArray();
            for (JsonObject other : s().videosWhere(x -> str(x, "member_id").equals(str(v, "member_id")))) {
                JsonObject c = new JsonObject();
                c.addProperty("id", str(other, "cover"));
                c.addProperty("url", s().url(str(other, "cover")));
                covers.add(c);
            }
            o.add("cover_images", covers);
            return o;
        });
        r("/v2/video/bindMusic", req -> {
            JsonObject v = s().video(req.get("video_id"));
            JsonObject m = new JsonObject();
            m.addProperty("id", s().newId());
            m.addProperty("file_id", req.get("file_id", ""));
            m.addProperty("name", req.get("name", ""));
            m.addProperty("duration", req.getInt("duration", 0));
            m.addProperty("category", "0");
            m.addProperty("member_id", str(req.me(), "id"));
            String file = Oss.find(req.get("file_path", "?"), ".mp3");
            m.addProperty("url", file == null ? "" : s().url(file));
            m.addProperty("path", str(m, "url"));
            s().music.add(m);
            v.addProperty("music_id", str(m, "id"));
            return null;
        });
        r("/v2/comment/floatComments", req -> {
            Routes.record(req);
            String fileId = req.get("file_id", "");
            JsonArray items = new JsonArray();
            for (JsonObject c : s().comments) {
                if (fileId.equals(str(c, "file_id"))) {
                    items.add(MemberRoutes.commentView(c, req.member));
                }
            }
            JsonObject o = new JsonObject();
            o.add("items", items);
            return o;
        });
        r("/app/getShareUrl", req -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", s().base + "/share/video?file_id=" + str(s().video(req.get("file_id")), "file_id"));
            return o;
        });
        r("/music/musicCategory", req -> s().seed.get("music_categories"));
        r("/music/list", req -> {
            String cat = req.get("category", req.get("category_id", "0"));
            String kw = req.get("keyword", "");
            return musicPage(req, m -> ("0".equals(cat) || cat.equals(str(m, "category"))) && str(m, "name").contains(kw));
        });
        r("/music/myList", req -> {
            String me = str(req.me(), "id");
            return musicPage(req, m -> s().musicCollects.contains(me + ":" + str(m, "id")));
        });
        r("/music/detail", req -> {
            for (JsonObject m : s().music) {
                if (str(m, "id").equals(req.get("music_id"))) {
                    return musicView(m, req.member);
                }
            }
            throw new BackendServer.ApiError(-1, "no such music");
        });
        r("/music/collect", req -> {
            String key = str(req.me(), "id") + ":" + req.get("music_id", "");
            // type 1 collects, any other type takes the collect back
            if ("1".equals(req.get("type", "1"))) {
                s().musicCollects.add(key);
            } else {
                s().musicCollects.remove(key);
            }
            return null;
        });
    }

    static JsonObject musicView(JsonObject m, JsonObject me) {
        JsonObject o = m.deepCopy();
        o.addProperty("is_collect", me != null && s().musicCollects.contains(str(me, "id") + ":" + str(m, "id")) ? 1 : 0);
        int d = m.has("duration") ? m.get("duration").getAsInt() : 0;
        o.addProperty("format_duration", String.format("%02d:%02d", d / 60, d % 60));
        return o;
    }

    static JsonObject musicPage(BackendServer.Req req, Predicate<JsonObject> p) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject m : s().music) {
            if (p.test(m)) {
                all.add(musicView(m, req.member));
            }
        }
        return Store.page(all, req, null);
    }

    static Object thumbs(BackendServer.Req req, boolean on) {
        JsonObject me = req.me();
        JsonObject v = s().video(req.get("file_id", req.get("video_id")));
        String key = str(me, "id") + ":" + str(v, "file_id");
        // A second like is refused with -2082, an unlike of a video not liked with -2083 (InteractivePresenter).
        if (on ? !s().thumbs.add(key) : !s().thumbs.remove(key)) {
            throw new BackendServer.ApiError(on ? -2082 : -2083, on ? "already liked" : "not liked");
        }
        if (on && !str(v, "member_id").equals(str(me, "id"))) {
            s().addMessage(str(v, "member_id"), "3", me, "liked your video", str(v, "file_id"), "");
        }
        JsonObject o = new JsonObject();
        o.addProperty("thumbs_num", s().count(s().thumbs, str(v, "file_id"), true));
        return o;
    }

    static Object collect(BackendServer.Req req, boolean on) {
        JsonObject v = s().video(req.get("file_id"));
        String key = str(req.me(), "id") + ":" + str(v, "file_id");
        if (on) {
            s().collects.add(key);
        } else {
            s().collects.remove(key);
        }
        return new JsonObject();
    }

    /** STS-style credentials for the OSS stand-in, tied to a new file id. */
    static JsonObject signature(BackendServer.Req req, String prefix) {
        req.me();
        String fileId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject o = new JsonObject();
        o.addProperty("file_id", fileId);
        // A host name, not an IP: for an IP endpoint the OSS SDK takes its Host header from a setting the app leaves unset.
        o.addProperty("end_point", s().base.replace("127.0.0.1", "localhost"));
        o.addProperty("bucket", Oss.BUCKET);
        o.addProperty("path", Oss.BUCKET + "/" + prefix + str(req.me(), "id") + "/");
        o.addProperty("access_key_id", "STS." + fileId);
        o.addProperty("access_key_secret", UUID.randomUUID().toString());
        String token = UUID.randomUUID().toString();
        o.addProperty("security_token", token);
        o.addProperty("expiration", Store.now());
        s().ossTokens.put(token, fileId);
        return o;
    }

    /** The cover sent at publish: one of our files, by URL or by its /files/ path, else the first seed cover. */
    static String coverFile(String url, JsonObject fallback) {
        String path = url.startsWith(s().base) ? url.substring(s().base.length()) : url;
        return path.startsWith("/files/") ? path.substring("/files/".length()) : str(fallback, "cover");
    }
}

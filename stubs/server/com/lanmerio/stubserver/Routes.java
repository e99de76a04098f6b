package com.lanmerio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static com.lanmerio.stubserver.Store.str;

/**
 * Backend stand-in: the path → handler table of BackendServer, and the app-wide endpoints (start
 * config, pop-ups, reports, red points, heart, rewards, treasure box, watch task, invite code,
 * messages, activity tab). Videos are in VideoRoutes, members and comments in MemberRoutes.
 */
class Routes {
    static final Map<String, BackendServer.Handler> ROUTES = new HashMap<>();
    /** Paths whose answer is plain text rather than the {code, message, data} envelope. */
    static final Set<String> PLAIN = new HashSet<>(Arrays.asList("/push/relation"));

    static void r(String path, BackendServer.Handler h) {
        ROUTES.put(path, h);
    }

    static Store s() {
        return BackendServer.store;
    }

    static JsonObject seed(String key) {
        return (JsonObject) urls(s().seed.getAsJsonObject(key).deepCopy());
    }

    /** Seed config names its images ("x.png", made by Media) and web pages ("/h5/...") by path: served here. */
    static JsonElement urls(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(urls(f.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                e.getAsJsonArray().set(i, urls(e.getAsJsonArray().get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.endsWith(".png") && !v.contains("/")) {
                return new com.google.gson.JsonPrimitive(s().url(v));
            } else if (v.startsWith("/h5/")) {
                return new com.google.gson.JsonPrimitive(s().base + v);
            }
        }
        return e;
    }

    static JsonArray views(List<JsonObject> list, Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(f.apply(o));
        }
        return a;
    }

    static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    /** Per-member reward state (points, heart beats, box, watch time, invite code), kept on the member. */
    static JsonObject state(JsonObject me) {
        if (!me.has("state")) {
            JsonObject st = new JsonObject();
            st.addProperty("point", 0);
            st.addProperty("box_open_at", 0);
            st.addProperty("auto_reward_at", 0);
            me.add("state", st);
        }
        return me.getAsJsonObject("state");
    }

    /** The member's balance in cents. */
    static int amount(JsonObject me) {
        JsonObject st = state(me);
        return st.has("amount") ? st.get("amount").getAsInt() : 0;
    }

    static void addPoints(JsonObject me, int n) {
        JsonObject st = state(me);
        st.addProperty("point", st.get("point").getAsInt() + n);
    }

    static JsonObject record(BackendServer.Req req) {
        JsonObject o = new JsonObject();
        o.addProperty("path", req.path);
        o.addProperty("time", Store.now());
        o.addProperty("member_id", req.member == null ? "" : str(req.member, "id"));
        o.add("params", BackendServer.GSON.toJsonTree(req.params));
        if (req.body.length > 0 && req.params.isEmpty()) {
            o.addProperty("body", new String(req.body, java.nio.charset.StandardCharsets.UTF_8));
        }
        s().reports.add(o);
        System.out.println("[backend] recorded " + o);
        return o;
    }

    static {
        VideoRoutes.register();
        MemberRoutes.register();

        r("/app/start", req -> {
            JsonObject start = seed("start");
            start.addProperty("logged_in", req.member != null ? 1 : 0);
            start.add("channel_list", s().seed.get("channels"));
            JsonObject h5 = new JsonObject();
            h5.addProperty("about_us", Pages.url("about"));
            h5.addProperty("user_agreement", Pages.url("agreement"));
            h5.addProperty("task", Pages.url("task"));
            h5.addProperty("invite_friend_url", Pages.url("invite"));
            start.add("h5_url", h5);
            // An update offered by the store (seed "update": info, is_force, apk): its APK served under /files/ with its MD5.
            if (s().seed.has("update")) {
                JsonObject update = s().seed.getAsJsonObject("update").deepCopy();
                String apk = str(update, "apk");
                update.remove("apk");
                update.addProperty("url", s().url(apk));
                update.addProperty("md5", Media.md5(new java.io.File(BackendServer.filesDir, apk)));
                start.add("update", update);
            }
            return start;
        });
        r("/app/firstStartApp", req -> {
            record(req);
            return null;
        });
        r("/v2/app/getFloatingWindowConfig", req -> {
            JsonObject pop = seed("floating_window");
            JsonObject shown = req.member == null ? null : state(req.member);
            String key = str(pop, "key");
            if (shown != null && shown.has("seen_" + key) || !str(pop, "page_id").equals(req.get("page_id", str(pop, "page_id")))) {
                pop.addProperty("enable", 0);
            }
            return pop;
        });
        r("/app/reportOperate", req -> {
            JsonObject rec = record(req);
            if (req.member != null && req.get("key") != null) {
                state(req.member).addProperty("seen_" + req.get("key"), rec.get("time").getAsString());
            }
            return new JsonObject();
        });
        for (String p : new String[]{"/app/report", "/app/reportVideo", "/Operate/addCard", "/report", "/report/json"}) {
            r(p, req -> {
                record(req);
                return null;
            });
        }
        r("/push/relation", req -> {
            record(req);
            return "ok";
        });
        r("/v2/app/redPoint", req -> redPoint(req.member));
        r("/v2/app/heart", req -> {
            JsonObject h = new JsonObject();
            h.addProperty("log_report", 0);
            JsonObject me = req.member;
            RedPointCount rp = new RedPointCount(me);
            h.addProperty("has_message", rp.total > 0 ? 1 : 0);
            JsonObject msg = new JsonObject();
            msg.addProperty("unreadCommentCount", String.valueOf(rp.comments));
            msg.addProperty("unreadSystemCount", String.valueOf(rp.system));
            h.add("message", msg);
            h.add("red_point", redPoint(me));
            h.addProperty("new_follow_video_count", rp.followVideos);
            if (me != null) {
                JsonObject st = state(me);
                st.addProperty("heart_count", st.has("heart_count") ? st.get("heart_count").getAsInt() + 1 : 1);
                JsonObject bubble = seed("bubble");
                bubble.addProperty("display", st.has("bubble_taken") ? 0 : 1);
                h.add("bubble", bubble);
                h.add("video_watch_bubble", watchTask(0));
            }
            return h;
        });
        r("/gift/autoReceiveReward", req -> {
            JsonObject out = seed("auto_reward");
            JsonObject me = req.member;
            long now = System.currentTimeMillis() / 1000;
            boolean due = me != null && now - state(me).get("auto_reward_at").getAsLong() >= 3600;
            out.addProperty("has_reward", due ? 1 : 0);
            if (due) {
                state(me).addProperty("auto_reward_at", now);
                addPoints(me, out.get("reward").getAsInt());
            }
            record(req);
            return out;
        });
        r("/v2/app/getTimerBox", req -> {
            JsonObject st = state(req.me());
            JsonObject box = seed("timer_box");
            long left = st.get("box_open_at").getAsLong() - System.currentTimeMillis() / 1000;
            box.addProperty("remain_seconds", (int) Math.max(0, left));
            box.addProperty("status", left > 0 ? 0 : 1);
            return box;
        });
        r("/v2/gift/receiveTimerBoxGift", req -> {
            JsonObject st = state(req.me());
            JsonObject box = seed("timer_box");
            long now = System.currentTimeMillis() / 1000;
            if (st.get("box_open_at").getAsLong() > now) {
                throw new BackendServer.ApiError(-1, "the box is not ready yet");
            }
            if (!str(box, "gift_id").equals(req.get("gift_id", str(box, "gift_id")))) {
                throw new BackendServer.ApiError(-1, "no such gift");
            }
            int wait = box.get("interval").getAsInt();
            st.addProperty("box_open_at", now + wait);
            addPoints(req.me(), box.get("reward_point").getAsInt());
            JsonObject g = new JsonObject();
            g.addProperty("point", box.get("reward_point").getAsInt());
            g.addProperty("type", 2);
            g.addProperty("active_metric", box.get("reward_active_metric").getAsInt());
            g.addProperty("amount", 0);
            g.addProperty("has_next", 1);
            g.addProperty("next_reward_point", box.get("reward_point").getAsInt());
            g.addProperty("next_reward_active_metric", box.get("reward_active_metric").getAsInt());
            g.addProperty("next_remain_seconds", wait);
            return g;
        });
        r("/watch/checkVideo", req -> {
            JsonObject o = new JsonObject();
            JsonObject me = req.member;
            String fileId = req.get("file_id", "");
            boolean seen = me != null && state(me).has("watched_" + fileId);
            o.addProperty("is_allow", me != null && !seen && !s().videosWhere(v -> fileId.equals(str(v, "file_id"))).isEmpty() ? 1 : 0);
            return o;
        });
        r("/v2/watch/capture", req -> {
            // the app asks once it has counted a full reward period on this video: coins for it
            JsonObject me = req.me();
            int coins = seed("watch_task").get("coins").getAsInt();
            state(me).addProperty("watched_" + req.get("file_id", ""), 1);
            addPoints(me, coins);
            return watchTask(coins);
        });
        r("/member/inviteCode", req -> {
            record(req);
            JsonObject me = req.me();
            String code = req.get("invite_code", "").trim();
            JsonObject inviter = null;
            for (JsonObject m : s().members) {
                if (code.equalsIgnoreCase(str(m, "invite_code"))) {
                    inviter = m;
                }
            }
            if (inviter == null || inviter == me) {
                throw new BackendServer.ApiError(-1, "invalid invite code");
            }
            if (me.has("inviter_id")) {
                throw new BackendServer.ApiError(-1, "an invite code was already entered");
            }
            me.addProperty("inviter_id", str(inviter, "id"));
            me.addProperty("has_input_invite_code", 1);
            int reward = s().seed.get("invite_reward").getAsInt();
            addPoints(me, reward);
            addPoints(inviter, reward);
            JsonObject point = new JsonObject();
            point.addProperty("amount", String.valueOf(reward));
            point.addProperty("desc", "invited by " + str(inviter, "nickname"));
            JsonObject o = new JsonObject();
            o.add("point", point);
            return o;
        });
        r("/member/microfinanceConvert", req -> {
            // convert_cost coins become convert_amount (in cents) of balance; type as ENGetCashState: 6 succeeded, 4 lack of money
            JsonObject st = state(req.me());
            int cost = s().seed.get("convert_cost").getAsInt();
            JsonObject o = new JsonObject();
            boolean can = st.get("point").getAsInt() >= cost;
            if (can) {
                addPoints(req.me(), -cost);
                st.addProperty("amount", amount(req.me()) + s().seed.get("convert_amount").getAsInt());
            }
            o.addProperty("type", can ? 6 : 4);
            return o;
        });
        r("/gift/receiveGift", Routes::receiveGift);
        r("/v2/gift/receiveGift", Routes::receiveGift);
        r("/v2/activity/tabConfig", req -> seed("activity_tab"));
        r("/v2/activity/feed", req -> {
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : s().seed.getAsJsonArray("activities")) {
                JsonObject a = (JsonObject) urls(e.deepCopy());
                String id = str(a, "activityId");
                JsonArray items = views(s().videosWhere(v -> id.equals(str(v, "activity_id"))), v -> s().videoView(v, req.member));
                a.add("items", items);
                a.addProperty("videoCount", items.size());
                all.add(a);
            }
            JsonObject page = Store.page(all, req, null);
            page.remove("pager");
            return page;
        });
        r("/message/page", req -> {
            JsonObject me = req.me();
            RedPointCount rp = new RedPointCount(me);
            JsonObject o = new JsonObject();
            JsonArray top = new JsonArray();
            String[][] slots = {{"fans", "Fans", "4"}, {"thumb", "Likes", "3"}, {"comment", "Comments", "2"}};
            for (String[] slot : slots) {
                JsonObject t = new JsonObject();
                t.addProperty("type", slot[0]);
                t.addProperty("title", slot[1]);
                t.addProperty("message_num", rp.byType.getOrDefault(slot[2], 0));
                top.add(t);
            }
            o.add("top", top);
            JsonArray fans = new JsonArray();
            for (JsonObject m : s().members) {
                if (s().follows.contains(str(m, "id") + ":" + str(me, "id"))) {
                    JsonObject fan = s().memberView(m, me);
                    fan.addProperty("reason", "followed you");
                    fan.addProperty("follow_both", s().follows.contains(str(me, "id") + ":" + str(m, "id")));
                    fans.add(fan);
                }
            }
            o.add("fans", fans);
            // One row per notice type (system 1, welfare 5) with its latest notice, then the comments received.
            JsonArray list = new JsonArray();
            for (String type : new String[]{"1", "5"}) {
                JsonArray notices = messages(me, type);
                if (notices.size() > 0) {
                    JsonObject last = notices.get(0).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("type", "MESSAGE_ITEM_TYPE_NOTICE");
                    row.addProperty("input_type", type);
                    row.addProperty("title", "1".equals(type) ? "System notices" : "Rewards");
                    row.addProperty("content", str(last, "content"));
                    row.addProperty("format_create_time", str(last, "format_create_time"));
                    row.addProperty("has_read_comment", rp.byType.getOrDefault(type, 0) == 0);
                    list.add(row);
                }
            }
            for (JsonElement e : messages(me, "2")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("type", "MESSAGE_ITEM_TYPE_COMMENT");
                row.addProperty("icon", c.has("member") ? str(c.getAsJsonObject("member"), "avatar") : "");
                row.addProperty("title", c.has("member") ? str(c.getAsJsonObject("member"), "nickname") : "");
                row.addProperty("content", str(c, "content"));
                row.addProperty("format_create_time", str(c, "format_create_time"));
                row.addProperty("has_read_comment", c.get("read").getAsInt() == 1);
                row.add("extra", c);
                list.add(row);
            }
            o.add("list", list);
            o.add("reward", messageReward(me));
            return o;
        });
        r("/message/list", req -> {
            JsonObject me = req.me();
            JsonArray items = messages(me, req.get("type"));
            for (JsonObject m : s().messages) {
                if (str(m, "to_member_id").equals(str(me, "id")) && str(m, "type").equals(req.get("type", str(m, "type")))) {
                    m.addProperty("read", 1);
                }
            }
            return Store.page(list(items), req, null);
        });
        r("/app/newInviteShareParams", req -> {
            JsonObject share = seed("share");
            JsonObject o = new JsonObject();
            o.addProperty("title", str(share, "title"));
            o.addProperty("desc", str(share, "desc"));
            o.addProperty("shareUrl", inviteUrl(req.member));
            o.addProperty("shareType", "url");
            o.addProperty("shareWay", "1");
            o.addProperty("target", req.getInt("target", 1));
            return o;
        });
        r("/app/getShareDate", req -> {
            // the invite poster: a background and where the app draws the QR code of the invite url
            JsonObject qr = new JsonObject();
            qr.addProperty("url", inviteUrl(req.member));
            qr.addProperty("x", "40");
            qr.addProperty("y", "280");
            qr.addProperty("width", "280");
            qr.addProperty("height", "280");
            JsonObject o = new JsonObject();
            o.addProperty("bgImg", s().url(Media.POSTER));
            o.add("qrcode", qr);
            o.addProperty("type", "sys");
            o.addProperty("channel", req.get("channel", "2"));
            o.addProperty("activity", req.get("activity", ""));
            return o;
        });
        r("/video/getShareHint", req -> seed("share"));
        r("/video/publishTip", req -> {
            JsonObject tip = seed("publish_tip");
            for (String k : new String[]{"url", "icon"}) {
                tip.addProperty(k, s().base + str(tip, k));
            }
            return tip;
        });
    }

    static String inviteUrl(JsonObject member) {
        return str(seed("share"), "url") + (member == null ? "" : "?invite_code=" + str(member, "invite_code"));
    }

    static JsonObject receiveGift(BackendServer.Req req) {
        record(req);
        JsonObject me = req.me();
        String giftId = req.get("gift_id", "");
        for (JsonObject m : s().messages) {
            if (giftId.equals(str(m, "gift_id")) && str(m, "to_member_id").equals(str(me, "id"))) {
                if (m.has("received")) {
                    throw new BackendServer.ApiError(-1, "already received");
                }
                m.addProperty("received", 1);
                addPoints(me, m.get("reward").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("type", 2);
                o.addProperty("point", m.get("reward").getAsString());
                o.addProperty("amount", "0");
                o.addProperty("active_metric", 0);
                return o;
            }
        }
        throw new BackendServer.ApiError(-1, "no such gift");
    }

    /** The watch-time task as the app reads it, with the coins just earned. */
    static JsonObject watchTask(int coins) {
        JsonObject out = seed("watch_task");
        JsonObject bubble = new JsonObject();
        bubble.addProperty("coins", coins);
        bubble.addProperty("isComplete", 0);
        out.add("bubble", bubble);
        out.addProperty("today", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        return out;
    }

    /** The message tab's task row: the member's first gift message and whether it can still be opened. */
    static JsonObject messageReward(JsonObject me) {
        for (JsonObject m : s().messages) {
            if (str(m, "to_member_id").equals(str(me, "id")) && !str(m, "gift_id").isEmpty()) {
                JsonObject gift = new JsonObject();
                gift.addProperty("id", m.get("gift_id").getAsInt());
                gift.addProperty("origin", 1);
                gift.addProperty("icon", str(seed("message_gift"), "icon"));
                gift.addProperty("text", " +" + m.get("reward").getAsInt());
                gift.addProperty("can_receive_gift", !m.has("received"));
                JsonObject task = new JsonObject();
                task.addProperty("title", str(m, "content"));
                task.addProperty("jump_url", "");
                JsonObject o = new JsonObject();
                o.add("gift_info", gift);
                o.add("task_info", task);
                return o;
            }
        }
        return null;
    }

    static JsonArray messages(JsonObject me, String type) {
        JsonArray a = new JsonArray();
        for (int i = s().messages.size() - 1; i >= 0; i--) {
            JsonObject m = s().messages.get(i);
            if (!str(m, "to_member_id").equals(str(me, "id")) || type != null && !type.equals(str(m, "type"))) {
                continue;
            }
            JsonObject o = m.deepCopy();
            JsonObject from = s().member(str(m, "from_member_id"));
            if (from != null) {
                o.add("member", s().memberView(from, me));
            }
            if (!str(m, "file_id").isEmpty()) {
                JsonObject v = s().video(str(m, "file_id"));
                o.add("video", s().videoView(v, me));
            }
            o.addProperty("comment_type", str(m, "type"));
            o.addProperty("has_read", m.get("read").getAsInt());
            o.addProperty("format_create_time", str(m, "create_time"));
            a.add(o);
        }
        return a;
    }

    /** Unread messages per type and new videos of followed members. */
    static class RedPointCount {
        int total;
        int comments;
        int system;
        int followVideos;
        final Map<String, Integer> byType = new HashMap<>();

        RedPointCount(JsonObject me) {
            if (me == null) {
                return;
            }
            for (JsonObject m : s().messages) {
                if (str(m, "to_member_id").equals(str(me, "id")) && m.get("read").getAsInt() == 0) {
                    total++;
                    byType.merge(str(m, "type"), 1, Integer::sum);
                    comments += "2".equals(str(m, "type")) ? 1 : 0;
                    system += "1".equals(str(m, "type")) ? 1 : 0;
                }
            }
            long seen = state(me).has("follow_feed_seen") ? state(me).get("follow_feed_seen").getAsLong() : 0;
            for (JsonObject v : s().videos) {
                if (s().follows.contains(str(me, "id") + ":" + str(v, "member_id")) && Long.parseLong(str(v, "create_time")) > seen) {
                    followVideos++;
                }
            }
        }
    }

    static JsonObject redPoint(JsonObject me) {
        RedPointCount rp = new RedPointCount(me);
        JsonObject o = new JsonObject();
        o.addProperty("messagePage", rp.total > 0 ? 1 : 0);
        o.addProperty("messagePageNum", rp.total);
        o.addProperty("followTab", rp.followVideos > 0 ? 1 : 0);
        o.addProperty("myPage", 0);
        return o;
    }
}

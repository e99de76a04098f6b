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
        return s().seed.getAsJsonObject(key).deepCopy();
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
            st.addProperty("watch_seconds", 0);
            st.addProperty("auto_reward_at", 0);
            me.add("state", st);
        }
        return me.getAsJsonObject("state");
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
            start.add("h5_url", h5);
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
            h.add("redPoint", redPoint(me));
            h.addProperty("new_follow_video_count", rp.followVideos);
            if (me != null) {
                JsonObject st = state(me);
                st.addProperty("heart_count", st.has("heart_count") ? st.get("heart_count").getAsInt() + 1 : 1);
                JsonObject bubble = seed("bubble");
                bubble.addProperty("display", st.has("bubble_taken") ? 0 : 1);
                h.add("bubble", bubble);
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
            return out;
        });
        r("/v2/app/getTimerBox", req -> {
            JsonObject st = state(req.me());
            JsonObject box = seed("timer_box");
            long left = st.get("box_open_at").getAsLong() - System.currentTimeMillis() / 1000;
            box.addProperty("remainSeconds", (int) Math.max(0, left));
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
            if (!str(box, "giftId").equals(req.get("gift_id", str(box, "giftId")))) {
                throw new BackendServer.ApiError(-1, "no such gift");
            }
            int wait = box.get("interval").getAsInt();
            st.addProperty("box_open_at", now + wait);
            addPoints(req.me(), box.get("rewardPoint").getAsInt());
            JsonObject g = new JsonObject();
            g.addProperty("point", box.get("rewardPoint").getAsInt());
            g.addProperty("type", 1);
            g.addProperty("activeMetric", box.get("rewardActiveMetric").getAsInt());
            g.addProperty("amount", 0);
            g.addProperty("hasNext", 1);
            g.addProperty("nextRewardPoint", box.get("rewardPoint").getAsInt());
            g.addProperty("nextRewardActiveMetric", box.get("rewardActiveMetric").getAsInt());
            g.addProperty("nextRemainSeconds", wait);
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
            JsonObject out = seed("watch_task");
            JsonObject me = req.member;
            JsonObject bubble = new JsonObject();
            int goal = out.get("video_watch_reward_durtion").getAsInt();
            if (me != null) {
                JsonObject st = state(me);
                int secs = st.get("watch_seconds").getAsInt() + req.getInt("duration", req.getInt("watch_time", 0));
                String fileId = req.get("file_id", "");
                if (!fileId.isEmpty()) {
                    st.addProperty("watched_" + fileId, 1);
                }
                int coins = secs >= goal ? out.get("coins").getAsInt() : 0;
                if (coins > 0) {
                    addPoints(me, coins);
                    secs -= goal;
                }
                st.addProperty("watch_seconds", secs);
                bubble.addProperty("coins", coins);
                bubble.addProperty("isComplete", coins > 0 ? 1 : 0);
            }
            out.add("bubble", bubble);
            out.addProperty("today", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            return out;
        });
        r("/member/inviteCode", req -> {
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
            JsonObject st = state(req.me());
            int cost = s().seed.get("convert_cost").getAsInt();
            JsonObject o = new JsonObject();
            boolean can = st.get("point").getAsInt() >= cost;
            if (can) {
                addPoints(req.me(), -cost);
            }
            o.addProperty("type", can ? 1 : 0);
            return o;
        });
        r("/gift/receiveGift", Routes::receiveGift);
        r("/v2/gift/receiveGift", Routes::receiveGift);
        r("/v2/activity/tabConfig", req -> seed("activity_tab"));
        r("/v2/activity/feed", req -> {
            JsonObject page = Store.page(list(s().seed.getAsJsonArray("activities")), req, null);
            page.remove("pager");
            return page;
        });
        r("/message/page", req -> {
            JsonObject me = req.me();
            RedPointCount rp = new RedPointCount(me);
            JsonObject o = new JsonObject();
            o.add("top", BackendServer.GSON.toJsonTree(rp.byType));
            JsonArray fans = new JsonArray();
            for (JsonObject m : s().members) {
                if (s().follows.contains(str(m, "id") + ":" + str(me, "id"))) {
                    fans.add(s().memberView(m, me));
                }
            }
            o.add("fans", fans);
            o.add("list", messages(me, null));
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
        r("/video/publishTip", req -> seed("publish_tip"));
    }

    static String inviteUrl(JsonObject member) {
        return str(seed("share"), "url") + (member == null ? "" : "?invite_code=" + str(member, "invite_code"));
    }

    static JsonObject receiveGift(BackendServer.Req req) {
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
                o.addProperty("amount", m.get("reward").getAsString());
                o.addProperty("point", state(me).get("point").getAsInt());
                return o;
            }
        }
        throw new BackendServer.ApiError(-1, "no such gift");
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

/*
 * register() puts each endpoint into the Routes table as a lambda working on the shared state from
 * s(), so every handler runs inside BackendServer's synchronized block. Follows and comment likes
 * are kept as "memberId:otherId" strings: follow and likeComment write them, and followPage and
 * commentView read them back in the same form. Verification codes are kept per phone, and
 * checkCode drops a code on its first match, so each code works only once. Comments, follows and
 * likes also post a message to the member they concern, never to the member acting.
 */
package com.lanmerio.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.lanmerio.stubserver.Routes.r;
import static com.lanmerio.stubserver.Routes.s;
import static com.lanmerio.stubserver.Store.str;

/**
 * Backend stand-in: member endpoints of BackendServer (SMS code, login, profile, upload, phone,
 * follows and their lists, member pages) and comments.
 */
class MemberRoutes {
    private static final Random RANDOM = new Random();

    static BackendServer.ApiError fail(String message) {
        return new BackendServer.ApiError(-1, message);
    }

    static void checkCode(String phone, String code) {
        if (code == null || !code.equals(s().smsCodes.get(phone))) {
            throw fail("wrong verification code");
        }
        s().smsCodes.remove(phone);
    }

    static JsonObject userView(JsonObject me, String token) {
        JsonObject o = s().memberView(me, me);
        o.addProperty("token", token);
        o.add("point", Routes.state(me).get("point"));
        o.addProperty("format_total_amount", String.format("%d.%02d", Routes.amount(me) / 100, Routes.amount(me) % 100));
        o.addProperty("can_convert", Routes.state(me).get("point").getAsInt() >= s().seed.get("convert_cost").getAsInt() ? 1 : 0);
        // Server switch: the Me page shows the cash-out row (task banner) in place of its banner.
        o.add("task_banner", s().seed.get("task_banner"));
        o.addProperty("task_banner_switch", 1);
        o.addProperty("showTaskBanner", true);
        // Server switch: the profile's two stat cells show follows and fans (1), not likes and coins.
        o.addProperty("num_show_type_switch", 1);
        // the WeChat unbinding verification period, in days
        o.addProperty("wx_unbinding_interval_days", "3");
        return o;
    }

    static void register() {
        r("/captcha/sendSmsCaptcha", req -> {
            String phone = req.get("telephone", "");
            if (req.get("use_way") != null && req.member != null && "1".equals(req.get("use_way"))) {
                phone = str(req.member, "telephone");
            }
            if (!phone.matches("1\\d{10}")) {
                throw fail("invalid phone number");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            s().smsCodes.put(phone, code);
            System.out.println("[backend] SMS code for " + phone + ": " + code);
            return null;
        });
        r("/captcha/verifyCaptcha", req -> {
            checkCode(str(req.me(), "telephone"), req.get("captcha"));
            req.me().addProperty("origin_verified", 1);
            return null;
        });
        r("/v2/member/login", req -> {
            String phone = req.get("telephone", "");
            checkCode(phone, req.get("captcha"));
            JsonObject m = s().memberByPhone(phone);
            if (m == null) {
                m = new JsonObject();
                m.addProperty("id", s().newId());
                m.addProperty("telephone", phone);
                m.addProperty("nickname", "user" + phone.substring(7));
                m.addProperty("avatar", "");
                m.addProperty("idiograph", "");
                m.addProperty("invite_code", Long.toString(Long.parseLong(phone) % 1679616, 36).toUpperCase());
                JsonObject sex = new JsonObject();
                sex.addProperty("id", "0");
                sex.addProperty("name", "");
                m.add("sex", sex);
                s().members.add(m);
            }
            return userView(m, s().login(m));
        });
        r("/v2/member/wx", req -> {
            throw fail("WeChat sign-in is not available on this server");
        });
        r("/v2/member/logout", req -> {
            String id = str(req.me(), "id");
            s().tokens.values().removeIf(id::equals);
            JsonObject o = new JsonObject();
            o.add("menu_config", s().seed.getAsJsonObject("start").get("menu_config"));
            return o;
        });
        r("/v2/member/getMemberInfo", req -> userView(req.me(), req.get("token")));
        r("/v2/member/myHome", req -> {
            JsonObject o = s().seed.getAsJsonObject("my_home").deepCopy();
            o.addProperty("unread_message_count", new Routes.RedPointCount(req.me()).total);
            JsonObject invite = new JsonObject();
            invite.addProperty("is_display", req.me().has("inviter_id") ? 0 : 1);
            invite.addProperty("title", "Enter an invite code");
            o.add("input_invite_code", invite);
            JsonObject task = new JsonObject();
            task.addProperty("is_display", 1);
            task.addProperty("title", "Tasks");
            task.addProperty("url", Pages.url("task"));
            o.add("task", task);
            return o;
        });
        r("/v2/member/memberCenter", req -> {
            JsonObject m = s().member(req.get("member_id", req.get("query_member_id", "")));
            if (m == null) {
                throw fail("no such member");
            }
            JsonObject o = s().memberView(m, req.member);
            o.addProperty("user_inform_url", s().base + "/report?member_id=" + str(m, "id"));
            return o;
        });
        r("/member/modify", req -> {
            JsonObject me = req.me();
            for (String k : new String[]{"nickname", "idiograph", "avatar", "birth"}) {
                String v = req.get(k);
                if (v != null && !v.isEmpty()) {
                    me.addProperty(k, v);
                }
            }
            if (req.get("sex") != null && !req.get("sex").isEmpty()) {
                JsonObject sex = new JsonObject();
                sex.addProperty("id", req.get("sex"));
                sex.addProperty("name", "1".equals(req.get("sex")) ? "male" : "2".equals(req.get("sex")) ? "female" : "");
                me.add("sex", sex);
            }
            return null;
        });
        r("/upload/uploadFile", req -> {
            req.me();
            byte[] bytes = req.files.get("uploadFile");
            if (bytes == null) {
                throw fail("no file");
            }
            String name = "upload_" + s().newId() + "_" + req.fileNames.get("uploadFile").replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(BackendServer.filesDir, name).toPath(), bytes);
            JsonObject o = new JsonObject();
            o.addProperty("full_url", s().url(name));
            o.addProperty("url", s().url(name));
            o.addProperty("path", name);
            return o;
        });
        r("/member/changeTelephone", req -> {
            JsonObject me = req.me();
            if (!me.has("origin_verified")) {
                throw fail("verify the current phone first");
            }
            String phone = req.get("telephone", "");
            checkCode(phone, req.get("captcha"));
            if (s().memberByPhone(phone) != null) {
                throw fail("this phone is already bound");
            }
            me.remove("origin_verified");
            me.addProperty("telephone", phone);
            return null;
        });
        r("/member/bindTelephone", req -> {
            JsonObject me = req.me();
            String phone = req.get("telephone", "");
            checkCode(phone, req.get("captcha"));
            if (s().memberByPhone(phone) != null) {
                throw fail("this phone is already bound");
            }
            me.addProperty("telephone", phone);
            return null;
        });
        r("/wechat/unbinding", req -> {
            if (req.me().get("has_wx").getAsInt() != 1 || req.me().has("applyUnbindWx") && req.me().get("applyUnbindWx").getAsBoolean()) {
                throw fail("WeChat is not bound");
            }
            req.me().addProperty("applyUnbindWx", true);
            return null;
        });
        r("/wechat/cancelUnbinding", req -> {
            if (!req.me().has("applyUnbindWx") || !req.me().get("applyUnbindWx").getAsBoolean()) {
                throw fail("no unbinding to undo");
            }
            req.me().addProperty("applyUnbindWx", false);
            return null;
        });
        r("/v2/member/follow", req -> follow(req, true));
        r("/v2/member/cancelFollow", req -> follow(req, false));
        r("/v2/member/followList", req -> followPage(req, str(req.me(), "id"), false));
        r("/v2/member/memberFollowList", req -> followPage(req, req.get("query_member_id", ""), false));
        r("/v2/member/fansList", req -> followPage(req, str(req.me(), "id"), true));
        r("/v2/member/memberFansList", req -> followPage(req, req.get("query_member_id", ""), true));

        r("/v2/comment/videoCommentsPlus", req -> {
            String fileId = str(s().video(req.get("file_id")), "file_id");
            List<JsonElement> all = new ArrayList<>();
            for (int i = s().comments.size() - 1; i >= 0; i--) {
                JsonObject c = s().comments.get(i);
                if (fileId.equals(str(c, "file_id"))) {
                    // V2CommentItemModel: {type: 1 (TYPE_COMMENT), data: comment}
                    JsonObject item = new JsonObject();
                    item.addProperty("type", 1);
                    item.add("data", commentView(c, req.member));
                    all.add(item);
                }
            }
            return Store.page(all, req, null);
        });
        r("/v2/comment/submit", req -> {
            JsonObject me = req.me();
            if (str(me, "telephone").isEmpty()) {
                throw fail("bind a phone first");
            }
            String text = req.get("comment", "").trim();
            if (text.isEmpty()) {
                throw fail("empty comment");
            }
            JsonObject v = s().video(req.get("file_id"));
            JsonObject c = new JsonObject();
            c.addProperty("id", s().newId());
            c.addProperty("file_id", str(v, "file_id"));
            c.addProperty("member_id", str(me, "id"));
            c.addProperty("comment", text);
            c.addProperty("ref_comment_id", req.get("ref_comment_id", ""));
            c.addProperty("create_time", Store.now());
            s().comments.add(c);
            JsonObject ref = comment(req.get("ref_comment_id"));
            String to = ref != null ? str(ref, "member_id") : str(v, "member_id");
            if (!to.equals(str(me, "id"))) {
                s().addMessage(to, "2", me, text, str(v, "file_id"), str(c, "id"));
            }
            return commentView(c, me);
        });
        r("/v2/comment/like", req -> likeComment(req, true));
        r("/v2/comment/cancelLike", req -> likeComment(req, false));
        r("/comment/infoList", req -> {
            JsonObject v = s().video(req.get("video_id"));
            JsonObject o = new JsonObject();
            JsonObject info = s().videoView(v, req.member);
            o.add("video_info", info);
            JsonArray data = new JsonArray();
            String id = req.get("comment_id", "");
            for (JsonObject c : s().comments) {
                if (str(c, "file_id").equals(str(v, "file_id")) && (id.equals(str(c, "id")) || id.equals(str(c, "ref_comment_id")))) {
                    data.add(commentView(c, req.member));
                }
            }
            o.add("data", data);
            o.addProperty("is_page", 0);
            o.addProperty("last_id", data.size() == 0 ? "" : str(data.get(data.size() - 1).getAsJsonObject(), "id"));
            return o;
        });
    }

    static JsonObject comment(String id) {
        for (JsonObject c : s().comments) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A comment as CommentItemModel reads it. */
    static JsonObject commentView(JsonObject c, JsonObject me) {
        JsonObject o = c.deepCopy();
        String id = str(c, "id");
        o.addProperty("like_num", String.valueOf(s().count(s().commentLikes, id, true)));
        o.addProperty("has_like", me != null && s().commentLikes.contains(str(me, "id") + ":" + id) ? 1 : 0);
        o.addProperty("is_own", me != null && str(me, "id").equals(str(c, "member_id")) ? 1 : 0);
        o.addProperty("create_at", str(c, "create_time"));
        o.addProperty("video_id", str(c, "file_id"));
        o.addProperty("inform_url", s().base + "/h5/inform?comment_id=" + id);
        int replies = 0;
        for (JsonObject x : s().comments) {
            replies += id.equals(str(x, "ref_comment_id")) ? 1 : 0;
        }
        o.addProperty("reply_num", String.valueOf(replies));
        JsonObject m = s().member(str(c, "member_id"));
        if (m != null) {
            o.add("member", brief(m));
        }
        JsonObject ref = comment(str(c, "ref_comment_id"));
        if (ref != null) {
            o.add("ref_comment", ref.deepCopy());
            o.add("ref_member", brief(s().member(str(ref, "member_id"))));
        }
        return o;
    }

    static JsonObject brief(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "nickname", "avatar", "idiograph"}) {
            o.addProperty(k, str(m, k));
        }
        return o;
    }

    static Object likeComment(BackendServer.Req req, boolean on) {
        JsonObject me = req.me();
        JsonObject c = comment(req.get("comment_id"));
        if (c == null) {
            throw fail("no such comment");
        }
        String key = str(me, "id") + ":" + str(c, "id");
        if (on && s().commentLikes.add(key) && !str(c, "member_id").equals(str(me, "id"))) {
            s().addMessage(str(c, "member_id"), "3", me, "liked your comment", str(c, "file_id"), str(c, "id"));
        } else if (!on) {
            s().commentLikes.remove(key);
        }
        return new JsonObject();
    }

    static Object follow(BackendServer.Req req, boolean on) {
        JsonObject me = req.me();
        String other = req.get("follow_id", req.get("member_id", ""));
        if (s().member(other) == null || other.equals(str(me, "id"))) {
            throw fail("can't follow this member");
        }
        String key = str(me, "id") + ":" + other;
        if (on && s().follows.add(key)) {
            s().addMessage(other, "4", me, "followed you", "", "");
        } else if (!on) {
            s().follows.remove(key);
        }
        JsonObject o = new JsonObject();
        o.addProperty("follow_status", s().followStatus(me, other));
        return o;
    }

    /** The members `id` follows, or (fans) the members following `id`, as FollowInfoModel pages. */
    static JsonObject followPage(BackendServer.Req req, String id, boolean fans) {
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject m : s().members) {
            String mid = str(m, "id");
            if (s().follows.contains(fans ? mid + ":" + id : id + ":" + mid)) {
                all.add(s().memberView(m, req.member));
            }
        }
        JsonObject page = Store.page(all, req, null);
        page.addProperty("pv_id", Long.toHexString(System.nanoTime()));
        return page;
    }
}

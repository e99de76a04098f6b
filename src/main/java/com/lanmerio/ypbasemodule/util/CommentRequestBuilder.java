/*
 * Builds request parameter strings for comment, thumb and channel-list calls. Each method places
 * its arguments under fixed keys in a JSONObject or ArrayMap and returns what RequestSigner
 * produces from it. In every JSON-based method any exception is swallowed and the empty string is
 * returned, so callers receive "" rather than an error. buildChannelListParams has no such catch.
 */
package com.lanmerio.ypbasemodule.util;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import org.json.JSONObject;

public class CommentRequestBuilder {

    public static String buildThumbClickParams(String videoId, String from) {
        String result = "";
        try {
            JSONObject jvideoLabel = new JSONObject();
            jvideoLabel.put("video_id", videoId);
            jvideoLabel.put("from", from);

            // Only the source value is logged, not the video id.
            Logger2.logVerbose("thumb click [from]:" + from);

            result = RequestSigner.signJson(jvideoLabel);
        } catch (Exception e) {

        }

        return result;
    }

    public static String buildSendCommentParams(String fileId, String comment, String refCommentId, String from) {
        String result = "";
        try {
            JSONObject jvideoLabel = new JSONObject();
            jvideoLabel.put("file_id", fileId);
            jvideoLabel.put("comment", comment);
            jvideoLabel.put("from", from);
            Logger2.logVerbose("send comment [from]:" + from);
            // ref_comment_id is added only when refCommentId is non-null and non-empty, so a
            // top-level comment sends no such key.
            if (!TextUtils.isEmpty(refCommentId)) {
                jvideoLabel.put("ref_comment_id", refCommentId);
            }
            result = RequestSigner.signJson(jvideoLabel);
        } catch (Exception e) {

        }
        return result;
    }

    public static String buildFileParams(String fileId) {
        String result = "";
        try {
            JSONObject jvideoLabel = new JSONObject();
            jvideoLabel.put("file_id", fileId);
            result = RequestSigner.signJson(jvideoLabel);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Signs an object the caller has already built, with the same "" result on any failure.
     */
    public static String encryptParams(JSONObject jobj) {
        String result = "";
        try {
            result = RequestSigner.signJson(jobj);
        } catch (Exception e) {

        }
        return result;
    }

    public static String buildDeleteCommentParams(String fileId, String commentId) {
        String result = "";
        try {
            JSONObject jvideoLabel = new JSONObject();
            jvideoLabel.put("file_id", fileId);
            jvideoLabel.put("comment_id", commentId);
            result = RequestSigner.signJson(jvideoLabel);
        } catch (Exception e) {

        }
        return result;
    }

    public static String buildChannelListParams(int currentChannelId, int source) {
        ArrayMap<String, Object> dto = new ArrayMap<String, Object>();
        // The page size is fixed at 20. The channel id is sent as a string ("" + 7 gives "7"),
        // while page_size and source stay ints.
        int pageSize = 20;
        int id = currentChannelId;

        dto.put("page_size", pageSize);
        dto.put("channel_id", "" + id);
        dto.put("source", source);

        // Unlike the JSON builders, an exception from signMap is not caught here and reaches the
        // caller.
        String strInput = RequestSigner.signMap(dto);
        return strInput;
    }
}

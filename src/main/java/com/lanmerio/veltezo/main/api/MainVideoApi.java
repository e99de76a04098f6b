/*
 * Wraps the video, music and category requests of ApiClient's service in static methods that share
 * one shape: build the arguments (a signed JSON string, a signed file id, a form map or plain
 * ids), add the current user token, apply IoSchedulerTransformer and subscribe. When the
 * ApiResponse reports success, the callback's onResult receives the data, or an empty string for
 * republishVideo and deleteVideo. Otherwise onFailure gets the response's own code and message. A
 * thrown error instead calls onFailure with -110 and an empty message, then reports the endpoint
 * URL through Cmd185Reporter. The class holds no state beyond the static apiClient, so the methods
 * can be called in any order.
 */
package com.lanmerio.veltezo.main.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.Cmd185Reporter;
import com.lanmerio.ypcommondefinemodule.model.ActivityVideoModel;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;
import com.lanmerio.ypcommondefinemodule.model.CheckCanRepublishModel;
import com.lanmerio.ypcommondefinemodule.model.CheckVideoAccumulateTimeModel;
import com.lanmerio.ypcommondefinemodule.model.EditDetailModel;
import com.lanmerio.ypcommondefinemodule.model.FloatCommentItemModel;
import com.lanmerio.ypcommondefinemodule.model.HomeSuggestModel;
import com.lanmerio.ypcommondefinemodule.model.MakeVideoModel;
import com.lanmerio.ypcommondefinemodule.model.MemberVideoListModel;
import com.lanmerio.ypcommondefinemodule.model.MusicCategoryModel;
import com.lanmerio.ypcommondefinemodule.model.MusicListModel;
import com.lanmerio.ypcommondefinemodule.model.SmallVideoItemModel;
import com.lanmerio.ypcommondefinemodule.model.VideoCheckPlayModel;
import com.lanmerio.ypcommondefinemodule.model.VideoListModel;
import com.lanmerio.ypcommondefinemodule.model.VideoPublishTipModel;
import com.lanmerio.ypcommondefinemodule.model.VideoWatchBubbleModel;
import com.lanmerio.ypnetmodule.ApiClient;
import com.lanmerio.ypnetmodule.ApiResponse;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.scheduler.IoSchedulerTransformer;
import com.lanmerio.ypnetmodule.util.RequestSigner;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频的一些请求操作
 */
public class MainVideoApi {
    /**
     * Single ApiClient from getInstance(), read once when the class is initialised and used by
     * every method here; each request obtains its endpoint call from getService().
     */
    private static ApiClient apiClient = ApiClient.getInstance();

    /**
     * 获取发现页-视频信息
     */
    public static void getSmallDiscoverList(final String params,
                                            final TypedCallback<List<SmallVideoItemModel>> callback) {
        // The params string is forwarded unchanged, unlike getDiscoverVideos which builds its own,
        // so the caller must pass a query already prepared for the v3 list; the token is read on
        // every call rather than cached.
        apiClient.getService()
                .getSmallDiscoverListV3(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<List<SmallVideoItemModel>> result) -> {
                    // isSuccess chooses the path: true hands the decoded data to onResult, false
                    // goes to onFailure with the server's code and message, and neither path
                    // reaches the error lambda.
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    // Transport or decoding errors land here; the callback is told first, with
                    // -110 and an empty message, and only then is the full URL (ApiClient.baseUrl
                    // plus this endpoint's path) passed to reportEvent.
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v3/video/smallDiscoverList");
                });
    }

    /**
     * 获取发现页-视频信息
     */
    @SuppressLint("CheckResult")
    public static void getDiscoverVideos(int source, int page, TypedCallback<VideoListModel> callback) {
        // If building the query throws, buildDiscoverQuery returns an empty string and the request
        // is still sent with it rather than failing early.
        String params = buildDiscoverQuery(source,page);
        // The v2 list yields a single VideoListModel, whereas the v3 call in getSmallDiscoverList
        // yields a list of SmallVideoItemModel.
        apiClient.getService()
                .getSmallDiscoverList(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<VideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/smallDiscoverList");
                });
    }


    /**
     * 获取猜你喜欢
     */
    @SuppressLint("CheckResult")
    public static void getDiscoverVideosPlus(int source, int page, TypedCallback<List<HomeSuggestModel>> callback) {
        // Uses the same signed discover query as getDiscoverVideos, but the endpoint returns a
        // list of HomeSuggestModel.
        String params = buildDiscoverQuery(source,page);
        apiClient.getService()
                .getSmallDiscoverListPlus(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<List<HomeSuggestModel>> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/smallDiscoverListPlus");
                });
    }

    /**
     * 检查视频是否你满足一些条件
     */
    public static void checkVideo(String fileId, TypedCallback<CheckVideoAccumulateTimeModel> callback) {
        // The signature is computed from fileId alone, and the raw fileId is sent alongside it, so
        // both values must describe the same file.
        String sign = RequestSigner.signFileId(fileId);
        apiClient.getService().checkVideoAccumulateTime(sign, AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<CheckVideoAccumulateTimeModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/watch/checkVideo");
                });

    }

    /**
     * 获取绑定视频的气泡信息
     */
    public static void getWatchBubble(String fileId, TypedCallback<VideoWatchBubbleModel> callback) {
        // Only the signed form of fileId reaches the service; unlike checkVideo, the raw id is not
        // passed as a separate argument.
        String sign = RequestSigner.signFileId(fileId);
        apiClient.getService().getWatchBubble(sign, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<VideoWatchBubbleModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/watch/capture");
                });


    }

    /**
     * 重新发布
     */
    public static void republishVideo(String fileId, String desc, String coverId, String categoryId, String tag, TypedCallback callback) {
        // Form fields are collected in a HashMap, so put order does not matter, and a null
        // argument is stored as a null value because HashMap permits it.
        HashMap<String, String> map = new HashMap<>();
        map.put("file_id", fileId);
        map.put("title", desc);
        map.put("cover_image_id", coverId);
        map.put("category", categoryId);
        map.put("tag", tag);
        // Here the token travels inside the form map rather than as its own service argument.
        map.put("token", AppUtils2.getUserToken(YPApp.getGlobalContext()));
        apiClient.getService().republishVideo(map)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse result) -> {
                    if (result.isSuccess()) {
                        // Success passes an empty string, not the response data, so callers of
                        // this raw TypedCallback learn only that the republish went through.
                        callback.onResult("");
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/republish");
                });
    }


    /**
     * 判断视频是否可以重新发布接口
     */
    public static void checkCanRepublish(String fileId, TypedCallback<CheckCanRepublishModel> callback) {
        // The token comes first and fileId second; both are Strings, so swapping them would still
        // compile but send the wrong values.
        apiClient.getService().checkCanRepublish(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<CheckCanRepublishModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/checkCanRepublish");
                });
    }

    /**
     * 获取重新发布的信息
     */
    public static void getEditDetail(String fileId, TypedCallback<EditDetailModel> callback) {
        // Same token-then-fileId order as checkCanRepublish, with the edit details delivered as an
        // EditDetailModel.
        apiClient.getService().getEditDetail(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<EditDetailModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/editDetail");
                });
    }

    /**
     * 获取关注的视频数据
     */
    @SuppressLint("CheckResult")
    public static void getFollowVideos(String lastVideoId, TypedCallback<MemberVideoListModel> callback) {
        // lastVideoId is the paging cursor and comes before the token, the reverse of the
        // fileId-based calls such as checkPlay.
        apiClient.getService().getFollowVideoList(lastVideoId, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<MemberVideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/followVideoList");
                });
    }

    /**
     * Same cursor argument and MemberVideoListModel result as getFollowVideos, but for the
     * channelList endpoint; the Disposable from subscribe is discarded, which is the lint result
     * the CheckResult suppression silences.
     */
    @SuppressLint("CheckResult")
    public static void getChannelVideos(String lastVideoId, TypedCallback<MemberVideoListModel> callback) {
        apiClient.getService().getChannelList(lastVideoId, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<MemberVideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/channelList");
                });

    }

    /**
     * 检查视频能否播放
     */
    public static void checkPlay(String fileId, TypedCallback<VideoCheckPlayModel> callback) {
        // Token first, then fileId; the VideoCheckPlayModel is passed through without being
        // inspected here.
        apiClient.getService().checkVideoPlay(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<VideoCheckPlayModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/checkPlay");
                });

    }

    /**
     * Deletes by fileId and, like republishVideo, reports success with an empty string rather than
     * data.
     */
    public static void deleteVideo(String fileId, TypedCallback callback) {
        apiClient.getService()
                .deleteVideo(AppUtils2.getUserToken(YPApp.getGlobalContext()), fileId)
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse result) -> {
                    if (result.isSuccess()) {
                        callback.onResult("");
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/delete");
                });
    }


    /**
     * 获取活动视频
     */
    @SuppressLint("CheckResult")
    public static void getActivityVideos(String lastVideoId, TypedCallback<ActivityVideoModel> callback) {
        // Pages with a String lastVideoId placed before the token, the same argument order as
        // getFollowVideos.
        apiClient.getService().getActivityVideos(lastVideoId, AppUtils2.getUserToken(YPApp.getGlobalContext())).compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<ActivityVideoModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/activityVideos");
                });
    }


    /**
     * 获取个人发布视频数据
     *
     * @param hasTab      为true时请求带上tab_id
     * @param lastVideoId 为-1时不传last_video_id
     */
    public static void getMyVideos(int page, int pageSize, boolean hasTab,int lastVideoId, TypedCallback<VideoListModel> callback) {

        // Unlike the String cursors elsewhere, lastVideoId is an int here, and -1 tells the
        // builder to leave it out.
        String params = buildMyVideosQuery(page,pageSize,hasTab,lastVideoId);
        apiClient.getService()
                .getMyVideos(params, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<VideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/myVideos");
                });
    }

    /**
     * Builds the JSON, signs it with RequestSigner.signJson and returns the signed string; any
     * exception from put or from signing is swallowed and the result stays empty. Example: page 2,
     * pageSize 20, hasTab true, lastVideoId 88 gives tab_id 5, page 2, page_size 20 and
     * last_video_id 88 before signing.
     */
    private static String buildMyVideosQuery(int page, int pageSize, boolean hasTab,
                                             int lastVideoId) {

        String params = "";
        try {
            JSONObject object = new JSONObject();
            if (hasTab) {
                // The tab id is always the fixed value 5 when hasTab is true; no parameter selects
                // another.
                object.put("tab_id", 5);
            }
            object.put("page", page);
            object.put("page_size", pageSize);
            // -1 is the sentinel for omitting the key, so a real id of -1 cannot be requested.
            // Example: lastVideoId -1 with page 1 and pageSize 10 signs only page and page_size.
            if (lastVideoId != -1) {
                object.put("last_video_id", lastVideoId);
            }
            // Signing sits inside the try, so a failure here also yields the empty string.
            params = RequestSigner.signJson(object);
        } catch (Exception ignored) {
        }
        return params;
    }

    /**
     * 获取会员点赞的视频数据
     */
    @SuppressLint("CheckResult")
    public static void getMemberLikeVideos(final String memberCode, final TypedCallback<MemberVideoListModel> callback) {
        // memberCode is forwarded unchanged ahead of the token; nothing is signed for this
        // request.
        apiClient.getService()
                .getMemberLikeVideos(memberCode, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<MemberVideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/memberLikeVideos");
                });
    }

    /**
     * 获取会员数据
     */
    @SuppressLint("CheckResult")
    public static void getMemberVideos(final String memberCode, final TypedCallback<MemberVideoListModel> callback) {
        // Same argument order and result type as getMemberLikeVideos, but it lists the member's
        // own videos.
        apiClient.getService()
                .getMemberVideos(memberCode, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<MemberVideoListModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/memberVideos");
                });
    }


    /**
     * 获取构建发现页参数
     */
    private static String buildDiscoverQuery(int source, int page) {
        // category_id is always sent as an empty string, and only source and page vary. Example:
        // source 1, page 3 gives category_id empty, source 1 and page 3 before signing.
        String params = "";
        try {
            JSONObject object = new JSONObject();
            object.put("category_id", "");
            object.put("source", source);
            object.put("page", page);
            params = RequestSigner.signJson(object);
        } catch (Exception ignored) {
        }

        return params;
    }


    /**
     * 获取飘屏评论
     */
    public static void getFloatComments(final String fileid, final TypedCallback<FloatCommentItemModel> callback) {

        // The token and fileid go both into the signed JSON and into separate service arguments; a
        // JSONException only prints its stack trace, and the request still goes out with the keys
        // added so far.
        final JSONObject object = new JSONObject();
        try {
            object.put("token", AppUtils2.getUserToken(YPApp.getGlobalContext()));
            object.put("file_id", fileid);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // signJson runs outside the try, so anything it throws reaches the caller of
        // getFloatComments instead of the callback.
        String reqParams = RequestSigner.signJson(object);
        apiClient.getService()
                .getFloatComments(reqParams, AppUtils2.getUserToken(YPApp.getGlobalContext()), fileid)
                .compose(new IoSchedulerTransformer<>())
                .subscribe(
                        (ApiResponse<FloatCommentItemModel> result) -> {
                            if (result.isSuccess()) {
                                callback.onResult(result.getData());
                            } else {
                                callback.onFailure(result.getCode(), result.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            callback.onFailure(-110, "");
                            Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/comment/floatComments");
                        });
    }

    /**
     * 获取我的音乐列表
     *
     * @param page     页数
     * @param pageSize 页数大小
     */
    public static void getMyMusicList(int page, int pageSize, final TypedCallback<MusicListModel> callback) {

        // page and pageSize are sent exactly as given; no default page size is applied, unlike
        // getMusicList.
        final JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("page_size", pageSize);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String reqParams = RequestSigner.signJson(object);
        apiClient.getService()
                .getMyMusicList(reqParams, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(
                        (ApiResponse<MusicListModel> result) -> {
                            if (result.isSuccess()) {
                                callback.onResult(result.getData());
                            } else {
                                callback.onFailure(result.getCode(), result.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            callback.onFailure(-110, "");
                            Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/music/myList");
                        });
    }

    /**
     * 收藏或者取消音乐
     *
     * @param musicID 音乐id
     * @param type    收藏类型
     */
    public static void collectMusic(String musicID, int type, final TypedCallback callback) {

        // musicID is sent as a string and type is passed unchanged; what each type value means is
        // not checked here.
        final JSONObject object = new JSONObject();
        try {
            object.put("music_id", musicID);
            object.put("type", type);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String reqParams = RequestSigner.signJson(object);
        apiClient.getService()
                .collectMusic(reqParams, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(
                        (ApiResponse result) -> {
                            if (result.isSuccess()) {
                                // Unlike republishVideo and deleteVideo, success hands over
                                // getData() from the raw ApiResponse, whatever it holds.
                                callback.onResult(result.getData());
                            } else {
                                callback.onFailure(result.getCode(), result.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            callback.onFailure(-110, "");
                            Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/music/collect");
                        });

    }

    /**
     * The page size is fixed at 20, and keyword and category are exclusive: a non-empty keyWord is
     * sent and categoryId is ignored, while a null or empty keyWord sends only category. Example:
     * keyWord null, categoryId "7" gives page, page_size 20 and category "7"; in org.json, putting
     * a null categoryId drops the category key.
     */
    public static void getMusicList(int page, String keyWord, String categoryId, final TypedCallback<MusicListModel> callback) {

        final JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("page_size", 20);
            if (!TextUtils.isEmpty(keyWord)) {
                object.put("keyword", keyWord);
            } else {
                object.put("category", categoryId);
            }
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String reqParams = RequestSigner.signJson(object);
        apiClient.getService()
                .getMusicList(reqParams, AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe(
                        (ApiResponse<MusicListModel> result) -> {
                            if (result.isSuccess()) {
                                callback.onResult(result.getData());
                            } else {
                                callback.onFailure(result.getCode(), result.getMessage());
                            }
                        }, (Throwable throwable) -> {
                            callback.onFailure(-110, "");
                            Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/music/list");
                        });
    }


    /**
     * Takes no arguments besides the token and returns the full category list in one response,
     * without paging.
     */
    public static void getMusicCategories(TypedCallback<List<MusicCategoryModel>> callback) {
        apiClient.getService()
                .getMusicCategories(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<List<MusicCategoryModel>> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, throwable -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/music/musicCategory");
                });
    }

    /**
     * Token-only request whose List of CategoriesModel is passed to onResult as it arrived.
     */
    public static void getSmallVideoCategories(TypedCallback<List<CategoriesModel>> callback) {
        apiClient.getService()
                .getSmallVideoCategories(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<List<CategoriesModel>> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/smallVideoCategoryList");
                });
    }

    /**
     * Token-only request for a VideoPublishTipModel, which is passed through without being
     * inspected.
     */
    public static void getPublishTip(TypedCallback<VideoPublishTipModel> callback) {
        apiClient.getService()
                .getPublishTip(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<VideoPublishTipModel> result) -> {
                    if (result.isSuccess()) {
                        callback.onResult(result.getData());
                    } else {
                        callback.onFailure(result.getCode(), result.getMessage());
                    }
                }, (Throwable throwable) -> {
                    callback.onFailure(-110, "");
                    Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/video/publishTip");
                });
    }

    /**
     * Token-only request; the reported path is the v2 checkMakeVideo endpoint, and the
     * MakeVideoModel goes to onResult unchanged.
     */
    public static void checkMakeVideo(TypedCallback<MakeVideoModel> callback) {
        apiClient.getService()
                .checkMakeVideo(AppUtils2.getUserToken(YPApp.getGlobalContext()))
                .compose(new IoSchedulerTransformer<>())
                .subscribe((ApiResponse<MakeVideoModel> result) -> {
                            if (result.isSuccess()) {
                                callback.onResult(result.getData());
                            } else {
                                callback.onFailure(result.getCode(), result.getMessage());
                            }
                        }, throwable -> {
                            callback.onFailure(-110, "");
                            Cmd185Reporter.reportEvent(ApiClient.baseUrl + "/v2/video/checkMakeVideo");
                        }
                );
    }
}

/*
 * Opens the small-video detail screen through the router, either for one video fetched by its file
 * id or for a list the caller already has. openSmallVideoById stores the request's ids and web
 * flag in a static map and then calls loadVideoAndOpen. That method fetches the video, and
 * openDetailWithPlayFrom parses the play source and calls openSmallVideoDetail, which reads the
 * map, navigates, clears it and sends a play report. All callers share the map, so it holds
 * whatever the latest openSmallVideoById stored until a navigation that returns normally, or an
 * exception when the fetch starts, clears it.
 */
package com.lanmerio.ypbasemodule.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.ypbasemodule.R;
import com.lanmerio.ypbasemodule.report.ReportCmd110;
import com.lanmerio.ypbasemodule.service.api.VideoService;
import com.lanmerio.ypcommondefinemodule.enums.ENPlayFrom;
import com.lanmerio.ypcommondefinemodule.event.SmallVideoPlayListEvent;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypnetmodule.callback.TypedCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JumpVideoDetailUtils {
    private static String source = "";
    /**
     * Carries activityId, tabId and isFromWeb from openSmallVideoById to the later, asynchronous
     * openSmallVideoDetail. fileId is stored but not read back.
     */
    private static Map<String, Object> params = new HashMap<>();

    public static void openSmallVideoById(final Activity activity, String fileId, final boolean allowLoadMore, final String playFrom, String activityId, String tabId, boolean isFromWeb) {
        params.put("fileId", fileId);
        params.put("activityId", activityId);
        params.put("tabId", tabId);
        params.put("isFromWeb", isFromWeb);
        loadVideoAndOpen(activity, fileId, allowLoadMore, playFrom);
    }

    /**
     * Fetches the video asynchronously. A failed fetch does nothing and leaves params filled for
     * whichever call comes next.
     */
    public static void loadVideoAndOpen(final Activity activity, String fileId, final boolean allowLoadMore, final String playFrom) {
        try {
            VideoService.fetchVideoDetail(fileId, new TypedCallback<VideoItemModel>() {
                @Override
                public void onResult(VideoItemModel response) {
                    // If the original activity is null or no longer alive when the result arrives,
                    // the current top activity opens the screen instead, so a caller that has gone
                    // away does not stop navigation.
                    if (activity == null || !AppUtils.isActivityAlive(activity)) {
                        openDetailWithPlayFrom(
                                AppContext.getManager().getTopActivity(), response, allowLoadMore, playFrom);
                    } else {
                        openDetailWithPlayFrom(activity, response, allowLoadMore, playFrom);
                    }
                }

                @Override
                public void onFailure(int errorCode, String message) {
                }
            });
        } catch (Exception e) {
          // Only exceptions thrown while the fetch is starting reach this block. The callback's
          // failure path does not clear params.
          params.clear();
        }
    }


    /**
     * Wraps the single video in a one-item list and always marks the screen as opened from push. A
     * null context returns before anything is sent. Otherwise router exceptions are ignored, and
     * the play report is sent whether or not navigation succeeded.
     */
    public static void openSmallVideoDetail(Context context, VideoItemModel videoItemModel, boolean allowLoadMore, int playFrom) {
        if (null == context) {
            return;
        }
        List<VideoItemModel> videos = new ArrayList<>();
        videos.add(videoItemModel);
        String coverImage = videoItemModel.getCover_image();
        String fileId = videoItemModel.getFile_id();
        String activityId = (String) params.get("activityId");
        String tabId = (String) params.get("tabId");
        // The web flag counts only when the stored value is a Boolean; a missing value or a value
        // of any other type means false.
        Object o = params.get("isFromWeb");
        boolean isFromWeb = false;
        if (o != null && o instanceof Boolean) {
            isFromWeb = (boolean) o;
        }
        Logger2.logVerbose("is from web " + isFromWeb);
        // A request from the web without both an activity id and a tab id cannot load more. For
        // example, isFromWeb true with a null tabId forces allowLoadMore to false.
        if (isFromWeb && (StringUtils.isEmpty(activityId) || StringUtils.isEmpty(tabId))) {
            allowLoadMore = false;
        }
        try {
            ARouter.getInstance()
                    .build("/activity/smallvideodetail")
                    .withString("key_video_cover_image", coverImage)
                    .withBoolean("key_is_from_push", true)
                    .withBoolean("key_small_video_detail_allow_load_more", allowLoadMore)
                    .withObject("key_discover_list", videos)
                    .withString("key_activity_id", activityId == null ? "" : activityId)
                    .withInt("key_video_play_from", playFrom)
                    .withString("key_tab_id", tabId == null ? "" : tabId)
                    .withBoolean("key_is_from_web", isFromWeb)
                    .navigation(context);
            // Clearing happens only after navigation returns without throwing, so a router
            // exception leaves params in place for the next call.
            videos.clear();
            params.clear();
        } catch (Exception e) {
        }

        // Reports the play with the start activity's page-view id, and with the member id, play
        // source and category id converted to text.
        new ReportCmd110(AppUtils.getPvId(AppContext.getManager().getStartActivityContext()), videoItemModel.getId(), videoItemModel.getMember_id() + "", playFrom + "", videoItemModel.getCategory_id() + "", 0, fileId).reportImmediatelly();
    }


    /**
     * Posts the whole list and start position on the event bus before navigating; the bundle
     * carries only the position, cover, load-more flag, play-source ordinal and activity id. Any
     * exception during navigation is logged and swallowed.
     */
    public static void openSmallVideoList(Activity activity, List<VideoItemModel> videos, int videoPosition, boolean allowLoadMore, ENPlayFrom playFrom, View srcView, String activityId) {
        EventBus.getDefault().post(new SmallVideoPlayListEvent(videos, videoPosition));
        try {
            // A position past the end gives an empty cover instead of throwing. A negative
            // position still makes get throw, and the exception goes to the catch below.
            String coverImage = videos.size() > videoPosition ? videos.get(videoPosition).getCover_image() : "";
            Bundle bundle = new Bundle();
            bundle.putInt("key_video_position", videoPosition);
            bundle.putString("key_video_cover_image", coverImage);
            bundle.putBoolean("key_small_video_detail_allow_load_more", allowLoadMore);
            // The play source travels as the enum's ordinal, so reordering ENPlayFrom changes the
            // number the screen receives.
            bundle.putInt("key_video_play_from", playFrom.ordinal());
            bundle.putString("key_activity_id", activityId == null ? "" : activityId);
            ARouter.getInstance()
                    .build("/activity/smallvideodetail")
                    .with(bundle)
                    .navigation(activity);
            // Applies the zoom enter animation with no exit animation for the current screen.
            activity.overridePendingTransition(R.anim.zoom_enter, 0);
        } catch (Exception e) {
            Logger2.logVerbose("JumpVideoDetailUtils", "gotoSmallVideoDetailActivity Exception:" + e.toString());
        }
    }


    /**
     * A null activity ends the flow silently. The response is cast to VideoItemModel, and text
     * that cannot be parsed as a play source becomes 0, e.g. "12" gives 12 and "abc" or null gives
     * 0.
     */
    private static void openDetailWithPlayFrom(Activity activity, Object response, boolean allowLoadMore, String playFrom) {
        if (null==activity) {
            return ;
        }
        VideoItemModel videoItemModel = (VideoItemModel) response;
        int intplayFrom = 0;
        try {
            intplayFrom = Integer.parseInt(playFrom);
        } catch (Exception e) {
        }
        openSmallVideoDetail(activity, videoItemModel, allowLoadMore, intplayFrom);
    }
}

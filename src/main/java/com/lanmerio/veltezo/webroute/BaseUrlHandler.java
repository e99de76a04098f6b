/*
 * Routes goto URLs from a web view to native screens. handle parses the URL's query into strings,
 * then branches on target: it opens a video detail, posts a publish event, opens web pages whose
 * addresses come from WebUrlHelper keys, or opens ARouter routes with extras through navigate. The
 * context and web view are held in soft references taken at construction. Every action first goes
 * through getContext and silently does nothing once the context is gone. Subclasses reuse the
 * constructor, getContext and navigate while overriding handle.
 */
package com.lanmerio.veltezo.webroute;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.api.MainVideoApi;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.widgets.CustomWebView;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.JumpVideoDetailUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypbasemodule.util.WebUrlHelper;
import com.lanmerio.ypcommondefinemodule.base.StatusSource;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.ReleaseVideoEvent;
import com.lanmerio.ypcommondefinemodule.model.CheckCanRepublishModel;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypnetmodule.callback.TypedCallback;
import com.lanmerio.ypnetmodule.util.ParamBuilder;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

public class BaseUrlHandler implements UrlHandler {

    private static final String TAG = BaseUrlHandler.class.getSimpleName();
    /**
     * Soft references keep the handler from holding the activity alive; both end up holding null
     * when the view given to the constructor was null.
     */
    private SoftReference<Context> contextRef;
    private SoftReference<CustomWebView> viewRef;

    public BaseUrlHandler(CustomWebView view) {
        Context context = null;
        if (view != null) {
            context = view.getContext();
        }
        contextRef = new SoftReference<>(context);
        viewRef = new SoftReference<>(view);

    }

    /**
     * This is kept in a field rather than a local, so a file_id parsed by one handle call stays
     * for a later call on the same instance whose URL has no file_id.
     */
    private String fileId = "";
    private String placeholder = "";

    @Override
    public boolean handle(String url) {
        String target = "";
        String musicId = "";
        String activityId = "";
        String from = "";
        String memberId = "";
        String tabId = "";


        // Each known key fills one variable and unknown keys are ignored; repeated keys keep the
        // last value. file_id and member_id are URL-decoded, and the other values are used as
        // given.
        for (ParamBuilder.Param params : AppUtils.parseQueryParams(url)) {
            if ("target".equals(params.getKey())) {
                target = params.getValue();
            } else if ("file_id".equals(params.getKey())) {
                fileId = params.getValue();
                fileId = AppUtils.urlDecode(fileId);
            } else if ("member_id".equals(params.getKey())) {
                memberId = AppUtils.urlDecode(params.getValue());
            } else if ("musicId".equals(params.getKey())) {
                musicId = params.getValue();
            } else if ("activityId".equals(params.getKey())) {
                activityId = params.getValue();
            } else if ("from".equals(params.getKey())) {
                from = params.getValue();
            } else if ("member_id".equals(params.getKey())) {
                memberId = params.getValue();
            } else if ("tabId".equals(params.getKey())) {
                tabId = params.getValue();
            }
        }

        // Without a target the URL is reported as unhandled; any target, even one matched by no
        // branch below, makes handle return true.
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        if (target.equals("small_video_detail")) {
            JumpVideoDetailUtils.openSmallVideoById(null, fileId, true, from, activityId, tabId, true);
        } else if (target.equals("record")) {
            // The publish-progress presenter decides whether a new recording may start. If nothing
            // is publishing, a ReleaseVideoEvent carrying musicId and activityId is posted for
            // subscribers. Otherwise a toast is shown whose text depends on the message type, with
            // type 1 using a different text from 0 and every other value. A null presenter does
            // nothing.
            StatusSource status = (StatusSource) AppContext.getManager().getPresenter(PresenterType.kHLTPublishVideoProgress);

            if (status != null) {
                if (!status.isPublishing()) {
                    EventBus.getDefault().post(new ReleaseVideoEvent(musicId, activityId));
                } else if (status.getMsgType() == 0) {
                    ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
                } else if (status.getMsgType() == 1) {
                    ToastUtil.showSuccessToast("有作品正在保存，请耐心等待");
                } else {
                    ToastUtil.showSuccessToast("有作品正在上传，请耐心等待");
                }
            }
        } else if (target.equals("task")) {
            // These four targets open the generic web view route with a URL looked up by
            // WebUrlHelper key. They navigate from getContext directly rather than through
            // navigate, so no result is requested and no transition is set.
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.TASK))
                    .navigation(getContext());
        } else if (target.equals("income_detail")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.INCOME))
                    .navigation(getContext());
        } else if (target.equals("point_detail")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.POINT_CENTER))
                    .navigation(getContext());
        } else if (target.equals("mall")) {
            ARouter.getInstance().build("/activity/webview")
                    .withString("field_url", WebUrlHelper.getUrl(getContext(), WebUrlHelper.UrlKey.CONVERT_SHOP))
                    .navigation(getContext());
        } else if (target.equals("my_video")) {
            navigate("/activity/my_video", new Bundle());
        } else if (target.equals("bind_weixin")) {
            // Targets that land on the main activity pass int or boolean flags in the Bundle;
            // navigate always starts the main route from the current activity, never for a result.
            Bundle pBundle = new Bundle();
            pBundle.putInt("field_target_bin_wechat", 1);
            navigate("/activity/main", pBundle);
        } else if (target.equals("bind_phone")) {
            Bundle pBundle = new Bundle();
            pBundle.putInt("field_target_bind_phone", 1);
            navigate("/activity/main", pBundle);
        } else if (target.equals("fans_list")) {
            Bundle pBundle = new Bundle();
            // fans_list and follow_list differ only in key_viewpager_index, 3 versus 2; both set
            // field_target_tab to 3.
            pBundle.putInt("key_viewpager_index", 3);
            pBundle.putInt("field_target_tab", 3);
            navigate("/activity/main", pBundle);
        } else if (target.equals("follow_list")) {
            Bundle pBundle = new Bundle();
            pBundle.putInt("key_viewpager_index", 2);
            pBundle.putInt("field_target_tab", 3);
            navigate("/activity/main", pBundle);
        } else if (target.equals("edit_member_info")) {
            navigate("/activity/user_info_2", new Bundle());
        } else if (target.equals("find_list")) {
            Bundle pBundle = new Bundle();
            pBundle.putInt("field_target_tab", 1);
            pBundle.putBoolean("key_go_to_find_list", true);
            navigate("/activity/main", pBundle);
        } else if (target.equals("edit_video_again")) {
            // Republishing needs a server check first, so this only starts an asynchronous
            // request, and handle returns before its outcome is known.
            openEditAgain(fileId);
        } else if (target.equals("others_home")) {
            // memberId is the decoded member_id, or empty if the URL had none.
            Bundle b = new Bundle();
            b.putString("field_ocenter_member_id", memberId);
            navigate("/activity/othercenters", b);
        } else if (target.equals("find_tab")) {
            Bundle pBundle = new Bundle();
            pBundle.putInt("field_target_tab", 9);
            navigate("/activity/main", pBundle);
        }
        return true;
    }


    /**
     * Asks the server whether the video can be republished. When can_republish equals 1, it opens
     * the edit-again screen with the file id, flagged as coming from the web; otherwise it shows
     * the server's message as a toast. A failed request produces no action.
     */
    private void openEditAgain(final String videoFileId) {
        // Checking up front avoids a network request when the context is already gone.
        if (getContext() == null) {
            return;
        }
        MainVideoApi.checkCanRepublish(videoFileId, new TypedCallback<CheckCanRepublishModel>() {
            @Override
            public void onFailure(int statusCode, String responseStr) {
            }

            @Override
            public void onResult(CheckCanRepublishModel result) {

                if (result.getCan_republish() == 1) {
                    Bundle pBundle = new Bundle();
                    pBundle.putString("key_video_file_id", videoFileId);
                    pBundle.putBoolean("key_is_from_web", true);
                    navigate("/activity/editagain", pBundle);
                } else {
                    // The context is checked again because it may have been cleared while the
                    // request was in flight.
                    if (getContext() == null) {
                        return;
                    }
                    ToastUtil.showSuccessToast(result.getMessage());
                }
            }
        });
    }

    /**
     * When the context is a WebActivity and the route is not main, the screen is started for a
     * result with request code 101 from that activity, so the web activity can react when it
     * returns. Every other case starts the route from the app's current activity. Both paths use
     * the slide-from-bottom transition.
     */
    void navigate(String router, Bundle b) {
        Context context = getContext();

        if (context == null) {
            return;
        }
        if (context instanceof WebActivity && !router.equals("/activity/main") && router != null) {
            ARouter.getInstance().build(router).with(b).withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out).navigation((WebActivity) context, 101);
        } else {
            if (router != null) {
                ARouter.getInstance().build(router).with(b).withTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out).navigation(AppContext.getManager().getCurrentActivity());
            }
        }
    }

    /**
     * Returns the softly held context, or null when no view was given or the reference has been
     * cleared; every caller must handle null.
     */
    Context getContext() {
        Context context = null;
        if (contextRef == null) {
            return null;
        }
        context = contextRef.get();
        if (context == null) {
            return null;
        }
        return context;
    }
}

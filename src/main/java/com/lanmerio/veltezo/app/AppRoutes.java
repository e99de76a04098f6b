/*
 * Registers the app's routes with ARouter by hand. One table of paths and classes serves every
 * group, and each AppRoutes instance loads only the entries under its own first path segment when
 * ARouter asks for that group. registerBeforeInit must run before ARouter.init and adds ARouter's
 * own group and the provider index. register runs after init and adds the three groups that the
 * table uses.
 */
package com.lanmerio.veltezo.app;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.lanmerio.veltezo.business.record.view.RecordActivity;
import com.lanmerio.veltezo.account.LoginActivity;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.fans.FansListActivity;
import com.lanmerio.veltezo.fans.MsgFansListActivity;
import com.lanmerio.veltezo.follow.FollowListActivity;
import com.lanmerio.veltezo.h5comment.H5CommentListActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.message.activity.MsgActivity;
import com.lanmerio.veltezo.message.activity.MsgSystemActivity;
import com.lanmerio.veltezo.message.activity.MsgThumbsActivity;
import com.lanmerio.veltezo.model.JsonServiceImpl;
import com.lanmerio.veltezo.record.cut.CutVideoActivityS;
import com.lanmerio.veltezo.record.edit.EditorActivityS;
import com.lanmerio.veltezo.record.music.MoreMusicActivityS;
import com.lanmerio.veltezo.view.activity.CropperActivity;
import com.lanmerio.veltezo.view.activity.NameEditActivity;
import com.lanmerio.veltezo.view.activity.EditAgainActivity;
import com.lanmerio.veltezo.view.activity.NewDraftActivity;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
import com.lanmerio.veltezo.view.activity.SetCoverActivityS;
import com.lanmerio.veltezo.view.activity.SettingActivity2;
import com.lanmerio.veltezo.view.activity.SignatureActivity;
import com.lanmerio.veltezo.view.activity.StartActivity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep1Activity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep2Activity;
import com.lanmerio.veltezo.view.activity.UserInfoActivity2;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.activity.share.ShareForWeiboResultAcitivity;
import com.lanmerio.veltezo.view.activity.share.ShareH5Activity;
import com.lanmerio.veltezo.view.activity.share.ShareWebActivity;
import com.lanmerio.veltezo.view.activity.share.newShare.ShareActivity2;
import com.lanmerio.veltezo.widgets.myvideo.activity.MyVideoActivity;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.veltezo.xike.ypdevmodule.activity.DevToolsActivity;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's ARouter route table for one group (the first path segment). The tree carries no
 * {@code @Route} annotations and so no generated route classes, and ARouter finds those only by
 * scanning dex files: the routes are registered here instead, from YPApp.
 */
public class AppRoutes implements IRouteGroup {

    /**
     * Each entry holds the path first and the class second; a path whose first segment is not one
     * of the groups added in register is never loaded.
     */
    private static final Object[][] ROUTES = {
            {"/activity/main", MainActivityEx.class},
            {"/activity/start", StartActivity.class},
            {"/activity/webview", WebActivity.class},
            {"/activity/smallvideodetail", SmallVideoDetailActivity.class},
            {"/activity/record", RecordActivity.class},
            {"/activity/editor_activity_s", EditorActivityS.class},
            {"/activity/cutvideo", CutVideoActivityS.class},
            {"/activity/moremusic", MoreMusicActivityS.class},
            {"/activity/setcover", SetCoverActivityS.class},
            {"/activity/draft_2", NewDraftActivity.class},
            {"/activity/my_video", MyVideoActivity.class},
            {"/activity/share_activity_2", ShareActivity2.class},
            {"/activity/shareweb", ShareWebActivity.class},
            {"/activity/shareh5", ShareH5Activity.class},
            {"/activity/share_for_weibo", ShareForWeiboResultAcitivity.class},
            {"/activity/user_info_2", UserInfoActivity2.class},
            {"/activity/signature", SignatureActivity.class},
            {"/activity/cooper", CropperActivity.class},
            {"/activity/setting_2", SettingActivity2.class},
            {"/activity/update_phone_step_1", UpdatePhoneStep1Activity.class},
            {"/activity/update_phone_step_2", UpdatePhoneStep2Activity.class},
            {"/activity/othercenters", OtherCenterActivityS.class},
            {"/activity/follow/list", FollowListActivity.class},
            {"/activity/fans/list", FansListActivity.class},
            {"/activity/msg", MsgActivity.class},
            {"/activity/msg/system", MsgSystemActivity.class},
            {"/activity/msg/thumbs/list", MsgThumbsActivity.class},
            {"/activity/msg/fans/list", MsgFansListActivity.class},
            {"/activity/h5comment/list", H5CommentListActivity.class},
            {"/activity/login", LoginActivity.class},
            {"/activity/name_edit", NameEditActivity.class},
            {"/activity/editagain", EditAgainActivity.class},
            {"/devtool/devtool", DevToolsActivity.class},
            {"/service/json", JsonServiceImpl.class},
    };

    /**
     * The first path segment this instance serves, without slashes.
     */
    private final String group;

    public AppRoutes(String group) {
        this.group = group;
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (Object[] route : ROUTES) {
            // The casts rely on the table's layout: a String path at index 0 and a Class at index
            // 1.
            String path = (String) route[0];
            // The slashes on both sides keep a group from matching a longer segment: group
            // "activity" loads "/activity/msg/system" but not "/devtool/devtool".
            if (path.startsWith("/" + group + "/")) {
                // A class that implements IProvider is registered as a provider and any other
                // class as an activity, so the table needs no column for the kind.
                RouteType type = IProvider.class.isAssignableFrom((Class<?>) route[1]) ? RouteType.PROVIDER : RouteType.ACTIVITY;
                // Every route gets no parameter types and the same priority and extra values.
                atlas.put(path, RouteMeta.build(type, (Class<?>) route[1], path, group, null, -1, Integer.MIN_VALUE));
            }
        }
    }

    /**
     * The app's provider index: navigation(SerializationService.class) and withObject find the
     * JSON service by its interface name here.
     */
    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            // Keyed by the interface's full class name, and pointing at the same class and path as
            // the "/service/json" row of the table.
            providers.put(SerializationService.class.getName(), RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, Integer.MIN_VALUE));
        }
    }

    /**
     * ARouter's own group (interceptor and autowired services), which ARouter.init looks the
     * interceptor service up in; without a dex scan it must be added before init. The provider
     * index is registered by class name through LogisticsCenter, as the arouter-register plugin
     * does.
     */
    public static void registerBeforeInit() {
        try {
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // register is looked up by name with a String parameter and made accessible. It is
            // invoked with a null receiver because it is static, and it receives the class name of
            // Providers rather than an instance.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            register.invoke(null, Providers.class.getName());
        } catch (Exception e) {
            // A failure in either step is caught and logged as a warning, so app start goes on
            // without those registrations; if only the second step fails, the group added in the
            // first stays in place.
            Logger2.logWarn("AppRoutes", "arouter group: " + e);
        }
    }

    public static void register() {
        // Each group gets its own instance over the shared table, so a new first segment in ROUTES
        // also needs a line here.
        ARouter.getInstance().addRouteGroup(new AppRoutes("activity"));
        ARouter.getInstance().addRouteGroup(new AppRoutes("devtool"));
        ARouter.getInstance().addRouteGroup(new AppRoutes("service"));
    }
}

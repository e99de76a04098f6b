package com.lanmerio.veltezo.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.google.gson.Gson;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.model.UserModel;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class K11DebugTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void dbg() throws Exception {
        BackendServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppUtils2.saveUserToken(app, BackendAccess.login("101"));
        SharedPrefsHelper.putValue(app, "key_user_id", "101");
        UserModel user = new Gson().fromJson(BackendAccess.member("101"), UserModel.class);
        user.setMemberId("101");
        AppUtils.saveUserModel(app, "101", user);
        MainActivityEx main = AppStart.start();
        System.out.println("K11DBG top=" + com.lanmerio.ypcommondefinemodule.util.AppContext.getActivity() + " stack=" + com.lanmerio.ypcommondefinemodule.util.AppContext.getManager().getActivityStack().size());
        for (java.lang.ref.SoftReference<android.app.Activity> r : com.lanmerio.ypcommondefinemodule.util.AppContext.getManager().getActivityStack()) System.out.println("K11DBG  " + r.get() + " fin=" + (r.get() == null ? null : r.get().isFinishing()));
        View msg = main.findViewById(R.id.fl_bottom_nav_msg);
        System.out.println("K11DBG msg=" + msg + " shown=" + (msg == null ? null : msg.isShown()) + " clickable=" + (msg == null ? null : msg.hasOnClickListeners()));
        msg.performClick();
        try { AppStart.await(() -> main.getCurrentPageId() == 7 && main.findViewById(R.id.message_task_view) != null); } catch (AssertionError e) { System.out.println("K11DBG not reached"); }
        System.out.println("K11DBG page=" + main.getCurrentPageId() + " task=" + main.findViewById(R.id.message_task_view));
        Object fm = main.getSupportFragmentManager();
        System.out.println("K11DBG fm cur=" + org.robolectric.util.ReflectionHelpers.getField(fm, "mCurState") + " exec=" + org.robolectric.util.ReflectionHelpers.getField(fm, "mExecutingActions") + " stateSaved=" + org.robolectric.util.ReflectionHelpers.getField(fm, "mStateSaved") + " stopped=" + org.robolectric.util.ReflectionHelpers.getField(fm, "mStopped"));
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("K11DBG frag " + f + " res=" + f.isResumed() + " hid=" + f.isHidden() + " hint=" + f.getUserVisibleHint() + " added=" + f.isAdded() + " state=" + org.robolectric.util.ReflectionHelpers.getField(f, "mState") + " defer=" + org.robolectric.util.ReflectionHelpers.getField(f, "mDeferStart") + " view=" + f.getView());
        View t = main.findViewById(R.id.message_task_view);
        if (t != null) System.out.println("K11DBG taskvis=" + t.getVisibility() + " shown=" + t.isShown() + " texts=" + RewardJobsTest.texts(t));
        main.findViewById(R.id.bottom_nav_btn_person).performClick();
        try { AppStart.await(() -> main.findViewById(R.id.ll_personex_red_package) != null && main.findViewById(R.id.ll_personex_red_package).isShown()); } catch (AssertionError e) { System.out.println("K11DBG person not reached"); }
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) System.out.println("K11DBG frag " + f + " res=" + f.isResumed() + " state=" + org.robolectric.util.ReflectionHelpers.getField(f, "mState"));
        View p = main.findViewById(R.id.ll_personex_red_package);
        System.out.println("K11DBG page=" + main.getCurrentPageId() + " red=" + p + (p == null ? "" : " vis=" + p.getVisibility()));
    }
}

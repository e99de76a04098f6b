package com.lanmerio.veltezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanmerio.veltezo.AppStart.all;
import static com.lanmerio.veltezo.AppStart.find;
import static com.lanmerio.veltezo.AppStart.next;
import static com.lanmerio.veltezo.AppStart.shown;
import static com.lanmerio.veltezo.AppStart.startAs;
import static com.lanmerio.veltezo.AppStart.tap;
import static com.lanmerio.veltezo.AppStart.texts;
import static com.lanmerio.veltezo.AppStart.toasted;
import static com.lanmerio.veltezo.AppStart.withText;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.account.LoginActivity;
import com.lanmerio.veltezo.fans.FansListActivity;
import com.lanmerio.veltezo.fans.MsgFansListActivity;
import com.lanmerio.veltezo.follow.FollowListActivity;
import com.lanmerio.veltezo.h5comment.H5CommentListActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.message.activity.MsgSystemActivity;
import com.lanmerio.veltezo.message.activity.MsgThumbsActivity;
import com.lanmerio.veltezo.view.activity.CropperActivity;
import com.lanmerio.veltezo.view.activity.NameEditActivity;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
import com.lanmerio.veltezo.view.activity.SettingActivity2;
import com.lanmerio.veltezo.view.activity.SignatureActivity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep1Activity;
import com.lanmerio.veltezo.view.activity.UpdatePhoneStep2Activity;
import com.lanmerio.veltezo.view.activity.UserInfoActivity2;
import com.lanmerio.veltezo.widgets.myvideo.activity.MyVideoActivity;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.veltezo.widgets.recycleview.LoadMoreAdapter;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** People, login and messages (J12-J21), each from the app's start under the real YPApp against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class PeopleJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** Hands what `child` set as its result back to `caller`, as the system does when child finishes. */
    static void returnResult(Activity caller, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static boolean shows(Activity a, String text) {
        return String.join("\n", texts(a.getWindow().getDecorView())).contains(text);
    }

    static void awaitShows(Activity a, String... all) throws InterruptedException {
        try {
            AppStart.await(() -> {
                for (String t : all) {
                    if (!shows(a, t)) {
                        return false;
                    }
                }
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError(a.getClass().getSimpleName() + " shows:\n" + String.join("\n", texts(a.getWindow().getDecorView())));
        }
    }

    static void awaitToast(String text) throws InterruptedException {
        AppStart.await(() -> toasted(text));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** How many views with this id the screen shows. */
    static int count(Activity a, int id) {
        return all(a.getWindow().getDecorView(), shown(id)).size();
    }

    /** The list row (child of a RecyclerView) that shows text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), withText(text).and(View::isShown));
        while (v != null && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    MainActivityEx meTab(String memberId) throws Exception {
        MainActivityEx main = startAs(memberId);
        tap(main, R.id.bottom_nav_btn_person);
        return main;
    }

    @Test
    public void loginWithPhoneCodeRefusesAWrongCodeThenLogsInAndOut() throws Exception {
        MainActivityEx main = meTab(null);
        LoginActivity login = next(LoginActivity.class);
        // WeChat isn't installed here: the code's own not-installed path.
        tap(login, R.id.tv_login_wechat);
        awaitToast(app.getString(R.string.ypbase_you_have_not_installed_wechat_please_install_it_first));
        type(login, R.id.edt_login_phone, "13800000002");
        tap(login, R.id.tv_login_getcode);
        AppStart.await(() -> BackendAccess.smsCode("13800000002") != null);
        String code = BackendAccess.smsCode("13800000002");
        type(login, R.id.edt_login_code, code.equals("0000") ? "1111" : "0000");
        tap(login, R.id.tv_login_submit);
        awaitToast(app.getString(R.string.login_failed));
        assertFalse(login.isFinishing());
        assertTrue(AppUtils2.getUserToken(app).isEmpty());

        type(login, R.id.edt_login_code, code);
        tap(login, R.id.tv_login_submit);
        AppStart.await(login::isFinishing);
        String token = AppUtils2.getUserToken(app);
        assertTrue(BackendAccess.tokenValid(token));
        assertEquals("102", AppUtils2.getUserId(app));

        tap(main, R.id.bottom_nav_btn_person);
        awaitShows(main, "Marco");
        tap(main, R.id.ll_personex_setting);
        SettingActivity2 settings = next(SettingActivity2.class);
        tap(settings, R.id.tv_setting2_login_out);
        AppStart.await(() -> AppUtils2.getUserToken(app).isEmpty());
        assertFalse(BackendAccess.tokenValid(token));
    }

    @Test
    public void meTabShowsMyProfileAndMyVideos() throws Exception {
        MainActivityEx main = meTab("101");
        awaitShows(main, "Lina");
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_pex2header_attention_count)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_pex2header_my_fans)).getText().toString());
        ARouter.getInstance().build("/activity/my_video").navigation(main);
        MyVideoActivity videos = next(MyVideoActivity.class);
        AppStart.await(() -> count(videos, R.id.iv_video_cover) == 2);
    }

    @Test
    public void followListOpensAMemberPageWithVideosAndLikes() throws Exception {
        MainActivityEx main = meTab("101");
        awaitShows(main, "Lina");
        tap(main, R.id.ll_perx2header_attention_count);
        FollowListActivity follows = next(FollowListActivity.class);
        awaitShows(follows, "Marco");
        assertFalse(shows(follows, "Yuki"));

        tap(row(follows, "Marco"));
        OtherCenterActivityS marco = next(OtherCenterActivityS.class);
        awaitShows(marco, "Marco", "Street food every day", "互相关注");
        AppStart.await(() -> count(marco, R.id.iv_video_cover) == 2);
        tap(marco, R.id.tv_likes);
        AppStart.await(() -> count(marco, R.id.iv_video_cover) == 1);

        // Unfollowing from the list: the server drops the follow and the row's button offers it again.
        tap(row(follows, "Marco").findViewById(R.id.follow));
        AppStart.await(() -> !BackendAccess.follows("101", "102"));
        awaitToast(app.getString(R.string.unfollow_success));
        AppStart.await(() -> ((TextView) row(follows, "Marco").findViewById(R.id.follow)).getText().toString().equals(app.getString(R.string.follow)));
        tap(row(follows, "Marco").findViewById(R.id.follow));
        AppStart.await(() -> BackendAccess.follows("101", "102"));
    }

    @Test
    public void memberPageListsItsVideosPageByPageAsItIsScrolled() throws Exception {
        MainActivityEx main = meTab("101");
        BackendAccess.addVideos(40);
        awaitShows(main, "Lina");
        tap(main, R.id.ll_perx2header_attention_count);
        FollowListActivity follows = next(FollowListActivity.class);
        awaitShows(follows, "Marco");
        tap(row(follows, "Marco"));
        OtherCenterActivityS marco = next(OtherCenterActivityS.class);
        RecyclerView rows = ((AdvancedRecyclerView) marco.findViewById(R.id.os_recycler_view)).getRecyclerView();
        // two header rows, then 20 videos a page: each scroll to the end brings the next page, once.
        // A person's scrolls come seconds apart: the page's 800 ms guard (wall clock) lets each through.
        for (int listed : new int[] {22, 42, 44, 44}) {
            AppStart.await(() -> rows.getAdapter() != null && ((LoadMoreAdapter<?>) rows.getAdapter()).getContentItemCount() == listed);
            ClickUtil.resetClickState();
            rows.scrollBy(0, 100000);
        }
    }

    @Test
    public void fansListsShowWhoFollowsMeAndFollowingBackIsStored() throws Exception {
        MainActivityEx main = meTab("101");
        awaitShows(main, "Lina");
        tap(main, R.id.ll_pex2header_my_fans);
        FansListActivity fans = next(FansListActivity.class);
        awaitShows(fans, "Marco", "Yuki");

        tap(row(fans, "Yuki"));
        OtherCenterActivityS yuki = next(OtherCenterActivityS.class);
        awaitShows(yuki, "Yuki", "+  关注");
        tap(yuki, R.id.tv_os_fans_count);
        awaitShows(next(FansListActivity.class), app.getString(R.string.s6_other_fans_empty));
        tap(yuki, R.id.tv_os_attention);
        AppStart.await(() -> BackendAccess.follows("101", "103"));
        awaitShows(yuki, "互相关注");
    }

    @Test
    public void messageCentreListsNoticesAndOpensFansLikesAndSystemLists() throws Exception {
        MainActivityEx main = startAs("101");
        tap(main, R.id.bottom_nav_btn_msg);
        awaitShows(main, "Welcome! A gift is waiting for you.");
        // each row the list holds is laid out: the notices row and the comment received
        AppStart.await(() -> row(main, "System notices") != null && row(main, "Beautiful colours!") != null);
        // the fans strip says why each fan is there, and 已关注 for Marco, whom 101 follows
        View screen = main.getWindow().getDecorView();
        AppStart.await(() -> texts(screen, v -> v.getId() == R.id.recommend_reason).contains("followed you"));
        View marco = find(screen, withText("Marco").and(v -> v.getId() == R.id.name));
        while (!(marco.getParent() instanceof RecyclerView)) {
            marco = (View) marco.getParent();
        }
        assertEquals(app.getString(R.string.followed), ((TextView) marco.findViewById(R.id.follow)).getText().toString());
        tap(main, R.id.top_pos_1);
        MsgFansListActivity fans = next(MsgFansListActivity.class);
        awaitShows(fans, "Marco", "Yuki");

        tap(main, R.id.top_pos_2);
        MsgThumbsActivity likes = next(MsgThumbsActivity.class);
        awaitShows(likes, "Yuki");

        tap(row(main, "System notices"));
        MsgSystemActivity notices = next(MsgSystemActivity.class);
        awaitShows(notices, "Welcome! A gift is waiting for you.");
    }

    @Test
    public void messageCentreWithoutTheServerShowsTheNoNetworkView() throws Exception {
        MainActivityEx main = startAs("101");
        BackendServer.stop();
        tap(main, R.id.bottom_nav_btn_msg);
        awaitShows(main, app.getString(R.string.your_net_fly));
    }

    @Test
    public void commentsReceivedAreListedAndAnswered() throws Exception {
        MainActivityEx main = startAs("101");
        tap(main, R.id.bottom_nav_btn_msg);
        awaitShows(main, "Welcome! A gift is waiting for you.");
        tap(main, R.id.top_pos_3);
        H5CommentListActivity comments = next(H5CommentListActivity.class);
        awaitShows(comments, "Beautiful colours!");

        View received = row(comments, "Beautiful colours!");
        tap(received);
        awaitShows(comments, "Thank you!");
        tap(comments, R.id.app_tv_h5c_detail_bottom);
        android.app.DialogFragment[] input = new android.app.DialogFragment[1];
        AppStart.await(() -> (input[0] = (android.app.DialogFragment) comments.getFragmentManager().findFragmentByTag("dialog")) != null
                && input[0].getDialog() != null && input[0].getDialog().isShowing());
        ((EditText) input[0].getDialog().findViewById(R.id.edit_main_comment)).setText("See you at the pier");
        tap(input[0].getDialog().findViewById(R.id.img_main_comment_send));
        AppStart.await(() -> BackendAccess.comments().stream().anyMatch(c -> c.get("comment").getAsString().equals("See you at the pier")
                && c.get("ref_comment_id").getAsString().equals("401") && c.get("member_id").getAsString().equals("101")));
        awaitShows(comments, "See you at the pier");

        // shown again, the comment's panel holds its content once
        ViewGroup panel = comments.findViewById(R.id.app_rl_h5_comment_detail);
        View shown = panel.getChildAt(0);
        tap(received);
        AppStart.await(() -> panel.getChildAt(panel.getChildCount() - 1) != shown);
        assertEquals(1, panel.getChildCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded for the avatar view
    public void editProfileTakesAPhotoANameAndABio() throws Exception {
        MainActivityEx main = meTab("101");
        awaitShows(main, "Lina");
        tap(main, R.id.tv_pex2header_nickname);
        UserInfoActivity2 info = next(UserInfoActivity2.class);
        awaitShows(info, "Lina");

        tap(info, R.id.ll_uinfo2_nickname);
        NameEditActivity name = next(NameEditActivity.class);
        type(name, R.id.edt_name_edit, "Lina K");
        tap(name, R.id.tv_name_edit_confirm);
        returnResult(info, name);
        awaitShows(info, "Lina K");

        tap(info, R.id.ll_uinfo2_sign);
        SignatureActivity sign = next(SignatureActivity.class);
        type(sign, R.id.asign_edt_name, "Dance, travel, repeat");
        tap(sign, R.id.asign_text_confirm);
        returnResult(info, sign);
        awaitShows(info, "Dance, travel, repeat");

        File photo = new File(app.getCacheDir(), "k8-photo.png");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(info, R.id.ll_uinfo2_head);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        CropperActivity crop = next(CropperActivity.class);
        tap(crop, R.id.btn_acropper);
        returnResult(info, crop);
        AppStart.await(() -> BackendAccess.file("").list((d, f) -> f.startsWith("upload_")).length == 1);

        tap(info, R.id.tv_uinfo2_commit);
        AppStart.await(info::isFinishing);
        assertEquals("Lina K", BackendAccess.member("101").get("nickname").getAsString());
        assertEquals("Dance, travel, repeat", BackendAccess.member("101").get("idiograph").getAsString());
        assertTrue(BackendAccess.member("101").get("avatar").getAsString().contains("upload_"));
        // Back on the Me tab, which the system resumes.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        awaitShows(main, "Lina K");
    }

    @Test
    public void aMemberWithoutAGenderPicksOne() throws Exception {
        BackendServer.start();
        BackendAccess.member("103").remove("sex");
        MainActivityEx main = meTab("103");
        awaitShows(main, "Yuki");
        tap(main, R.id.tv_pex2header_nickname);
        UserInfoActivity2 info = next(UserInfoActivity2.class);
        tap(info, R.id.ll_uinfo2_sex);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_gender_women));
        awaitShows(info, "女");
        tap(info, R.id.tv_uinfo2_commit);
        AppStart.await(info::isFinishing);
        assertEquals("2", BackendAccess.member("103").getAsJsonObject("sex").get("id").getAsString());
    }

    @Test
    public void changePhoneTakesBothCodesRejectsAWrongOneAndLogsOut() throws Exception {
        MainActivityEx main = meTab("101");
        awaitShows(main, "Lina");
        tap(main, R.id.ll_personex_setting);
        SettingActivity2 settings = next(SettingActivity2.class);
        tap(settings, R.id.ll_setting2_account_manager);
        UpdatePhoneStep1Activity step1 = next(UpdatePhoneStep1Activity.class);
        tap(step1, R.id.tv_up1_getcode);
        AppStart.await(() -> BackendAccess.smsCode("13800000001") != null);
        type(step1, R.id.edt_up1_verifi_code, BackendAccess.smsCode("13800000001"));
        tap(step1, R.id.tv_up1_next);

        UpdatePhoneStep2Activity step2 = next(UpdatePhoneStep2Activity.class);
        type(step2, R.id.edt_up2_phone, "13800000011");
        tap(step2, R.id.tv_up2_getcode);
        AppStart.await(() -> BackendAccess.smsCode("13800000011") != null);
        String code = BackendAccess.smsCode("13800000011");
        type(step2, R.id.edt_up2_verifi_code, code.equals("0000") ? "1111" : "0000");
        tap(step2, R.id.tv_up2_commit);
        awaitToast("wrong verification code");
        assertEquals("13800000001", BackendAccess.member("101").get("telephone").getAsString());

        type(step2, R.id.edt_up2_verifi_code, code);
        tap(step2, R.id.tv_up2_commit);
        AppStart.await(() -> "13800000011".equals(BackendAccess.member("101").get("telephone").getAsString()));
        AppStart.await(() -> AppUtils2.getUserToken(app).isEmpty() && step2.isFinishing());
        next(LoginActivity.class);
    }
}

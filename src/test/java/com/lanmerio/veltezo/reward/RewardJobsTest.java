/*
 * Robolectric tests of rewards and operation pop-ups: each starts the app as a member or logged
 * out against the stub backend and checks both the screen and the backend's state. Points are read
 * from the member's state in BackendAccess. pointsAfterStart first waits for the start's hourly
 * reward request, so a before value taken after it no longer moves. shown, started and opened look
 * at Robolectric's shown dialogs and its queue of started activities. started and opened use that
 * queue up, so a call to opened() before a tap clears older intents and the call after it returns
 * what the tap opened.
 */
package com.lanmerio.veltezo.reward;

import static com.lanmerio.veltezo.AppStart.find;
import static com.lanmerio.veltezo.AppStart.loginAs;
import static com.lanmerio.veltezo.AppStart.startAs;
import static com.lanmerio.veltezo.AppStart.texts;
import static com.lanmerio.veltezo.AppStart.toasted;
import static com.lanmerio.veltezo.AppStart.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.account.LoginActivity;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.main.dialog.MessageRewardDialog;
import com.lanmerio.veltezo.main.dialog.StartDialog;
import com.lanmerio.veltezo.view.dialog.InputInviteCodeDialog;
import com.lanmerio.veltezo.view.dialog.HopeLoginDialog;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.dialog.TreasureReceiveDialog;
import com.lanmerio.veltezo.widgets.opetation.floating.OperationFloatingView;
import com.lanmerio.veltezo.widgets.treasure.TreasureChestView;
import com.lanmerio.veltezo.ypcommonui.dialog.AutoReceiveRewardDialog;
import com.lanmerio.veltezo.ypcommonui.dialog.CommonConfirmDialog;
import com.lanmerio.veltezo.ypcommonui.view.RedEnvelopeView;
import com.lanmerio.ypbasemodule.service.HeartService;
import com.lanmerio.ypcommondefinemodule.event.RedEnvelopeEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Rewards and operation pop-ups (J38–J44), each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RewardJobsTest {
    /**
     * The Robolectric application, used by the helpers for the clipboard, started services and
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Stops the stub after each test, so every test starts its own backend state.
        BackendServer.stop();
    }

    /** The member's points once the hourly reward the start hands out has landed. */
    private static int pointsAfterStart(String member) throws InterruptedException {
        // The start requests /gift/autoReceiveReward once. Waiting for that record means the
        // hourly reward is already counted, so differences measured afterwards come only from the
        // action under test.
        AppStart.await(() -> !BackendAccess.records("/gift/autoReceiveReward").isEmpty());
        return points(member);
    }

    private static int points(String member) {
        JsonObject m = BackendAccess.member(member);
        // A member without a state object counts as 0 points.
        return m.has("state") ? m.getAsJsonObject("state").get("point").getAsInt() : 0;
    }

    /** The dialog of this type on the screen, if one is. */
    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in Robolectric's list, so isShowing keeps only the one still
            // on screen; the first such dialog is returned.
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** The started screen of this class, if the app started one since the last look. */
    private Intent started(Class<? extends Activity> type) {
        Intent i;
        // Each call takes intents off Robolectric's queue and throws away those of other classes,
        // so a later call can no longer find them.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The screen the app opened last by a route. */
    private Intent opened() {
        Intent i;
        Intent last = null;
        // Drains the whole queue and keeps the last intent, null when nothing was started; a call
        // made only to empty the queue lets the next call see just what a tap opened.
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            last = i;
        }
        return last;
    }

    /** The items of the analytics reports the backend received with this cmd. */
    static List<JsonObject> reported(String cmd) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : BackendAccess.records("/report")) {
            // Decodes params.data as Base64 UTF-8 text and parses it as a JSON array; every item
            // whose cmd matches is kept, across all records in the order received.
            String json = new String(Base64.getDecoder().decode(r.getAsJsonObject("params").get("data").getAsString()), StandardCharsets.UTF_8);
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                if (cmd.equals(e.getAsJsonObject().get("cmd").getAsString())) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    @Test
    public void heartbeatBubbleIsShownOnTheMainScreenOpensItsPageAndIsRemovedByRedEnvelopeEvent() throws Exception {
        MainActivityEx main = startAs("101");
        Intent heart;
        // Skips started services until the HeartService intent. Robolectric records service starts
        // without running them, so the service is then built and started here by hand.
        while (!HeartService.class.getName().equals((heart = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
        }
        // Creates the service and delivers one start command with no flags and start id 1.
        Robolectric.buildService(HeartService.class, heart).create().startCommand(0, 1);
        View screen = main.getWindow().getDecorView();
        // The bubble is added to the window asynchronously, so the test polls the decor view until
        // a RedEnvelopeView is in it.
        AppStart.await(() -> find(screen, RedEnvelopeView.class::isInstance) != null);
        RedEnvelopeView bubble = find(screen, RedEnvelopeView.class::isInstance);
        assertTrue(bubble.getNavigateUrl().contains("/h5/red-envelope"));
        // the logged-in member's tap passes the login screen on to the envelope page
        AppStart.tap(bubble.getChildAt(0));
        AppStart.next(LoginActivity.class);
        // The login screen opens first, then the web page whose field_url extra must hold the
        // envelope path.
        assertTrue(AppStart.next(WebActivity.class).getIntent().getStringExtra("field_url").contains("/h5/red-envelope"));

        // Posting the event on the default bus must take the bubble off the window.
        EventBus.getDefault().post(new RedEnvelopeEvent());
        AppStart.await(() -> find(screen, RedEnvelopeView.class::isInstance) == null);
    }

    @Test
    public void watchingAVideoForTheTaskPeriodEarnsTheTaskCoins() throws Exception {
        // the device is on Wi-Fi
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        MainActivityEx main = startAs("101");
        Intent heart;
        // The same wait for the HeartService intent, whose service is then run by hand.
        while (!HeartService.class.getName().equals((heart = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
        }
        Robolectric.buildService(HeartService.class, heart).create().startCommand(0, 1);
        // Read after the start's hourly reward, so the expected rise is only the task's.
        int before = pointsAfterStart("101");
        // the day's start dialog holds the feed until the member closes it; then the feed plays "Rainy street"
        // and its player's progress ticks count the task period
        AppStart.await(() -> shown(StartDialog.class) != null);
        AppStart.tap(shown(StartDialog.class).findViewById(R.id.iv_close));
        // Waits for any rise first, then the next line requires it to be exactly 5.
        AppStart.await(() -> points("101") > before);
        assertEquals(before + 5, points("101"));
        // The backend has marked file f205 as watched in the member's state.
        assertTrue(BackendAccess.member("101").getAsJsonObject("state").has("watched_f205"));
    }

    @Test
    public void autoRewardDialogShowsTheHourlyRewardOnceAnHour() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.await(() -> shown(AutoReceiveRewardDialog.class) != null);
        assertTrue(String.join("\n", texts(shown(AutoReceiveRewardDialog.class).getWindow().getDecorView())).contains("Hourly reward"));
        // Exactly one hourly reward of 10 points after the start.
        assertEquals(10, points("101"));

        // within the hour the backend has no reward: no second dialog
        shown(AutoReceiveRewardDialog.class).dismiss();
        // Asks for the reward again through the dispatcher, and the stub records a second request.
        com.lanmerio.veltezo.util.RewardDispatcher.getInstance().fetchReward("101");
        AppStart.await(() -> BackendAccess.records("/gift/autoReceiveReward").size() == 2);
        // Idles the main looper so any dialog the second answer would post is shown before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(10, points("101"));
        assertEquals(null, shown(AutoReceiveRewardDialog.class));
    }

    @Test
    public void treasureBoxOpensWithItsGiftThenCountsDownAndRefusesUntilReady() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.tap(main.findViewById(R.id.fl_bottom_nav_active));
        TreasureChestView chest = main.findViewById(R.id.treasure_chest);
        // The chest counts as ready when both it and its lottie_box animation are visible.
        AppStart.await(() -> chest.getVisibility() == View.VISIBLE && main.findViewById(R.id.lottie_box).getVisibility() == View.VISIBLE);

        int before = pointsAfterStart("101");
        AppStart.tap(chest);
        AppStart.await(() -> shown(TreasureReceiveDialog.class) != null);
        // The gift dialog shows +20 gold, and the member's points rise by the same 20.
        assertTrue(String.join("\n", texts(shown(TreasureReceiveDialog.class).getWindow().getDecorView())).contains("+20 gold"));
        assertEquals(before + 20, points("101"));
        TextView countDown = main.findViewById(R.id.tv_time);
        // After opening, the countdown reads ten minutes, or just under once a second has passed:
        // 00:10:00 or 00:09:ss.
        AppStart.await(() -> countDown.isShown() && countDown.getText().toString().matches("00:(10:00|09:\\d\\d)"));

        // A second tap during the countdown only shows the can't-open toast and credits nothing.
        AppStart.tap(chest);
        AppStart.await(() -> toasted(app.getString(R.string.treasure_cant_open)));
        assertEquals(before + 20, points("101"));
    }

    @Test
    public void treasureBoxWhoseTimeRunsOutTurnsReadyAndOpens() throws Exception {
        MainActivityEx main = startAs("101");
        int before = pointsAfterStart("101");
        // the member opened the box almost ten minutes ago: it is ready in 3 s
        BackendAccess.member("101").getAsJsonObject("state").addProperty("box_open_at", System.currentTimeMillis() / 1000 + 3);
        AppStart.tap(main.findViewById(R.id.fl_bottom_nav_active));
        TreasureChestView chest = main.findViewById(R.id.treasure_chest);
        TextView countDown = main.findViewById(R.id.tv_time);
        AppStart.await(() -> chest.getVisibility() == View.VISIBLE && countDown.isShown() && countDown.getText().toString().matches("00:00:0[1-3]"));

        // time up: the box asks again, turns ready with its opening animation and opens with its gift
        AppStart.await(() -> main.findViewById(R.id.lottie_box).getVisibility() == View.VISIBLE);
        AppStart.tap(chest);
        AppStart.await(() -> shown(TreasureReceiveDialog.class) != null);
        assertEquals(before + 20, points("101"));
    }

    @Test
    public void activityTabShowsTheBannerAndTheCampaignFeedWhoseTitleOpensItsPage() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.tap(main.findViewById(R.id.fl_bottom_nav_active));
        // the banner and the list come from two requests: either may answer first
        AppStart.await(() -> String.join("\n", texts(main.findViewById(R.id.adv_hot_active_list))).contains("Outdoor week")
                && main.findViewById(R.id.banner_active).getVisibility() == View.VISIBLE);
        // Also expects a 2 somewhere in the list's texts.
        assertTrue(String.join("\n", texts(main.findViewById(R.id.adv_hot_active_list))).contains("2"));

        // Empties the started-activity queue, so the next opened() returns only what the title tap
        // opens.
        opened();
        AppStart.tap(main.findViewById(R.id.ll_title));
        Intent web = opened();
        assertTrue(web.getStringExtra("field_url").contains("/h5/outdoor"));
    }

    @Test
    public void startDialogShowsTheConfiguredOfferAndItsButtonOpensTheInvitePage() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.await(() -> shown(StartDialog.class) != null);
        Dialog d = shown(StartDialog.class);
        // The dialog's text comes from the offer the backend configures.
        assertTrue(String.join("\n", texts(d.getWindow().getDecorView())).contains("Spring festival: earn 100 coins"));

        opened();
        AppStart.tap(d.findViewById(R.id.btn_go));
        assertTrue(opened().getStringExtra("field_url").contains("/h5/invite"));
        // Pressing the button also dismisses the dialog.
        assertFalse(d.isShowing());
    }

    @Test
    public void firstStartOfALoggedOutUserShowsTheLoginPromptAndReportsTheFirstStart() throws Exception {
        // Started without a member, so the login prompt is expected.
        MainActivityEx main = AppStart.start();
        AppStart.await(() -> shown(HopeLoginDialog.class) != null);
        // The first start is reported to /app/firstStartApp.
        AppStart.await(() -> !BackendAccess.records("/app/firstStartApp").isEmpty());
    }

    @Test
    public void floatingWindowOfAPageIsShownClickedAndReportedThenGone() throws Exception {
        MainActivityEx main = startAs("101");
        View[] follow = new View[1];
        // Follow is searched for inside fragment_container, with polling because the tabs come
        // from the start config.
        AppStart.await(() -> (follow[0] = find(main.findViewById(R.id.fragment_container), withText("Follow"))) != null);
        AppStart.tap(follow[0]);
        View screen = main.getWindow().getDecorView();
        // The floating view must both exist in the window and be shown.
        AppStart.await(() -> find(screen, OperationFloatingView.class::isInstance) != null && find(screen, OperationFloatingView.class::isInstance).isShown());

        opened();
        AppStart.tap(main.findViewById(R.id.iv_operation_floating));
        assertTrue(opened().getStringExtra("field_url").contains("/h5/spring"));
        AppStart.await(() -> !BackendAccess.records("/app/reportOperate").isEmpty());
        // The first reportOperate record carries the key spring.
        assertEquals("spring", BackendAccess.records("/app/reportOperate").get(0).getAsJsonObject("params").get("key").getAsString());
        // seen once: the page's window is not offered again
        AppStart.await(() -> !find(screen, OperationFloatingView.class::isInstance).isShown());
    }

    @Test
    public void messageTabGiftOpensWithItsRewardOnlyOnce() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.tap(main.findViewById(R.id.fl_bottom_nav_msg));
        // Waits until the message task view exists and is shown after switching to the message
        // tab.
        AppStart.await(() -> main.findViewById(R.id.message_task_view) != null && main.findViewById(R.id.message_task_view).isShown());
        AppStart.await(() -> String.join("\n", texts(main.findViewById(R.id.message_task_view))).contains("A gift is waiting for you"));

        int before = pointsAfterStart("101");
        // a quick double tap asks twice: the gift is given once, the second ask is refused as already taken
        // not AppStart.tap: it resets ClickUtil's guard and idles the looper between taps, so the two would not come within the double-tap window
        main.findViewById(R.id.message_task_action).performClick();
        main.findViewById(R.id.message_task_action).performClick();
        // Waits for the dialog and for both receiveGift requests, so the second answer has arrived
        // before points are checked.
        AppStart.await(() -> shown(MessageRewardDialog.class) != null && BackendAccess.records("/v2/gift/receiveGift").size() == 2);
        assertTrue(String.join("\n", texts(shown(MessageRewardDialog.class).getWindow().getDecorView())).contains("50"));
        // Only one gift of 50 is credited despite the two requests.
        assertEquals(before + 50, points("101"));
        // Idles the looper so a second dialog, if one were posted, would be shown before counting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Counts every MessageRewardDialog ever shown, not only those still showing, so exactly
        // one may have appeared.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageRewardDialog).count());
    }

    @Test
    public void inviteCodeEnteredOnTheMePageRewardsBothMembers() throws Exception {
        MainActivityEx main = startAs("101");
        AppStart.tap(main.findViewById(R.id.bottom_nav_btn_person));
        AppStart.await(() -> main.findViewById(R.id.ll_personex_red_package) != null && main.findViewById(R.id.ll_personex_red_package).isShown());
        AppStart.tap(main.findViewById(R.id.ll_personex_red_package));
        AppStart.await(() -> shown(InputInviteCodeDialog.class) != null);
        Dialog d = shown(InputInviteCodeDialog.class);
        // Read once the invite dialog is up and the start's reward has landed; member 102's points
        // are taken too, to check the inviter's gain.
        int before = pointsAfterStart("101");
        int inviter = points("102");
        // a code no member has is refused: nothing is credited
        ((EditText) d.findViewById(R.id.edit_input_invate_code)).setText("NOSUCH");
        AppStart.tap(d.findViewById(R.id.img_input_invate_code_get));
        // Waits for the one inviteCode request; afterwards member 101 must have no inviter_id and
        // no new points.
        AppStart.await(() -> BackendAccess.records("/member/inviteCode").size() == 1);
        assertFalse(BackendAccess.member("101").has("inviter_id"));
        assertEquals(before, points("101"));

        ((EditText) d.findViewById(R.id.edit_input_invate_code)).setText("MARCO2");
        AppStart.tap(d.findViewById(R.id.img_input_invate_code_get));
        AppStart.await(() -> d.findViewById(R.id.ll_input_invate_code_result).isShown());
        // The result panel shows 100, and both the member and the inviter gain 100.
        assertEquals("100", ((TextView) d.findViewById(R.id.tv_input_invate_code_result)).getText().toString());
        assertEquals(before + 100, points("101"));
        assertEquals(inviter + 100, points("102"));
    }

    @Test
    public void cashOutOnTheMePageTurnsCoinsIntoBalanceAndIsRefusedWhenCoinsAreShort() throws Exception {
        MainActivityEx main = startAs("102");
        AppStart.tap(main.findViewById(R.id.bottom_nav_btn_person));
        // Waits for the conversion button and a balance of 0.00 before converting.
        AppStart.await(() -> main.findViewById(R.id.tv_one_yuan_right) != null && main.findViewById(R.id.tv_one_yuan_right).isShown()
                && "0.00".contentEquals(((TextView) main.findViewById(R.id.tv_pex2header_money)).getText()));
        int before = pointsAfterStart("102");
        AppStart.tap(main.findViewById(R.id.tv_one_yuan_right));
        AppStart.await(() -> shown(CommonConfirmDialog.class) != null);
        Dialog done = shown(CommonConfirmDialog.class);
        assertTrue(String.join("\n", texts(done.getWindow().getDecorView())).contains(app.getString(R.string.get_cash_tip_succeed)));
        // One conversion gives a balance of 1.00 and takes 1000 coins.
        AppStart.await(() -> "1.00".contentEquals(((TextView) main.findViewById(R.id.tv_pex2header_money)).getText()));
        assertEquals(before - 1000, points("102"));
        AppStart.tap(done.findViewById(R.id.btnOk));

        // the coins left are short of a conversion: refused, and the dialog sends to the invite page to earn more
        AppStart.await(() -> {
            // The tap repeats on each poll until a confirm dialog shows again, because the answer
            // to the refused request arrives asynchronously.
            AppStart.tap(main.findViewById(R.id.tv_one_yuan_right));
            return shown(CommonConfirmDialog.class) != null;
        });
        Dialog refused = shown(CommonConfirmDialog.class);
        assertTrue(String.join("\n", texts(refused.getWindow().getDecorView())).contains(app.getString(R.string.get_cash_tip_lack_money)));
        // The refusal takes no coins.
        assertEquals(before - 1000, points("102"));
        // Clears the queue, so the next opened() sees only what the OK button opens.
        opened();
        AppStart.tap(refused.findViewById(R.id.btnOk));
        assertTrue(opened().getStringExtra("field_url").contains("/h5/invite"));
        // The balance stays at 1.00 after the refusal.
        assertEquals("1.00", ((TextView) main.findViewById(R.id.tv_pex2header_money)).getText().toString());
    }

    @Test
    public void copiedVideoLinkOpensThatVideoAtStartOnce() throws Exception {
        // Logs member 101 in before the start, so the clip is handled by a logged-in app.
        loginAs("101");
        clipboard().setPrimaryClip(ClipData.newPlainText("", "{\"scheme\":\"quduopai\",\"file_id\":\"f203\",\"from\":\"9\"}"));
        AppStart.start();
        Intent[] video = new Intent[1];
        // started() drains the queue until the SmallVideoDetailActivity intent appears.
        AppStart.await(() -> (video[0] = started(SmallVideoDetailActivity.class)) != null);
        // The cover image extra must name the cover of the copied file.
        assertTrue(video[0].getStringExtra("key_video_cover_image").contains("cover_203"));
        // The clip is replaced by empty text, so the link opens only at this one start.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void copiedInviteCodeIsBoundAtTheFirstLogin() throws Exception {
        // The stub is started by the test here, before the app starts.
        BackendServer.start();
        clipboard().setPrimaryClip(ClipData.newPlainText("", "{\"scheme\":\"quduopai\",\"invite_code\":\"LINA01\"}"));
        MainActivityEx main = AppStart.start();
        // Clears the intents from the start, so started() below finds the login screen opened by
        // the route.
        shadowOf(app).clearNextStartedActivities();
        // Opens the login route through ARouter with the main activity as context.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/login").navigation(main);
        // Robolectric doesn't create started activities, so LoginActivity is built from the
        // captured intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000002");
        AppStart.tap(login.findViewById(R.id.tv_login_getcode));
        // Waits until the stub has issued a code for the phone number, then types that code in.
        AppStart.await(() -> BackendAccess.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.edt_login_code)).setText(BackendAccess.smsCode("13800000002"));
        AppStart.tap(login.findViewById(R.id.tv_login_submit));

        // The phone number logs in as member 102; the wait ends once 102 has an inviter, which
        // must be 101.
        AppStart.await(() -> BackendAccess.member("102").has("inviter_id"));
        assertEquals("101", BackendAccess.member("102").get("inviter_id").getAsString());
    }
}

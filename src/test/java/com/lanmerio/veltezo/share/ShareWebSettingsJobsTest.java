package com.lanmerio.veltezo.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lanmerio.veltezo.AppStart.find;
import static com.lanmerio.veltezo.AppStart.shown;
import static com.lanmerio.veltezo.AppStart.tap;
import static com.lanmerio.veltezo.AppStart.toasted;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.account.LoginActivity;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.view.activity.SettingActivity2;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.activity.share.ShareWebActivity;
import com.lanmerio.veltezo.view.activity.share.newShare.ShareActivity2;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.SharedPrefs;
import com.veltezo.xike.ypdevmodule.activity.DevToolsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Sharing, web pages, settings and developer tools (J34–J37, J51), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareWebSettingsJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = BackendServer.start();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** The intent of the next screen the app starts. */
    private Intent nextIntent(Class<? extends Activity> type) throws InterruptedException {
        return started(type.getSimpleName(), i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()));
    }

    /** The next intent the app starts that matches (others started before it are passed over). */
    private Intent started(String what, Predicate<Intent> match) throws InterruptedException {
        List<String> seen = new ArrayList<>();
        Intent[] found = new Intent[1];
        try {
            AppStart.await(() -> {
                Intent i = shadowOf(app).getNextStartedActivity();
                if (i != null) {
                    seen.add(String.valueOf(i));
                    found[0] = match.test(i) ? i : null;
                }
                return found[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(what + " not started; started: " + seen);
        }
        return found[0];
    }

    /** The next screen the app starts, set up and shown. */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, nextIntent(type)).setup().get();
    }

    private String clipboard() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static WebView webView(WebActivity web) {
        return ((com.lanmerio.veltezo.widgets.CustomWebView) web.findViewById(R.id.aweb_view_custom_webview)).getWeb();
    }

    /** A tap on a link of the page: the WebView hands its url to the page's WebViewClient. */
    private static void tapLink(WebView web, String url) {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Me tab, loaded (/v2/member/myHome hides the task row's dot), then a row of it. */
    private void openFromMe(MainActivityEx main, int row) throws InterruptedException {
        tap(main.findViewById(R.id.bottom_nav_btn_person));
        AppStart.await(() -> find(main.getWindow().getDecorView(), shown(row)) != null
                && main.findViewById(R.id.view_task_dot).getVisibility() == View.GONE);
        tap(find(main.getWindow().getDecorView(), shown(row)));
    }

    /** The share panel of the video the feed shows (the newest: "Rainy street" by member 101). */
    private ShareActivity2 openSharePanel(MainActivityEx main) throws InterruptedException {
        AppStart.await(() -> find(main.getWindow().getDecorView(), shown(R.id.ll_share)) != null);
        tap(find(main.getWindow().getDecorView(), shown(R.id.ll_share)));
        ShareActivity2 panel = next(ShareActivity2.class);
        RecyclerView media = panel.findViewById(R.id.recy_share2_media);
        AppStart.await(() -> media.getChildCount() == 6);
        return panel;
    }

    @Test
    public void videoIsSharedToWeChatCopiedAndReportedFromItsPanel() throws Exception {
        MainActivityEx main = AppStart.startAs("102");

        ShareActivity2 panel = openSharePanel(main);
        tap(((RecyclerView) panel.findViewById(R.id.recy_share2_media)).getChildAt(0));
        AppStart.await(() -> !BackendAccess.records("/app/report").isEmpty());
        JsonObject log = BackendAccess.records("/app/report").get(0).getAsJsonObject("params");
        assertEquals("wx_share", log.get("type").getAsString());
        assertEquals("f205", log.get("file_id").getAsString());
        // WeChat is not installed on this phone
        AppStart.await(panel::isFinishing);
        assertTrue(toasted("没有找到微信或者微信版本过低！"));

        panel = openSharePanel(main);
        tap(((RecyclerView) panel.findViewById(R.id.recy_share2_media)).getChildAt(4));
        AppStart.await(panel::isFinishing);
        assertEquals("Rainy street\n" + base + "/share/video?file_id=f205", clipboard());

        panel = openSharePanel(main);
        RecyclerView business = panel.findViewById(R.id.recy_share2_business);
        int i = 0;
        while (!"举报".equals(((TextView) business.getChildAt(i).findViewById(R.id.tv_share2)).getText().toString())) {
            i++;
        }
        tap(business.getChildAt(i));
        WebActivity report = next(WebActivity.class);
        assertTrue(shadowOf(webView(report)).getLastLoadedUrl().startsWith(base + "/h5/inform?file_id=f205&"));
    }

    @Test
    public void sharePanelClosesWithoutShareDataAndSendsToLoginForAReport() throws Exception {
        MainActivityEx main = AppStart.start();
        ShareActivity2 panel = openSharePanel(main);
        tap(((RecyclerView) panel.findViewById(R.id.recy_share2_business)).getChildAt(0));
        nextIntent(LoginActivity.class);
        AppStart.await(panel::isFinishing);

        ShareActivity2 empty = Robolectric.buildActivity(ShareActivity2.class, new Intent(app, ShareActivity2.class)).setup().get();
        AppStart.await(empty::isFinishing);
    }

    @Test
    public void webPageCallsTheBridgeAndRoutesItsLinks() throws Exception {
        MainActivityEx main = AppStart.startAs("101");
        openFromMe(main, R.id.ll_personex_my_task);
        WebActivity web = next(WebActivity.class);
        WebView view = webView(web);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(base + "/h5/task?"));
        String page = page("task");
        assertTrue(page, page.contains("<title>Tasks</title>"));

        // what the page's script does: QDP_JSBridge.callNative('getTK', '{}', 'onToken')
        Object bridge = shadowOf(view).getJavascriptInterface("QDP_JSBridge");
        Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class, String.class);
        callNative.setAccessible(true);
        callNative.invoke(bridge, "getTK", "{}", "onToken");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onToken('{\"tk\":\"" + AppUtils2.getUserToken(app) + "\"}')", shadowOf(view).getLastLoadedUrl());
        // a page of another host that calls the bridge gets no answer
        view.loadUrl("https://other.example/page");
        callNative.invoke(bridge, "getTK", "{}", "onToken");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://other.example/page", shadowOf(view).getLastLoadedUrl());

        tapLink(view, link(page, "goto?target=small_video_detail"));
        Intent detail = nextIntent(SmallVideoDetailActivity.class);
        assertTrue(detail.getStringExtra("key_discover_list").contains("\"file_id\":\"f201\""));

        tapLink(view, base + "/goto?target=nowhere");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(web.isFinishing());

        tapLink(view, link(page, "ts?target=back"));
        assertTrue(web.isFinishing());
    }

    /** A page as the backend serves it to the WebView (which doesn't fetch or run pages here). */
    private String page(String name) throws Exception {
        return new String(java.net.URI.create(base + "/h5/" + name).toURL().openStream().readAllBytes(), "UTF-8");
    }

    private static String link(String page, String part) {
        Matcher m = Pattern.compile("href='([^']*" + Pattern.quote(part) + "[^']*)'").matcher(page);
        assertTrue(part, m.find());
        return m.group(1);
    }

    @Test
    public void webPageSharesAnInviteAndItsQrCodePoster() throws Exception {
        MainActivityEx main = AppStart.startAs("101");
        openFromMe(main, R.id.ll_personex_my_task);
        WebActivity web = next(WebActivity.class);
        String page = page("task");

        tapLink(webView(web), link(page, "tools?target=shareDialog"));
        ShareWebActivity sheet = next(ShareWebActivity.class);
        tap(sheet, R.id.txt_share_wx_friend);
        AppStart.await(() -> toasted("没有找到微信或者微信版本过低！"));
        assertEquals("invite", BackendAccess.records("/app/report").get(0).getAsJsonObject("params").get("type").getAsString());
        AppStart.await(sheet::isFinishing);

        // without its background the poster fails: the wait dialog closes and the failure is told
        File background = BackendAccess.file("share_poster.png");
        byte[] backgroundBytes = java.nio.file.Files.readAllBytes(background.toPath());
        assertTrue(background.delete());
        tapLink(webView(web), link(page, "tools?target=shareQrcode"));
        AppStart.await(() -> toasted(app.getString(R.string.share_fail)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        java.nio.file.Files.write(background.toPath(), backgroundBytes);

        ClickUtil.resetClickState(); // the next tap comes later than the app's 1.5 s guard
        tapLink(webView(web), link(page, "tools?target=shareQrcode"));
        Intent poster = started("poster share", i -> Intent.ACTION_SEND_MULTIPLE.equals(i.getAction()));
        Uri file = poster.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        BufferedImage b = ImageIO.read(new File(file.getPath()));
        int[] px = b.getRGB(0, 0, b.getWidth(), b.getHeight(), null, 0, b.getWidth());
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        assertEquals("http://127.0.0.1/share?invite_code=LINA01", qr);
    }

    @Test
    public void settingsSwitchPushClearCacheUnbindWeChatAndUndoAndLogOut() throws Exception {
        MainActivityEx main = AppStart.startAs("102");
        openFromMe(main, R.id.ll_personex_setting);
        SettingActivity2 settings = next(SettingActivity2.class);
        // the member's nickname is set: the basic-info row shows it
        assertEquals("Marco", ((TextView) settings.findViewById(R.id.tv_setting2_base_info)).getText().toString());

        assertTrue(SharedPrefs.isPushNotice(app));
        tap(settings, R.id.switch_setting2_push_manager);
        assertFalse(SharedPrefs.isPushNotice(app));
        assertEquals("仅wifi下", ((TextView) settings.findViewById(R.id.tv_setting2_auto_play)).getText().toString());

        assertTrue(new File(app.getCacheDir(), "k10-cached").createNewFile());
        tap(settings, R.id.ll_setting2_clear_cache);
        assertFalse(new File(app.getCacheDir(), "k10-cached").exists());
        assertEquals("0KB", ((TextView) settings.findViewById(R.id.tv_setting2_clear_cache)).getText().toString());

        TextView wechat = settings.findViewById(R.id.tv_setting2_wechat);
        assertEquals("Marco on WeChat", wechat.getText().toString());
        tap(settings, R.id.ll_setting2_wechat);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bwx_left));
        AppStart.await(() -> unbinding("102"));
        // the next tap offers to undo the pending unbinding
        AppStart.await(() -> {
            tap(settings, R.id.ll_setting2_wechat);
            return "取消微信解绑".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_bwx_title)).getText().toString());
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bwx_right));
        AppStart.await(() -> !unbinding("102"));

        String token = AppUtils2.getUserToken(app);
        tap(settings, R.id.tv_setting2_login_out);
        AppStart.await(settings::isFinishing);
        assertEquals(MainActivityEx.class.getName(), nextIntent(MainActivityEx.class).getComponent().getClassName());
        assertTrue(AppUtils2.getUserToken(app).isEmpty());
        AppStart.await(() -> !BackendAccess.tokenValid(token));
    }

    @Test
    public void logOutWithoutTheServerStillEndsTheSession() throws Exception {
        MainActivityEx main = AppStart.startAs("102");
        openFromMe(main, R.id.ll_personex_setting);
        SettingActivity2 settings = next(SettingActivity2.class);
        BackendServer.stop();
        tap(settings, R.id.tv_setting2_login_out);
        AppStart.await(settings::isFinishing);
        assertTrue(AppUtils2.getUserToken(app).isEmpty());
    }

    private static boolean unbinding(String member) {
        JsonObject m = BackendAccess.member(member);
        return m.has("applyUnbindWx") && m.get("applyUnbindWx").getAsBoolean();
    }

    @Test
    public void sixTapsOpenDeveloperToolsWhoseSearchOpensTheVideoAndEncodeSigns() throws Exception {
        MainActivityEx main = AppStart.startAs("102");
        openFromMe(main, R.id.ll_personex_setting);
        SettingActivity2 settings = next(SettingActivity2.class);
        // six quick taps on the push row's label, within the three seconds the app allows (performClick, not tap: the app counts six quick taps)
        View label = settings.findViewById(R.id.tvPushMgr);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(label.isShown() && label.getWidth() > 0 && label.getHeight() > 0);
        for (int i = 0; i < 6; i++) {
            label.performClick();
        }
        DevToolsActivity tools = next(DevToolsActivity.class);
        NavigationView drawer = tools.findViewById(R.id.nav_view);

        drawer.getMenu().performIdentifierAction(R.id.mi_df_search_vieo, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) tools.findViewById(R.id.etVideo)).setText("f203");
        tap(tools, R.id.btnGoto);
        Intent detail = nextIntent(SmallVideoDetailActivity.class);
        assertTrue(detail.getStringExtra("key_discover_list").contains("\"title\":\"Morning run\""));

        drawer.getMenu().performIdentifierAction(R.id.mi_df_switcher, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) tools.findViewById(R.id.etEncode)).setText("{\"file_id\":\"f203\"}");
        tap(tools, R.id.btnEncrypt);
        // the signed text, as the backend reads it
        assertEquals("{\"file_id\":\"f203\"}", BackendAccess.decode(clipboard()));
    }
}

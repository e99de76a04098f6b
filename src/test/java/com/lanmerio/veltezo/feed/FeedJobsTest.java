package com.lanmerio.veltezo.feed;

import static com.lanmerio.veltezo.AppStart.next;
import static com.lanmerio.veltezo.AppStart.texts;
import static com.lanmerio.veltezo.AppStart.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lanmerio.stubserver.BackendAccess;
import com.lanmerio.stubserver.BackendServer;
import com.lanmerio.veltezo.AppStart;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.detail.video.SmallVideoDetailActivity;
import com.lanmerio.veltezo.detail.video.VideoItemPlayer;
import com.lanmerio.veltezo.main.activity.MainActivityEx;
import com.lanmerio.veltezo.main.dialog.StartDialog;
import com.lanmerio.veltezo.view.activity.OtherCenterActivityS;
import com.lanmerio.veltezo.view.activity.WebActivity;
import com.lanmerio.veltezo.view.activity.share.newShare.ShareActivity2;
import com.lanmerio.veltezo.widgets.myvideo.activity.MyVideoActivity;
import com.lanmerio.veltezo.widgets.myvideo.fragment.MyVideoInnerFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmerio.veltezo.widgets.VerticalViewPager;
import com.lanmerio.veltezo.widgets.recycleview.AdvancedRecyclerView;
import com.lanmerio.ypbasemodule.service.NegativeFeedbackService;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Feeds, video detail and the interactions on a video (J2–J11, J45), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device is on Wi-Fi.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** AppStart.startAs, then closes the day's start dialog, as the member does. */
    static MainActivityEx startAs(String id) throws Exception {
        MainActivityEx main = AppStart.startAs(id);
        AppStart.await(() -> ShadowDialog.getLatestDialog() instanceof StartDialog && ShadowDialog.getLatestDialog().isShowing());
        AppStart.tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close));
        return main;
    }

    /** The player of the pager's current page (pages carry their position as id). */
    static VideoItemPlayer current(VerticalViewPager pager) {
        View v = pager.findViewById(pager.getCurrentItem());
        return v instanceof VideoItemPlayer ? (VideoItemPlayer) v : null;
    }

    static boolean playing(VerticalViewPager pager, String title) {
        VideoItemPlayer p = current(pager);
        return p != null && p.isPlaying() && title.equals(p.getVideoItemModel().getTitle());
    }

    /** What the pager shows, for a failure message. */
    static String state(VerticalViewPager pager) {
        VideoItemPlayer p = current(pager);
        return "page " + pager.getCurrentItem() + " of " + (pager.getAdapter() == null ? 0 : pager.getAdapter().getCount())
                + (p == null ? "" : ": " + p.getVideoItemModel().getTitle() + (p.isPlaying() ? " playing" : " not playing"));
    }

    /** AppStart.await, failing with what the pager shows. */
    static void awaitIn(VerticalViewPager pager, java.util.function.BooleanSupplier c) throws InterruptedException {
        try {
            AppStart.await(c);
        } catch (AssertionError e) {
            throw new AssertionError(state(pager), e);
        }
    }

    /** Swipes page by page to page n, as a person does (each next page is laid out before it is entered). */
    static void swipe(VerticalViewPager pager, int n) throws InterruptedException {
        for (int i = pager.getCurrentItem() + 1; i <= n; i++) {
            int next = i;
            awaitIn(pager, () -> pager.findViewById(next) != null && pager.findViewById(next).getWidth() > 0);
            pager.setCurrentItem(next, false);
        }
    }

    /** The videos (not ad slots) the pager holds. */
    static List<VideoItemModel> videos(VerticalViewPager pager) {
        List<VideoItemModel> out = new ArrayList<>();
        for (VideoItemModel m : ReflectionHelpers.<List<VideoItemModel>>getField(pager.getAdapter(), "videoList")) {
            if (m.getHome_adv_model() == null) {
                out.add(m);
            }
        }
        return out;
    }

    /** Taps the top tab of the home page named name. */
    static void topTab(MainActivityEx main, String name) throws InterruptedException {
        AppStart.tap(row((ViewGroup) ((SmartTabLayout) main.findViewById(R.id.smart_tab_layout)).getChildAt(0), name));
    }

    /** Lets a second pass, as between two taps of a person (the app drops taps within 1 s). */
    static void pause() throws InterruptedException {
        long tapped = SystemClock.uptimeMillis();
        AppStart.await(() -> SystemClock.uptimeMillis() - tapped > 1000);
    }

    /** Taps item i of the recycler once it is laid out. */
    static void tapItem(RecyclerView list, int i) throws InterruptedException {
        AppStart.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        AppStart.tap(list.findViewHolderForAdapterPosition(i).itemView);
    }

    @Test
    public void recommendFeedPlaysSwipesToTheNextAndLoadsTheNextPage() throws Exception {
        BackendAccess.addVideos(10);
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> playing(feed, "Rainy street"));

        swipe(feed, 1);
        awaitIn(feed, () -> playing(feed, "Dumplings at home"));
        assertFalse(((VideoItemPlayer) feed.findViewById(0)).isPlaying());
        assertEquals(10, videos(feed).size());

        swipe(feed, feed.getAdapter().getCount() - 1);
        awaitIn(feed, () -> videos(feed).size() == 15);
    }

    @Test
    public void discoverGridOpensTheTappedVideoAndALongPressDropsItAsNotInteresting() throws Exception {
        MainActivityEx main = startAs("103");
        topTab(main, "Discover");
        RecyclerView grid = ((AdvancedRecyclerView) main.findViewById(R.id.recycler_view_small_video)).getRecyclerView();
        AppStart.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() >= 5);
        tapItem(grid, 1);
        SmallVideoDetailActivity detail = next(SmallVideoDetailActivity.class);
        VerticalViewPager pager = detail.findViewById(R.id.avdf_view_pager2);
        awaitIn(pager, () -> playing(pager, "Dumplings at home"));

        VideoItemPlayer player = current(pager);
        View cover = player.findViewById(R.id.view_click_replacle_player);
        assertTrue(cover.isShown() && cover.getWidth() > 0);
        assertTrue(cover.performLongClick());
        assertTrue(player.findViewById(R.id.root_negative_feedback).isShown());
        pause();
        AppStart.tap(player.findViewById(R.id.unlike_icon));
        assertTrue(toasted(app.getString(R.string.unlick_success)));
        assertFalse(videos(pager).stream().anyMatch(v -> "Dumplings at home".equals(v.getTitle())));
        Intent feedback;
        while (!NegativeFeedbackService.class.getName().equals((feedback = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
        }
        Robolectric.buildIntentService(NegativeFeedbackService.class, feedback).create().startCommand(0, 1);
        AppStart.await(() -> BackendAccess.records("/report").stream().anyMatch(r -> r.getAsJsonObject("params").has("video_id")
                && "204".equals(r.getAsJsonObject("params").get("video_id").getAsString())
                && "102".equals(r.getAsJsonObject("params").get("author_id").getAsString())));

        // At the end the detail goes on with the suggestions.
        swipe(pager, pager.getAdapter().getCount() - 1);
        awaitIn(pager, () -> videos(pager).size() == 9);
    }

    @Test
    public void memberPageVideoOpensInTheDetail() throws Exception {
        MainActivityEx main = startAs("103");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 1);
        swipe(feed, 1);
        awaitIn(feed, () -> current(feed) != null && "Dumplings at home".equals(current(feed).getVideoItemModel().getTitle()));
        AppStart.tap(current(feed).findViewById(R.id.iv_avatar));
        OtherCenterActivityS marco = next(OtherCenterActivityS.class);
        RecyclerView rows = ((AdvancedRecyclerView) marco.findViewById(R.id.os_recycler_view)).getRecyclerView();
        AppStart.await(() -> texts(rows).contains("Street food every day") && rows.getAdapter().getItemCount() >= 4);
        pause();
        tapItem(rows, 3);
        SmallVideoDetailActivity detail = next(SmallVideoDetailActivity.class);
        VerticalViewPager pager = detail.findViewById(R.id.avdf_view_pager2);
        awaitIn(pager, () -> playing(pager, "Noodles in two minutes"));
    }

    @Test
    public void campaignVideoOpensInTheDetailWhichLoadsTheCampaignsFurtherVideos() throws Exception {
        MainActivityEx main = startAs("103");
        AppStart.tap(main.findViewById(R.id.fl_bottom_nav_active));
        View campaigns = main.findViewById(R.id.adv_hot_active_list);
        AppStart.await(() -> texts(campaigns).contains("Outdoor week"));
        tapItem(campaigns.findViewById(R.id.recy_sub_video), 0);
        SmallVideoDetailActivity detail = next(SmallVideoDetailActivity.class);
        VerticalViewPager pager = detail.findViewById(R.id.avdf_view_pager2);
        awaitIn(pager, () -> playing(pager, "Morning run") && pager.getAdapter().getCount() == 2);

        // Three more videos join the campaign; at its last video the detail loads them.
        BackendAccess.addVideos(3);
        swipe(pager, 1);
        awaitIn(pager, () -> playing(pager, "Sunset on the pier") && videos(pager).size() == 5);
    }

    @Test
    public void followFeedListsVideosOfFollowedMembers() throws Exception {
        MainActivityEx main = startAs("101");
        topTab(main, "Follow");
        RecyclerView list = ((AdvancedRecyclerView) main.findViewById(R.id.recycler_view_follow)).getRecyclerView();
        AppStart.await(() -> texts(list).contains("Dumplings at home") && texts(list).contains("Noodles in two minutes"));
        assertFalse(texts(list).contains("Rainy street"));
    }

    @Test
    public void channelFeedListsTheChannelsVideos() throws Exception {
        MainActivityEx main = startAs("102");
        topTab(main, "Channels");
        RecyclerView list = ((AdvancedRecyclerView) main.findViewById(R.id.recycler_view_channel)).getRecyclerView();
        AppStart.await(() -> texts(list).contains("Rainy street") && texts(list).contains("Morning run"));
        assertFalse(texts(list).contains("Dumplings at home"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the heart's bitmap is decoded as on a phone
    public void likeAndUnlikeChangeTheCountAndADoubleTapLikesWithAHeart() throws Exception {
        MainActivityEx main = startAs("103");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> current(feed) != null);
        VideoItemPlayer player = current(feed);
        TextView count = player.findViewById(R.id.tv_like_num);
        AppStart.tap(player.findViewById(R.id.ll_like));
        AppStart.await(() -> BackendAccess.has("thumbs", "103:f205") && "1".equals(count.getText().toString()));

        pause();
        AppStart.tap(player.findViewById(R.id.ll_like));
        AppStart.await(() -> !BackendAccess.has("thumbs", "103:f205") && app.getString(R.string.zan_str).equals(count.getText().toString()));

        ViewGroup tapLayer = player.findViewById(R.id.view_click_replacle_player);
        tapLayer.performClick(); // a double tap: both within the app's double-tap window, which tap (it resets ClickUtil, idles the looper) lets pass
        tapLayer.performClick();
        assertEquals(1, tapLayer.getChildCount());
        // the heart's animation, stepped frame by frame as the screen's drawing does (Robolectric draws
        // no frames), plays and then the heart leaves the layer
        android.view.animation.Animation heart = tapLayer.getChildAt(0).getAnimation();
        AppStart.await(() -> {
            heart.getTransformation(SystemClock.uptimeMillis(), new android.view.animation.Transformation());
            return tapLayer.getChildCount() == 0;
        });
        AppStart.await(() -> BackendAccess.has("thumbs", "103:f205") && "1".equals(count.getText().toString()));

        // a double tap on the liked video: the server refuses the second like (-2082) and the count stays 1,
        // so an unlike after it shows none
        int likes = BackendAccess.asked("/v2/video/addThumbs");
        pause();
        tapLayer.performClick(); // a double tap: both within the app's double-tap window, which tap (it resets ClickUtil, idles the looper) lets pass
        tapLayer.performClick();
        AppStart.await(() -> BackendAccess.asked("/v2/video/addThumbs") > likes);
        AppStart.tap(player.findViewById(R.id.ll_like));
        AppStart.await(() -> !BackendAccess.has("thumbs", "103:f205") && app.getString(R.string.zan_str).equals(count.getText().toString()));
    }

    @Test
    public void followingTheAuthorFromTheFeed() throws Exception {
        MainActivityEx main = startAs("103");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 1);
        swipe(feed, 1);
        awaitIn(feed, () -> current(feed) != null && "Dumplings at home".equals(current(feed).getVideoItemModel().getTitle()));
        AppStart.tap(current(feed).findViewById(R.id.lottie_follow_view));
        awaitIn(feed, () -> BackendAccess.has("follows", "103:102") && current(feed).getVideoItemModel().hasFollow());
    }

    @Test
    public void collectingFromTheSharePanelStoresTheCollectAndTappingAgainTakesItBack() throws Exception {
        MainActivityEx main = startAs("103");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> current(feed) != null);
        AppStart.tap(current(feed).findViewById(R.id.ll_share));
        ShareActivity2 share = next(ShareActivity2.class);
        RecyclerView items = share.findViewById(R.id.recy_share2_business);
        AppStart.await(() -> texts(items).contains("收藏"));
        tapItem(items, 0);
        AppStart.await(() -> BackendAccess.has("collects", "103:f205") && texts(items).contains("取消收藏"));

        // The liked list (the likes tab of my videos) holds it.
        ARouter.getInstance().build("/activity/my_video").withInt("key_my_video_top_index", 1).navigation(share);
        MyVideoActivity videos = next(MyVideoActivity.class);
        AppStart.await(() -> videos.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MyVideoInnerFragment
                && ReflectionHelpers.<Integer>getField(f, "fragmentType") == 1 && ReflectionHelpers.getField(f, "adapter") != null
                && ReflectionHelpers.<List<?>>getField(ReflectionHelpers.getField(f, "adapter"), "items").size() == 1));

        // Opened from that list, the video's share panel takes the collect back; pulled again, the list is empty.
        AdvancedRecyclerView liked = ReflectionHelpers.getField(videos.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyVideoInnerFragment
                && ReflectionHelpers.<Integer>getField(f, "fragmentType") == 1).findFirst().get(), "mAdvRecyclerView");
        tapItem(liked.getRecyclerView(), 0);
        SmallVideoDetailActivity detail = next(SmallVideoDetailActivity.class);
        VerticalViewPager pager = detail.findViewById(R.id.avdf_view_pager2);
        awaitIn(pager, () -> current(pager) != null);
        AppStart.tap(current(pager).findViewById(R.id.ll_share));
        RecyclerView again = next(ShareActivity2.class).findViewById(R.id.recy_share2_business);
        AppStart.await(() -> texts(again).contains("取消收藏"));
        tapItem(again, 0);
        AppStart.await(() -> !BackendAccess.has("collects", "103:f205") && texts(again).contains("收藏"));
        SwipeRefreshLayout pull = ReflectionHelpers.getField(liked, "swipeRefreshLayout");
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        AppStart.await(() -> liked.getViewEmpty().getVisibility() == View.VISIBLE);
    }

    /** As the member: opens the comments of "Sunset on the pier" from the feed and checks they are listed. */
    View comments(String member) throws Exception {
        MainActivityEx main = startAs(member);
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 4);
        swipe(feed, 4);
        awaitIn(feed, () -> current(feed) != null && current(feed).getVideoItemModel().getTitle().equals("Sunset on the pier"));
        AppStart.tap(current(feed).findViewById(R.id.ll_comment));
        View panel = main.findViewById(R.id.ll_main_comment);
        AppStart.await(() -> texts(panel).contains("Beautiful colours!") && texts(panel).contains("Thank you!"));
        return panel;
    }

    /** As the member: opens the comments of "Sunset on the pier" and sends text. */
    View comment(String member, String text) throws Exception {
        View panel = comments(member);
        MainActivityEx main = (MainActivityEx) panel.getContext();
        AppStart.tap(panel.findViewById(R.id.tv_main_comment_click));
        android.app.DialogFragment[] input = new android.app.DialogFragment[1];
        AppStart.await(() -> (input[0] = (android.app.DialogFragment) main.getFragmentManager().findFragmentByTag("dialog")) != null
                && input[0].getDialog() != null && input[0].getDialog().isShowing());
        ((EditText) input[0].getDialog().findViewById(R.id.edit_main_comment)).setText(text);
        AppStart.tap(input[0].getDialog().findViewById(R.id.img_main_comment_send));
        return panel;
    }

    @Test
    public void commentsAreListedAndAPostedCommentIsAdded() throws Exception {
        View panel = comment("101", "Lovely light");
        AppStart.await(() -> texts(panel).contains("Lovely light"));
    }

    @Test
    public void aMemberWithoutPhoneCannotComment() throws Exception {
        View panel = comment("103", "Me too");
        AppStart.await(() -> toasted("bind a phone first"));
        assertFalse(texts(panel).contains("Me too"));
    }

    /** The last row of the list (comments, tabs) showing text, once there is one (a reply shows the comment it answers). */
    static View row(ViewGroup list, String text) throws InterruptedException {
        View[] row = new View[1];
        AppStart.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                row[0] = texts(list.getChildAt(i)).contains(text) ? list.getChildAt(i) : row[0];
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void likingACommentCountsItAndUnlikingTakesItBack() throws Exception {
        View panel = comments("101");
        RecyclerView list = ((AdvancedRecyclerView) panel.findViewById(R.id.recy_main_comment)).getRecyclerView();
        View row = row(list, "Beautiful colours!");
        TextView count = row.findViewById(R.id.tv_ihtc_dz);
        pause();
        AppStart.tap(row.findViewById(R.id.img_ihtc_dz));
        AppStart.await(() -> BackendAccess.has("commentLikes", "101:401") && "1".equals(count.getText().toString()) && count.isSelected());

        pause();
        AppStart.tap(row.findViewById(R.id.img_ihtc_dz));
        AppStart.await(() -> !BackendAccess.has("commentLikes", "101:401") && count.getText().length() == 0 && !count.isSelected());
    }

    @Test
    public void commentsComeInPagesAsTheListIsScrolledAndItsEndIsTold() throws Exception {
        BackendAccess.addComments("f201", 21);
        View panel = comments("102");
        RecyclerView list = ((AdvancedRecyclerView) panel.findViewById(R.id.recy_main_comment)).getRecyclerView();
        AppStart.await(() -> list.getAdapter().getItemCount() == 21);
        assertFalse(texts(panel).contains("Comment 18"));

        list.scrollBy(0, 100000);
        AppStart.await(() -> list.getAdapter().getItemCount() == 24);
        // A person's scrolls come seconds apart: the panel's 500 ms guard (wall clock) lets the next through.
        ClickUtil.resetClickState();
        list.scrollBy(0, 100000);
        AppStart.await(() -> texts(panel).contains("Comment 20") && toasted(app.getString(R.string.no_more)));
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void aLongPressOnACommentOffersToReportIt() throws Exception {
        View panel = comments("101");
        RecyclerView list = ((AdvancedRecyclerView) panel.findViewById(R.id.recy_main_comment)).getRecyclerView();
        View comment = row(list, "Beautiful colours!");
        assertTrue(comment.isShown() && comment.getWidth() > 0);
        comment.performLongClick();
        android.app.Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        // performClick: AppUtils.createCenterDialog places its window at y = screen height, which Robolectric leaves 0×0
        report.findViewById(R.id.tv_comment_report).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("field_url").startsWith(BackendServer.start() + "/h5/inform?comment_id=401&"));
    }

    @Test
    public void floatingCommentsAreDrawnOverThePlayingVideoAndAskedForOncePerVisit() throws Exception {
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 4);
        swipe(feed, 4);
        awaitIn(feed, () -> playing(feed, "Sunset on the pier") && texts(current(feed)).contains("Beautiful colours!"));

        // Back two videos (its page is torn down) and forth again: a new page asks once more, the old one no longer.
        feed.setCurrentItem(2, false);
        awaitIn(feed, () -> feed.findViewById(4) == null);
        swipe(feed, 4);
        awaitIn(feed, () -> playing(feed, "Sunset on the pier") && texts(current(feed)).contains("Beautiful colours!"));
        pause();
        assertEquals(2, BackendAccess.records("/v2/comment/floatComments").stream()
                .filter(r -> "f201".equals(r.getAsJsonObject("params").get("file_id").getAsString())).count());
    }

    @Test
    public void aFloatingCommentWhoseAuthorIsGoneIsStillShown() throws Exception {
        BackendServer.start();
        // "Thank you!" of an account that no longer exists: the backend sends it without its member
        BackendAccess.comments().stream().filter(c -> "402".equals(c.get("id").getAsString())).findFirst().get()
                .addProperty("member_id", "199");
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() > 4);
        swipe(feed, 4);
        awaitIn(feed, () -> playing(feed, "Sunset on the pier") && texts(current(feed)).contains("Thank you!"));
    }

    @Test
    public void anAdSlotWithoutAdIsDroppedAndTheFeedGoesOn() throws Exception {
        BackendAccess.addVideos(10);
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() == 11);
        swipe(feed, 6);
        awaitIn(feed, () -> feed.getAdapter().getCount() == 10 && current(feed) != null && current(feed).isPlaying());
    }

    @Test
    public void theFeedsEndSaysThereAreNoMoreVideos() throws Exception {
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() == 5);
        swipe(feed, 4);
        Object presenter = ReflectionHelpers.getField(feed.getAdapter(), "delegate");
        awaitIn(feed, () -> ReflectionHelpers.<Boolean>getField(presenter, "noMoreData"));
        assertFalse(toasted(app.getString(R.string.no_video_data)));
        feed.setCurrentItem(3, false);
        swipe(feed, 4);
        AppStart.await(() -> toasted(app.getString(R.string.no_video_data)));
        assertEquals(5, feed.getAdapter().getCount());
    }

    @Test
    public void aRefreshWithTheBackendDownSaysTheNetworkFailed() throws Exception {
        MainActivityEx main = startAs("102");
        VerticalViewPager feed = main.findViewById(R.id.avdf_view_pager2);
        awaitIn(feed, () -> feed.getAdapter() != null && feed.getAdapter().getCount() == 5);
        BackendServer.stop();
        SwipeRefreshLayout pull = main.findViewById(R.id.sw_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        AppStart.await(() -> toasted(app.getString(R.string.no_video_network_error)) && !pull.isRefreshing());
        assertEquals(5, feed.getAdapter().getCount());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsLoggedOut() throws Exception {
        AppStart.loginAs("103");
        AppUtils2.saveUserToken(app, "0123456789abcdef0123456789abcdef");
        AppStart.start();
        AppStart.await(() -> AppUtils2.getUserToken(app).isEmpty());
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivityEx.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("field_quit_account", false));
    }
}

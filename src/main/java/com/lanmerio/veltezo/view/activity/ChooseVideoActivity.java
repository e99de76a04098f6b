/*
 * Shows the device's local videos grouped by folder and sends the one the user picks to the
 * cut-video screen through ARouter. initViews builds a MediaStorage and passes it to a folder
 * chooser in the title bar and a list chooser in the RecyclerView. It then registers three
 * callbacks on that storage: a folder change updates the title and the list, a picked item
 * navigates onward, and fetch completion toggles the empty-state layout. Fetching starts only
 * after all three listeners are set, and onDestroy cancels it before tearing down both choosers.
 */
package com.lanmerio.veltezo.view.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.share.thumbnail.ThumbnailLoader;
import com.lanmerio.veltezo.widgets.chooseVideo.GalleryDirChooser;
import com.lanmerio.veltezo.widgets.chooseVideo.GalleryMediaChooser;
import com.lanmerio.veltezo.widgets.chooseVideo.MediaStorage;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.StatusBarUtils;
import com.lanmerio.ypcommondefinemodule.event.RecordFinishActivityEvent;
import com.lanmerio.ypcommondefinemodule.model.MediaDir;
import com.lanmerio.ypcommondefinemodule.model.MediaInfo;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class ChooseVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = ChooseVideoActivity.class.getSimpleName();
    /**
     * Filled from the layout by ChooseVideoActivity_ViewBinding and set back to null by its
     * unbind, like the other bound views here.
     */
    @BindView(R.id.recy_choose_video)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_no_local_video)
    LinearLayout llNoLocalVideo;

    @BindView(R.id.txt_shot_now)
    TextView txtShotNow;
    private MediaStorage mediaStorage;
    private GalleryDirChooser galleryDirChooser;
    private GalleryMediaChooser galleryMediaChooser;
    /**
     * Holds the item most recently handed to the cut-video screen.
     */
    private MediaInfo mediaInfo;
    @BindView(R.id.choose_video_text_title)
    TextView title;
    @BindView(R.id.choose_video_ll_title)
    LinearLayout llTitle;

    /**
     * Shared with GalleryDirChooser, which receives it at construction.
     */
    private ThumbnailLoader activityHelper;
    /**
     * Read from the launching intent and forwarded unchanged to the cut-video screen; stays null
     * when the extra is absent.
     */
    private String activityId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_video;
    }

    @Override
    public void initViews() {
        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("key_activity_id");
        }

        // The storage is created first because both choosers take it in their constructors, and
        // the media chooser also takes the dir chooser, so this order is fixed.
        mediaStorage = new MediaStorage(this);
        activityHelper = new ThumbnailLoader(this);
        galleryDirChooser = new GalleryDirChooser(this, llTitle, activityHelper, mediaStorage);
        galleryMediaChooser = new GalleryMediaChooser(mRecyclerView, galleryDirChooser, mediaStorage);

        mediaStorage.setOnMediaDirChangeListener(new MediaStorage.OnMediaDirChange() {
            @Override
            public void onMediaDirChanged() {
                MediaDir mediaDir = mediaStorage.getCurrentDir();
                // An id of -1 gets the fixed title string; any other id shows the folder's own
                // name.
                if (mediaDir.id == -1) {
                    title.setText(getString(R.string.choose_video_title));
                } else {
                    title.setText(mediaDir.dirName);
                }
                // The list is switched after the title, so both show the same folder.
                galleryMediaChooser.changeMediaDir(mediaDir);
            }
        });

        mediaStorage.setOnCurrentMediaInfoChangeListener(new MediaStorage.OnCurrentMediaInfoChange() {
            @Override
            public void onCurrentMediaInfoChanged(MediaInfo mediaInfo) {
                Logger2.logVerbose(TAG, "onCurrentMediaInfoChanged");
                // Taps inside ClickUtil's fast-click window are dropped, so one selection does not
                // open the cut-video screen twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ChooseVideoActivity.this.mediaInfo = mediaInfo;
                Bundle bundle = new Bundle();
                // The MediaInfo travels as a Serializable, together with the activity id, in one
                // Bundle attached to the route.
                bundle.putSerializable("key_video_choose_model", mediaInfo);
                bundle.putString("key_activity_id", activityId);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/activity/cutvideo").with(bundle).navigation(ChooseVideoActivity.this);
            }
        });

        mediaStorage.setOnCompletionListener(new MediaStorage.OnCompletion() {
            @Override
            public void onCompletion(boolean videoNull) {
                // videoNull true shows the no-local-video layout; false hides it again, so a later
                // fetch with results clears it.
                if (videoNull) {
                    llNoLocalVideo.setVisibility(View.VISIBLE);
                } else {
                    llNoLocalVideo.setVisibility(View.GONE);
                }
            }
        });

        // The sort mode is set before startFetchmedias so that the first fetch already uses it.
        mediaStorage.setSortMode(0);
        mediaStorage.startFetchmedias();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        txtShotNow.setOnClickListener(this);
    }

    @Override
    public void onLoadData() {
        // Registration here is paired with unregister in onDestroy; onEventMainThread only
        // receives events between the two.
        EventBus.getDefault().register(this);
        Logger2.logWarn(TAG, "进程：" + android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so no finish event arrives mid-teardown, then stops the background
        // fetch before the choosers that display its results are released.
        EventBus.getDefault().unregister(this);
        mediaStorage.cancelTask();
        galleryDirChooser.destory();
        galleryMediaChooser.destory();
        super.onDestroy();
    }


    /**
     * EventBus calls this on the main thread because of the onEventMainThread name; events aimed
     * at other activity types are ignored.
     */
    public void onEventMainThread(RecordFinishActivityEvent event) {
        if (event != null && event.getActivityType() == RecordFinishActivityEvent.ActivityType.CHOOSE_VIDEO_ACTIVITY) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping txt_shot_now only finishes this screen, returning to whatever launched it.
            case R.id.txt_shot_now:
                finish();
                break;

        }
    }

    @Override
    protected void initPlugins() {
        super.initPlugins();
        // Applies the shared status-bar styling once the base plugins are set up.
        StatusBarUtils.setStatusBar(this);
    }
}

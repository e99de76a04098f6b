/*
 * Hosts the video cut screen: the activity builds its views, hands user input to a CutPresenter
 * and shows what the presenter pushes back through the CutView methods. initViews creates the
 * presenter and binds this view. After that, timeline scrolls, drag-range changes, touch-state
 * changes and confirm clicks are each forwarded to the presenter. The presenter in turn sets the
 * timeline adapter, the selected-time text and the cut range. The lifecycle callbacks resume,
 * pause and destroy the presenter, and resuming also hides the system bars after a short delay.
 */
package com.lanmerio.veltezo.record.cut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.record.cut.contract.CutPresenter;
import com.lanmerio.veltezo.record.cut.contract.CutView;
import com.lanmerio.veltezo.widgets.DragScaleView;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypcommondefinemodule.base.EventMarker;

/**
 * 视频剪切页面
 */

public class CutVideoActivityS extends BaseActivity implements View.OnClickListener, CutView, DragScaleView.DragScaleListener {


    @BindView(R.id.recy_video_list)
    RecyclerView recyVideoList;
    @BindView(R.id.dragScacleView)
    DragScaleView dragScaleView;
    @BindView(R.id.txt_had_select_time)
    TextView txtSelectTime;
    @BindView(R.id.img_cut_confirm)
    Button imgCutConfirm;
    private static final String TAG = CutVideoActivityS.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    /**
     * Read from the launching intent's "key_activity_id" extra in initViews. It stays null when
     * the intent or the extra is absent and is handed to the presenter unchanged.
     */
    private String activityId;
    /**
     * 剪切功能控制类
     */
    private CutPresenter presenter;

    @BindView(R.id.texture_view_cut)
    SureTextureView textureView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_video;
    }

    @Override
    protected void initPlugins() {

    }

    @Override
    public void initListeners() {
        imgCutConfirm.setOnClickListener(this);
        dragScaleView.setOnChangeSelectListener(this);
        // Both callbacks pass the raw scroll data straight to the presenter; dx is the horizontal
        // distance the timeline list moved in this step.
        recyVideoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                presenter.onTimelineScrollStateChanged(newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                presenter.onTimelineScrolled(dx, dy);
            }
        });
    }

    @Override
    public void registerNetworkReceiver() {
        // Keeps the screen on while this window is shown; on API 19 and above a further raw window
        // flag mask is added on top.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(0x08000400);
        }
    }

    @Override
    public void showCutRange(int rangeLeft, int rangeRight, int minInterval) {
        dragScaleView.setLeftMargin(rangeLeft);
        dragScaleView.setRightMargin(rangeRight);
        dragScaleView.setMinInterval(minInterval);
        RelativeLayout.LayoutParams dragLayoutLp = (RelativeLayout.LayoutParams) dragScaleView.getLayoutParams();
        dragLayoutLp.setMargins(rangeLeft, dragLayoutLp.topMargin, rangeRight, dragLayoutLp.bottomMargin);
        dragScaleView.setLayoutParams(dragLayoutLp);
    }

    /**
     * The intent extra is read before the presenter is created, because setActivityId receives it;
     * the presenter must exist before any listener or lifecycle call reaches it.
     */
    @Override
    public void initViews() {
        if (getIntent() != null) {
            activityId = getIntent().getStringExtra("key_activity_id");
        }
        presenter = new VideoCutPresenter();
        presenter.setActivityId(activityId);
        presenter.bindView(this);

        //初始化RecyclerView
        layoutManager = new LinearLayoutManager(getActivityContext());
        layoutManager.setOrientation(0);
        recyVideoList.setLayoutManager(layoutManager);
    }

    @Override
    public void setTimelineAdapter(TimelineAdapter adapter) {
        recyVideoList.setAdapter(adapter);
    }

    @Override
    public void setSelectedTimeText(String text) {
        txtSelectTime.setText(text);
    }

    private void scheduleHideSystemUi() {
        // Posts to the main looper with a 300 ms delay; each onResume posts a fresh run, and
        // repeated runs only reapply the same flags.
        new Handler(Looper.getMainLooper()).postDelayed(hideSystemUiRunnable, 300);
    }

    @SuppressLint("InlinedApi")
    private final Runnable hideSystemUiRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable fires after a delay, so the bound field is checked first. The flags
            // request fullscreen with sticky immersive mode, hiding the status and navigation
            // bars.
            if (textureView != null) {
                textureView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    };

    @Override
    public LinearLayoutManager getTimelineLayoutManager() {
        // Returns the manager installed in initViews, cast back to the project's own
        // LinearLayoutManager type.
        return (LinearLayoutManager) recyVideoList.getLayoutManager();
    }

    @Override
    protected void setupSwipeBack() {

    }

    @Override
    public boolean dispatchEvent(EventMarker eventMarker) {
        return false;
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public SureTextureView getVideoView() {
        return textureView;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is handled; clicks from any other view fall through to default.
        switch (view.getId()) {
            //确定
            case R.id.img_cut_confirm:
                presenter.confirmCut();
                break;
            default:

                break;
        }
        getIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter resumes playback each time the screen returns to the foreground, pairing
        // with pause in onPause.
        presenter.resumePlayer();
        scheduleHideSystemUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // Presenter cleanup runs before super.onDestroy, the reverse of onResume and onPause,
        // where super runs first.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onRangeChanged(int rangeLeft, int rangeRight) {
        // The drag view's new left and right edges are forwarded unchanged to the presenter.
        presenter.onRangeSelected(rangeLeft, rangeRight);
    }

    @Override
    public void onTouchStateChanged(int time) {
        // The single time value from the touch-state callback is passed to replaySelection.
        presenter.replaySelection(time);
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void finishView() {
        finish();
    }
}

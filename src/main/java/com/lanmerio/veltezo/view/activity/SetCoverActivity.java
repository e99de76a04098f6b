/*
 * Lets the user pick a video frame as the cover by scrolling a horizontal thumbnail strip, then
 * grabs that frame, saves it as a JPEG, uploads it and returns its URL. registerNetworkReceiver
 * reads the launch extras and sizes. onLoadData sets up the MediaPlayer on a SurfaceView and turns
 * strip scroll offsets into playback positions that the handler seeks to. Tapping complete starts
 * FrameTask with a 15-second timeout message; the grabbed frame goes to ImageUploader, whose
 * callback ends the screen with result 100. onCoverDone closes the loading dialog on success,
 * failure, timeout and destroy.
 */
package com.lanmerio.veltezo.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rentevio.recordlib.model.VideoFrameReader;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.CoverThumbAdapter;
import com.lanmerio.veltezo.manager.ImageUploader;
import com.lanmerio.veltezo.view.dialog.LoadingDialog;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.BitmapSaver;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class SetCoverActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = SetCoverActivity.class.getSimpleName();
    private String videoPath;
    private Bundle args;

    @BindView(R.id.rl_choose_cover_back)
    RelativeLayout rlBack;

    @BindView(R.id.txt_choose_cover_complete)
    TextView txtComplete;

    @BindView(R.id.recy_choose_cover)
    RecyclerView recyCoverList;

    @BindView(R.id.asc_surface_view)
    SurfaceView ascSurfaceView;

    private MediaPlayer mediaPlayer;
    private int videoDuration;
    private LinearLayoutManager layoutManager;
    private CoverThumbAdapter adapter;
    /**
     * Playback position picked by scrolling, in milliseconds; FrameTask reads it when the grab
     * actually runs, so scrolling after the tap changes what is captured.
     */
    private int currentPosition;
    /**
     * Sum of the horizontal scroll deltas of the thumbnail strip, in pixels.
     */
    private int scrollOffset;
    private int thumbWidth;
    private int thumbHeight;
    private int rotation = 0;
    private boolean isOriginal = true;
    private int videoWidth;
    private int videoHeight;
    private int screenHeight2;
    private int screenWidth2;
    private int coverWidth;
    private int coverHeight;
    private List<Object> thumbnails;
    /**
     * Set only by the timeout message; once true, onPostExecute discards any frame grabbed
     * afterwards.
     */
    private boolean coverTimedOut;
    /**
     * Messages 9 and 10 both seek to the millisecond position in their "duration" extra, 9 while
     * the strip moves and 10 once it stops; 8 is the cover timeout. Any exception thrown while
     * handling a message is swallowed here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 9:
                        int d1 = msg.getData().getInt("duration");
                        mediaPlayer.seekTo(d1);
                        break;
                    case 8:
                        // cover creation timed out
                        coverTimedOut = true;
                        onCoverDone(false);
                        break;
                    case 10:
                        int d2 = msg.getData().getInt("duration");
                        mediaPlayer.seekTo(d2);
                        break;

                }
            } catch (Exception e) {

            }
        }
    };
    private LoadingDialog loadingDialog3;
    private FrameTask frameTask;
    private VideoFrameReader frameExtractor;
    private int itemWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_cover;
    }

    /**
     * initThumbnailParams reads screenWidth2 and args, so it must stay after both are set.
     */
    @Override
    public void registerNetworkReceiver() {

        screenWidth2 = DeviceUtils.getScreenWidth(this);
        screenHeight2 = DeviceUtils.getScreenHeight(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        args = getIntent().getExtras();
        if (args == null) {
            finish();
            return;
        }
        videoPath = args.getString("key_video_path");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        rotation = args.getInt("key_record_rotate");
        isOriginal = args.getBoolean("key_is_original", true);
        initThumbnailParams();
        videoWidth = args.getInt("key_video_width");
        videoHeight = args.getInt("key_video_height");
        coverWidth = args.getInt("coverWidth");
        coverHeight = args.getInt("coverHeight");
        // Zero means the extra was absent; the screen size then stands in for the video and cover
        // dimensions.
        if (videoWidth == 0) {
            videoWidth = screenWidth2;
        }
        if (videoHeight == 0) {
            videoHeight = screenHeight2;
        }
        if (coverWidth == 0) {
            coverWidth = screenWidth2;
        }
        if (coverHeight == 0) {
            coverHeight = screenHeight2;
        }

    }

    @Override
    public void onLoadData() {
        mediaPlayer = new MediaPlayer();
        SurfaceHolder holder = this.ascSurfaceView.getHolder();
        holder.setType(3);
        holder.addCallback(new SetCoverActivity.SurfaceCallback());
        // Only original videos with a nonzero rotation get a new centered size; other original
        // videos keep the size from the layout.
        if (isOriginal) {
            if (rotation != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                layoutParams.width = videoWidth;
                layoutParams.height = videoHeight;
                ascSurfaceView.setLayoutParams(layoutParams);
            }
        } else {
            ascSurfaceView.getLayoutParams().width = videoWidth;
            ascSurfaceView.getLayoutParams().height = videoHeight;
            // Each side is capped at 720 and then rounded down to a multiple of 60; for example
            // 1080 becomes 720 and 700 becomes 660.
            if (coverWidth > 720) {
                coverWidth = 720;
            }
            if (coverHeight > 720) {
                coverHeight = 720;
            }
            // round down to a multiple of 60
            coverWidth = (coverWidth / 60) * 60;
            coverHeight = (coverHeight / 60) * 60;
        }
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(0);
        recyCoverList.setLayoutManager(layoutManager);
        List<String> strings = new ArrayList<>();
        strings.add(videoPath);
        // The adapter gets the thumbnail list built in initThumbnailParams, the thumbnail size and
        // the video path.
        adapter = new CoverThumbAdapter(SetCoverActivity.this, thumbnails, thumbWidth, thumbHeight, strings);
        recyCoverList.setAdapter(adapter);
        recyCoverList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Logger2.logVerbose(TAG, "ScrollStateChanged " + "SCROLL_STATE_DRAGGING");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Message msg = handler.obtainMessage(10);
                        Bundle data = new Bundle();
                        // When scrolling stops, one last seek goes to the final computed position,
                        // so the frame on screen matches currentPosition.
                        data.putInt("duration", currentPosition);
                        msg.setData(data);
                        handler.sendMessage(msg);
                        Logger2.logVerbose(TAG, "ScrollStateChanged " + " SCROLL_STATE_IDLE");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Logger2.logVerbose(TAG, "ScrollStateChanged " + "SCROLL_STATE_SETTLING");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.logVerbose(TAG, "xxxxxxx:" + dx);
                scrollOffset += dx;
                Logger2.logVerbose(TAG, "mCurrScroll:" + scrollOffset);
                // map the horizontal scroll offset to a playback position
                currentPosition = (int) scrollOffset * videoDuration / screenWidth2;
                Logger2.logVerbose(TAG, "ttttttt:" + currentPosition);
                // Example: on a 1080 px wide screen with a 15000 ms video, an offset of 540 px
                // gives 7500 ms; until the player is prepared videoDuration is 0, so every offset
                // maps to 0. A seek is sent for each scroll step.
                Message msg = handler.obtainMessage(9);
                Bundle data = new Bundle();
                data.putInt("duration", currentPosition);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
        rlBack.setOnClickListener(this);
        txtComplete.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        rlBack.setOnClickListener(this);
        txtComplete.setOnClickListener(this);
    }

    private void initThumbnailParams() {
        // The strip shows thumbnails a fifth of the screen wide and 55dp tall.
        thumbWidth = screenWidth2 / 5;
        thumbHeight = DeviceUtils.dipToPx(this, 55.0F);
        thumbnails = createThumbnails(args.getLong("key_video_duration"));
        itemWidth = (screenWidth2 - 2) / 2;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_cover_back:
                finish();
                break;
            case R.id.txt_choose_cover_complete:
                // Taps on complete within 1500 ms of the previous one are ignored.
                if (!ClickUtil.isFastDoubleClick(v.getId(), 1500)) {
                    startCoverTask();
                }
                break;
        }
    }

    private void startCoverTask() {
        // The timeout is not removed on success; by then the dialog is already dismissed, so
        // onCoverDone ignores it, and onDestroy drops any that are still pending.
        handler.sendEmptyMessageDelayed(8, 15 * 1000);
        loadingDialog3 = new LoadingDialog(this);
        loadingDialog3.show();
        // A grab still running from an earlier tap is cancelled, so only one FrameTask is active
        // at a time.
        if (frameTask != null) {
            frameTask.cancel(true);
            frameTask = null;
        }
        frameTask = new FrameTask();
        frameTask.execute();
    }

    private void uploadCover() {
        ImageUploader uploader = new ImageUploader(SetCoverActivity.this);
        uploader.setCallback(new ImageUploader.UploadCallback() {
            @Override
            public void onUploaded(String url) {
                Logger2.logVerbose(TAG, "uplodaCover:" + url);
                // Dismisses the dialog with a success toast before appendLog sets result 100 with
                // the URL and finishes.
                onCoverDone(true);
                appendLog(url);
            }

        });
        // The uploaded file is the JPEG that FrameTask saves under the name videoCover just before
        // calling this method.
        uploader.uploadFile(StoragePaths.tempDir + "videoCover.jpg");
    }

    private void appendLog(String url) {
        Intent i = new Intent();
        i.putExtra("key_img_url", url);
        setResult(100, i);
        finish();
    }


    private void preparePlayer() {
        try {
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // videoDuration stays 0 until this listener runs, so any scroll before then
                    // maps to position 0.
                    mediaPlayer.start();
                    videoDuration = mediaPlayer.getDuration();
                    mediaPlayer.pause();
                }
            });
            // Any failure in setDataSource or prepare is swallowed, which leaves the player
            // unprepared.
            mediaPlayer.prepare();
        } catch (Exception e) {
        }
    }

    /**
     * Builds a header marker, five frame times and a footer marker, seven entries in all. Example:
     * a duration of 10000 gives a step of 2000 and the times 0, 2000, 4000, 6000 and 8000, so the
     * last thumbnail sits at four fifths of the video.
     */
    private List<Object> createThumbnails(long videoDuration) {
        Logger2.logVerbose(TAG, "createThumbnailArray:" + videoDuration);
        List<Object> thumbnails = new ArrayList<>();
        thumbnails.add("header_start");
        List<Long> times = buildTimeList(videoDuration / 5, 5);
        thumbnails.addAll(times);
        thumbnails.add("footer_end");
        return thumbnails;
    }

    /**
     * Returns thumbnailCount multiples of stepTime starting at 0, with i widened to long before
     * the multiply; a count of 0 or less gives an empty list.
     */
    public static List<Long> buildTimeList(long stepTime, int thumbnailCount) {
        List<Long> timeList = new ArrayList<>();
        for (int i = 0; i < thumbnailCount; i++) {
            timeList.add(i * stepTime);
            Logger2.logVerbose(TAG, "getSpecialList:" + timeList.get(i));
        }
        return timeList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            // stop throws IllegalStateException when the player was never prepared; release still
            // runs after the catch.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Logger2.logVerbose(TAG, "stop skipped, player not prepared");
            }
            mediaPlayer.release();
        }
        // Closes a dialog that is still showing and cancels the grab; when no dialog is showing
        // this does nothing.
        onCoverDone(false);
        if (handler != null) {
            // Pending seek and timeout messages are dropped so none of them reaches the released
            // player.
            handler.removeCallbacksAndMessages(null);
        }
        if (adapter != null) {
            adapter.release();
        }
    }

    @Override
    public void onBack(View view) {
        finish();
        super.onBack(view);
    }

    /**
     * Acts only while the loading dialog is showing, so a later call from the timeout or from
     * onDestroy does nothing. On failure it also cancels FrameTask and finishes the screen.
     */
    private void onCoverDone(boolean done) {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
            if (done) {
                ToastUtil.showSuccessToast(getString(R.string.set_cover_success));
            } else {
                if (frameTask != null) {
                    frameTask.cancel(true);
                }
                ToastUtil.showSuccessToast(getString(R.string.set_cover_fail));
                finish();
            }
        }
    }

    private final class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The display is attached and the player prepared only once the surface exists.
            mediaPlayer.setDisplay(SetCoverActivity.this.ascSurfaceView.getHolder());
            preparePlayer();

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    /**
     * Runs on a background thread and reads currentPosition at that time, so the frame grabbed is
     * the one for the scroll position at that moment.
     */
    class FrameTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            Object result = null;
            try {
                if (frameExtractor == null) {
                    frameExtractor = new VideoFrameReader(videoPath);
                }
                // Any exception leaves the result null, which onPostExecute reports as a failure.
                result = frameExtractor.getFrame(currentPosition);
                frameExtractor.release();
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object o) {
            // After the timeout has fired the result is dropped; otherwise a Bitmap is saved and
            // uploaded, and anything else fails the cover.
            if (!coverTimedOut) {
                if (o != null && o instanceof Bitmap) {
                    BitmapSaver.saveJpeg("videoCover", (Bitmap) o);
                    uploadCover();
                } else {
                    onCoverDone(false);
                }
            }
        }

        /**
         * AsyncTask calls this instead of onPostExecute after a cancel, so a cancelled grab
         * neither saves nor reports.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger2.logVerbose(TAG, "getFrameTask onCancelled");
        }
    }
}

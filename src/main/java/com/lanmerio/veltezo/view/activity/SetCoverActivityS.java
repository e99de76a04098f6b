/*
 * Lets the user choose a cover frame for the videos listed in the launching intent under
 * key_video_path_list, then returns the saved image path as the activity result. Setup runs in
 * registerNetworkReceiver. It reads the paths, opens a VideoFrameReader, derives the thumbnail
 * count from the total duration and sizes the strip. onLoadData then attaches that strip to a
 * horizontal RecyclerView. Scrolling accumulates scrollOffset, and when scrolling stops a handler
 * message turns the offset into a list position and copies that thumbnail into the preview.
 * Confirming runs FrameCaptureTask, which decodes the selected frame off the main thread, saves it
 * as a JPEG and finishes with result code 100.
 */
package com.lanmerio.veltezo.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rentevio.recordlib.model.VideoFrameReader;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.CoverThumbAdapter;
import com.lanmerio.veltezo.view.dialog.LoadingDialog;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.veltezo.ypcommonui.activity.BaseActivity;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.BitmapSaver;
import com.lanmerio.ypbasemodule.util.ClickUtil;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.event.SyncCoverEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a video cover frame from a horizontal strip of thumbnails,
 * previewing the chosen frame in an ImageView.
 */
public class SetCoverActivityS extends BaseActivity implements View.OnClickListener {

    private static final String TAG = SetCoverActivity.class.getSimpleName();

    @BindView(R.id.img_show_cover)
    ImageView imgCover;
    @BindView(R.id.recy_choose_cover)
    RecyclerView recyCoverList;
    @BindView(R.id.rl_choose_cover_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_choose_cover)
    ImageView ivComplete;

    private CoverThumbAdapter coverAdapter;

    /**
     * Adapter data: index 0 holds the "header_start" marker, then piece_count frame times in ms as
     * Long values, then "footer_end". Frame positions therefore start at 1, which is why
     * selectedPosition starts at 1.
     */
    private List<Object> thumbnails;
    private List<String> videoPaths;
    private int screenWidth;
    private int scrollOffset = 0; // horizontal distance scrolled
    private int selectedPosition = 1; // index of the selected thumbnail
    private LinearLayoutManager layoutManager;
    /**
     * Equals screenWidth / piece_count, so exactly piece_count thumbnails span the screen width.
     */
    private int itemWidth;
    private int itemHeight;
    private int centerOffset;

    /**
     * Number of frame thumbnails: 5 until computePieceCount replaces it from the duration.
     */
    private short piece_count = 5;
    private long videoDuration = 0;
    private long currentTime = 0;

    private String coverPath;
    private Bundle extras;

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 9:
                    case 10:
                        int position = msg.getData().getInt("position");
                        // Choosing the position that is already selected does nothing, so the
                        // preview is not reassigned.
                        if (selectedPosition == position) {
                            return;
                        }
                        // findViewHolderForAdapterPosition returns null for a position that is not
                        // laid out. The resulting exception is swallowed below, which leaves the
                        // previous selection in place.
                        final CoverThumbAdapter.ItemHolder itemHolder = (CoverThumbAdapter.ItemHolder) recyCoverList.findViewHolderForAdapterPosition(position);
                        imgCover.setImageDrawable(itemHolder.getImage().getDrawable());
                        selectedPosition = position;
                        break;
                }
            } catch (Exception e) {
                // ignored
            }
        }
    };

    private LoadingDialog loadingDialog4;
    private FrameCaptureTask captureTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_cover_s;
    }

    @Override
    public void registerNetworkReceiver() {

        screenWidth = DeviceUtils.getScreenWidth(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without extras or a non-empty path list there is nothing to show, so the activity closes
        // before it registers with EventBus or opens the reader.
        extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        videoPaths = extras.getStringArrayList("key_video_path_list");
        if (videoPaths == null || videoPaths.isEmpty()) {
            finish();
            return;
        }
        coverPath = StoragePaths.imagesDir + "videoCover.jpg";
        EventBus.getDefault().register(this);
        if (frameExtractor == null) {
            frameExtractor = new VideoFrameReader(videoPaths);
        }
        // The order matters: computePieceCount needs the duration, and initSizes divides by
        // piece_count and builds the frame-time list from both values.
        videoDuration = frameExtractor.getTotalDuration();
        computePieceCount();
        initSizes();
    }

    /**
     * Durations of 30000 ms or more give 30 pieces. Otherwise the duration is rounded to whole
     * seconds: 12400 ms gives 12 and 12600 ms gives 13.
     */
    private int computePieceCount() {
        if (videoDuration >= 30000L) {
            piece_count = 30;
        } else {
            if (videoDuration <= 5000L && videoDuration >= 30000L) {
                if (videoDuration <= 5000L) {
                    piece_count = 5;
                }
            } else {
                // one thumbnail per second, rounded to the nearest second
                piece_count = (short) (videoDuration / 1000L);
                if (videoDuration % 1000L >= 500) {
                    piece_count++;
                }
            }
        }
        // A duration under 500 ms rounds to 0 pieces. Falling back to 5 keeps initSizes and the
        // scroll math from dividing by zero.
        if (piece_count == 0) {
            piece_count = 5;
        }
        return piece_count;
    }

    private VideoFrameReader frameExtractor;

    @Override
    public void onLoadData() {
        if (frameExtractor != null) {
            // The preview starts on the 100 ms frame, which matches the first entry of
            // buildTimeList and the initial selectedPosition of 1.
            Bitmap bitmap = frameExtractor.getFrame(100L);
            imgCover.setImageBitmap(bitmap);
        }

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(0); // horizontal
        recyCoverList.setLayoutManager(layoutManager);

        coverAdapter = new CoverThumbAdapter(this, thumbnails, itemWidth, itemHeight, videoPaths);
        recyCoverList.setAdapter(coverAdapter);

        recyCoverList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING: // 手指触摸拖动
                        Logger2.logVerbose(TAG, "ScrollStateChanged SCROLL_STATE_DRAGGING");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:  // 手指抬起后item滚动，惯性滚动
                        Logger2.logVerbose(TAG, "ScrollStateChanged SCROLL_STATE_SETTLING");
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        Message msg = messageHandler.obtainMessage(10);
                        Bundle bundle = new Bundle();
                        // Each full item width scrolled advances one frame, and +1 skips the
                        // header entry. With itemWidth 216 and scrollOffset 450, this gives 450 /
                        // 216 + 1 = 3.
                        int position = scrollOffset / itemWidth + 1;
                        bundle.putLong("duration", currentTime);
                        bundle.putInt("position", position);
                        msg.setData(bundle);
                        messageHandler.sendMessage(msg);
                        Logger2.logVerbose(TAG, "ScrollStateChanged  SCROLL_STATE_IDLE");
                    }
                    break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) { //这里包括手指拖动的滚动和惯性滚动
                super.onScrolled(recyclerView, dx, dy);
                Logger2.logVerbose(TAG, "xxxxxxx:" + dx);
                scrollOffset += dx;
                Logger2.logVerbose(TAG, "mCurrScroll:" + scrollOffset);
                // Maps the scroll offset linearly onto the video length. With a duration of 10000
                // ms, itemWidth 108, 10 pieces and offset 540, this gives 10000 * 540 / 1080 =
                // 5000 ms.
                currentTime = (videoDuration * scrollOffset) / (itemWidth * piece_count);
                Logger2.logVerbose(TAG, "ttttttt:" + currentTime);
            }
        });
        // The same listeners are also set in initListeners, and setting a click listener again
        // simply replaces the previous one.
        rlBack.setOnClickListener(this);
        ivComplete.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        rlBack.setOnClickListener(this);
        ivComplete.setOnClickListener(this);
    }

    private void initSizes() {
        // Integer division: a 1080 px screen with 12 pieces gives 90 px per item. Any remainder
        // pixels are left unused.
        itemWidth = screenWidth / piece_count;
        itemHeight = DeviceUtils.dipToPx(this, 55.0F);
        thumbnails = createThumbnailList(videoDuration);
        centerOffset = ((screenWidth - 2) / 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose_cover:
                // A 1500 ms window in ClickUtil.isFastDoubleClick filters rapid repeat taps before
                // a save is started.
                if (!ClickUtil.isFastDoubleClick(v.getId(), 1500L)) {
                    startSaveCover();
                }
                break;
            case R.id.rl_choose_cover_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void startSaveCover() {
        if (!AppUtils.isActivityAlive(this)) {
            return;
        }
        loadingDialog4 = new LoadingDialog(this);
        loadingDialog4.show();
        // Any earlier capture is cancelled before a new one starts, so only the newest task
        // reports back.
        if (captureTask != null) {
            captureTask.cancel(true);
            captureTask = null;
        }
        captureTask = new FrameCaptureTask();
        captureTask.execute();
    }

    private void onCoverSaved() {
        finishLoading(true);
        appendLog(coverPath);
    }

    /**
     * Hands the cover path back under key_video_cover_path with result code 100 and closes the
     * screen.
     */
    private void appendLog(String path) {
        Intent intent = new Intent();
        intent.putExtra("key_video_cover_path", path);
        setResult(100, intent);
        finish();
    }

    private List<Object> createThumbnailList(long videoDuration) {
        Logger2.logVerbose(TAG, "createThumbnailArray:" + videoDuration);
        List<Object> thumbnails = new ArrayList<Object>();
        // For a 10000 ms video with 10 pieces, the list is: header, then 100, 1000, …, 9000, then
        // footer, which is 12 entries in all.
        thumbnails.add("header_start");
        thumbnails.addAll(buildTimeList(videoDuration / piece_count, piece_count));
        thumbnails.add("footer_end");
        return thumbnails;
    }

    /*
     * Builds size frame times: 100 ms for the first entry, then multiples of timeSpace.
     * */
    public static List<Long> buildTimeList(long timeSpace, int size) {
        // Index 0 uses 100 ms instead of 0. For example, timeSpace 2000 and size 4 yield 100,
        // 2000, 4000, 6000.
        List<Long> specialList = new ArrayList<Long>();
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                specialList.add(100L);
            } else {
                specialList.add(i * timeSpace);
            }
            Logger2.logVerbose(TAG, "getSpecialList:" + specialList.get(i));
        }
        return specialList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finishLoading(false) here only takes effect if the loading dialog is still showing.
        // Pending handler messages are removed so that none run against a destroyed activity.
        EventBus.getDefault().unregister(this);
        finishLoading(false);
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (coverAdapter != null) {
            coverAdapter.release();
        }

        if (frameExtractor != null) {
            frameExtractor.release();
        }
    }


    /**
     * greenrobot EventBus delivers this on the main thread. An event whose position matches the
     * current selection copies its image view's drawable into the preview, and events for other
     * positions are ignored.
     */
    public void onEventMainThread(SyncCoverEvent event) {
        if (event == null || selectedPosition != event.getPosition() || imgCover == null) {
            return;
        }
        imgCover.setImageDrawable(event.getImageView().getDrawable());
    }


    @Override
    public void onBack(View view) {
        finish();
        super.onBack(view);
    }

    /**
     * An untyped AsyncTask: doInBackground picks a Bitmap for the selection, and onPostExecute,
     * back on the main thread, saves it or reports failure.
     */
    class FrameCaptureTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            Bitmap bitmap = null;
            // When isInvalidIndex flags selectedPosition against thumbnails, the bitmap already
            // shown in the preview is used instead of decoding a frame.
            if (isInvalidIndex(selectedPosition, thumbnails)) {
                Drawable dra = imgCover.getDrawable();
                if (dra != null && dra instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) dra).getBitmap();
                }
            } else {
                // Only Long entries are frame times. The header and footer strings leave bitmap
                // null, which onPostExecute treats as a failure.
                if (frameExtractor != null && (thumbnails.get(selectedPosition) instanceof Long)) {
                    long currentTime = (long) thumbnails.get(selectedPosition);
                    bitmap = frameExtractor.getFrame(currentTime, true);
                }
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Object inst) {
            // A missing, non-Bitmap or already recycled result goes down the failure path, which
            // also closes the activity.
            if (inst == null || !(inst instanceof Bitmap) || ((Bitmap) inst).isRecycled()) {
                finishLoading(false);
                return;
            }
            Bitmap bitmap = (Bitmap) inst;
            // The frame is written under imagesDir with base name videoCover and then recycled.
            // coverPath is the value handed back to the caller.
            BitmapSaver.saveJpegNamed(StoragePaths.imagesDir, "videoCover", bitmap);
            bitmap.recycle();
            onCoverSaved();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Logger2.logVerbose(TAG, "getFrameTask onCancelled");
        }

    }

    /**
     * Does nothing unless the loading dialog is showing. On failure it also cancels the capture
     * task, shows the set_cover_fail text and closes the activity without setting a result here.
     */
    private void finishLoading(boolean success) {
        if (loadingDialog4 != null && loadingDialog4.isShowing()) {
            loadingDialog4.dismiss();
            if (success) {
                ToastUtil.showSuccessToast(getString(R.string.set_cover_success));
            } else {
                if (captureTask != null) {
                    captureTask.cancel(true);
                }
                ToastUtil.showSuccessToast(getString(R.string.set_cover_fail));
                finish();
            }
        }
    }
}

/*
 * Drives the video-cut screen. bindView reads the chosen video from the launch intent, lays out a
 * five-cell crop window with a thumbnail strip behind it, and hands a TimelineAdapter and a range
 * frame to the view. As the user drags the range borders or scrolls the strip, border pixels plus
 * the strip's scroll offset become whole seconds for the shown length and millisecond bounds for
 * the looping preview. confirmCut turns the final borders into start and end seconds and routes to
 * the editor with them. A Handler on the creating thread receives muxer progress, completion and
 * error, plus delayed check messages; on completion it opens the editor with outputPath.
 */
package com.lanmerio.veltezo.record.cut;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rentevio.recordlib.model.RecordConfig;
import com.brivano.core.OnMuxerListener;
import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.record.VideoEditor;
import com.lanmerio.veltezo.record.cut.contract.CutPresenter;
import com.lanmerio.veltezo.record.cut.contract.CutView;
import com.lanmerio.veltezo.view.dialog.ImportVideoProgressDialog;
import com.lanmerio.veltezo.view.dialog.LoadingDialog;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.task.BaseAsyncTask;
import com.lanmerio.ypbasemodule.util.AppUtils;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypbasemodule.util.ToastUtil;
import com.lanmerio.ypcommondefinemodule.config.StoragePaths;
import com.lanmerio.ypcommondefinemodule.base.ConfigProvider;
import com.lanmerio.ypcommondefinemodule.event.RecordFinishActivityEvent;
import com.lanmerio.ypcommondefinemodule.model.MediaInfo;
import com.lanmerio.ypcommondefinemodule.model.VideoCutModel;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCutPresenter implements OnMuxerListener, CutPresenter {

    private static final String TAG = VideoCutPresenter.class.getSimpleName();

    private CutView view;
    private Context context;
    private VideoEditor player;
    private VideoCutModel cutModel = new VideoCutModel();

    /**
     * cropWidth and cropHeight keep these defaults here and are only logged and sent to the editor
     * by OpenEditorTask.
     */
    private int defaultVideoWidth = 1080, defaultVideoHeight = 720;
    private int cropWidth = defaultVideoWidth, cropHeight = defaultVideoHeight;

    /**
     * Built by initMediaInfo and handed unchanged to the adapter: header marker, Long frame times
     * in milliseconds, footer marker.
     */
    private List<Object> frames;
    private TimelineAdapter adapter;
    private String activityId;

    /* ---- UI dimensions ---- */
    private int screenWidth, screenHeight;
    /**
     * 69dp in pixels, passed to the adapter as every cell's height.
     */
    private int footerHeight;
    /**
     * leftPadding plus markerWidth, so the first frame starts exactly at the crop area's left
     * edge.
     */
    private int headerWidth;
    /** Left margin of the crop range (15dp) */
    private int leftPadding;
    /** Right margin of the crop range, widened so the crop area divides by 5 */
    private int rightPadding;
    private int markerWidth, rightMarkerWidth;
    /**
     * Screen width minus both paddings and both markers, trimmed to a multiple of 5 so five
     * frameWidth cells fill it exactly.
     */
    private int cropAreaPx;

    /* ---- thumbnail metrics (for scroll & touch time calculations) ---- */
    private int frameWidth;
    /**
     * Width of the trailing partial cell; 0 when there is none.
     */
    private int lastItemWidth;
    /**
     * Sum of all frame cell widths; minus cropAreaPx it gives the scrollable pixel range used by
     * pixelOffsetToTime.
     */
    private int totalFramePx;
    /**
     * Footer width: the widened rightPadding plus the right marker.
     */
    private int rightEdgeOffset;

    /* ---- play range / duration ---- */
    private int startPlayTime, endPlayTime;
    /**
     * Milliseconds per uniform frame; stays 0 for videos under 5 s, whose list has no Long
     * entries.
     */
    private long segmentDuration;
    /**
     * Seconds spanned by the crop area: the video length rounded and capped at maxDuration.
     */
    private long selectedDuration;
    /**
     * Rounded seconds of the whole video without the cap.
     */
    private long fullDuration;
    private MediaInfo mediaInfo;

    /* ---- touch range ---- */
    private int leftBoundary, rightBoundary;
    /**
     * Last border positions seen; mode 1 of updateTimes compares against them.
     */
    private int leftX, rightX;
    /**
     * Static, so a configured value set in bindView stays for later presenters in the same
     * process; 45 s otherwise.
     */
    private static int maxDuration = 45 * 1000;

    private int reservedA = 0;
    private int reservedB = 0;

    private String outputPath;
    private ImportVideoProgressDialog progressDialog;
    private boolean completed;
    /**
     * Last percentage handled by message 7, read by the delayed checks 4, 5 and 6.
     */
    private int progress = 0;

    @Override
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void bindView(CutView view) {
        this.view = view;
        this.context = view.getActivityContext();
        player = new VideoEditor(view.getVideoView());

        // The limit must be set before initMediaInfo, which clamps durations and splits frames by
        // maxDuration. Values of 5 s or less, and any parse failure, keep the current value.
        try {
            int configured = getMaxDurationParam();
            if (configured > 5 * 1000) {
                maxDuration = configured;
            }
        } catch (Exception e) {
            Logger2.logVerbose(TAG, "KEY_CUT_MAX_DURATION getParam Exception:" + e.toString());
        }

        initMediaInfo();
        // initMediaInfo has already asked the view to finish; nothing else is built.
        if (mediaInfo == null) {
            return;
        }

        // Every width passed here was computed by initMediaInfo just above.
        adapter = new TimelineAdapter(context, frames, headerWidth, rightEdgeOffset, lastItemWidth, frameWidth, footerHeight, mediaInfo.filePath, segmentDuration);
        view.setTimelineAdapter(adapter);

        // Width of the selection frame handed to the view: crop area scaled by 5 /
        // selectedDuration (seconds), plus both marker widths. With cropAreaPx 900 and 15 s
        // selected this gives 900*5/15 = 300 plus the markers, so a 5 s minimum spans a third of
        // the crop area. A clip under half a second (selectedDuration 0) is sized as 1 s.
        long rangeWidth = cropAreaPx * 5 / Math.max(selectedDuration, 1) + markerWidth + rightMarkerWidth;
        view.showCutRange(leftPadding, rightPadding, (int) rangeWidth);

        // Registered only after a successful setup so onEventMainThread can close the screen.
        EventBus.getDefault().register(this);
    }

    /**
     * The label is in seconds, taken from the start config or else RecordConfig; a non-numeric
     * label throws NumberFormatException, which bindView catches.
     */
    private int getMaxDurationParam() {
        String fallback = RecordConfig.maxDurationLabel;
        ConfigProvider configProvider = AppUtils2.getStartConfig();
        return Integer.parseInt(configProvider != null ? configProvider.getMaxDurationLabel() : fallback) * 1000;
    }

    /**
     * Called when RecyclerView scroll state changes (0=idle, 1=dragging, 2=settling).
     */
    @Override
    public void onTimelineScrollStateChanged(int newState) {
        Logger2.logVerbose(TAG, "onScrollStateChanged newState: " + newState);
        // Restarts the preview loop on the current bounds when the strip stops or starts settling;
        // player exceptions are swallowed.
        if (newState == 0 || newState == 2) {
            try {
                player.playClip(startPlayTime, endPlayTime);
            } catch (Exception exception) {
            }
        }
        // While settling, the loader's cache is trimmed with argument 20.
        if (newState == 2) {
            adapter.getThumbnailLoader().trimCache(20);
        }
    }

    @Override
    public void onTimelineScrolled(int dx, int dy) {
        // Scrolling moves the video under fixed borders, so both times are recomputed from the
        // stored leftX and rightX.
        showSelectedTime(this.leftX, this.rightX);
        updateTimes(this.leftX, this.rightX, 2);
    }

    /**
     * Read video metadata, compute all pixel-level layout parameters,
     * and build the item list.
     */
    private void initMediaInfo() {
        Intent data = view.getLaunchIntent();
        // Returns after finishView when the intent or the model extra is missing.
        if (data == null || !data.hasExtra("key_video_choose_model")) {
            view.finishView();
            return;
        }

        mediaInfo = (MediaInfo) data.getExtras().getSerializable("key_video_choose_model");
        if (mediaInfo == null && view != null) {
            view.finishView();
            return;
        }

        player.insertClip(mediaInfo.filePath, false);
        // Longer videos preview only their first maxDuration milliseconds.
        if (mediaInfo.duration > maxDuration) {
            player.playClip(0L, maxDuration);
        } else {
            player.playFullVideo();
        }

        screenWidth = DeviceUtils.getScreenWidth(context);
        screenHeight = DeviceUtils.getScreenHeight(context);

        // The left marker image is decoded only for its width; the right marker takes the same
        // width and the bitmap is recycled at once.
        Bitmap markerBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_takevideo_markleft);
        markerWidth = markerBitmap.getWidth();
        rightMarkerWidth = markerWidth;
        markerBitmap.recycle();

        leftPadding = (int) context.getResources().getDimension(R.dimen.dp_15);
        rightPadding = leftPadding;

        // Example: 47600 ms gives 47 s, plus one because 600 > 500, which is 48. The selected
        // value is capped at 45 while fullDuration stays 48.
        selectedDuration = toSecondsClamped(mediaInfo.duration, true);
        fullDuration = toSecondsClamped(mediaInfo.duration, false);

        cropAreaPx = screenWidth - leftPadding - rightPadding - markerWidth - rightMarkerWidth;

        view.setSelectedTimeText(context.getString(R.string.have_selected_time, String.valueOf(selectedDuration)));

        // Example: on a 1082 px screen with paddings of 45 and markers of 30, cropAreaPx is 932.
        // The 2 px remainder moves to rightPadding (47), leaving 930 and a frameWidth of 186.
        if (cropAreaPx % 5 != 0) {
            rightPadding += cropAreaPx % 5;
            cropAreaPx = (cropAreaPx / 5) * 5;
        }
        frameWidth = cropAreaPx / 5;

        footerHeight = DeviceUtils.dipToPx(context, 69.0F);
        headerWidth = leftPadding + markerWidth;
        // Computed after the trim, so the footer and rightBoundary include the extra pixels.
        rightEdgeOffset = rightPadding + rightMarkerWidth;

        leftX = leftBoundary = leftPadding;
        rightX = rightBoundary = screenWidth - rightPadding;

        // Must come last, since buildFrames reads frameWidth.
        frames = buildFrames(mediaInfo.duration);
    }

    /**
     * Rounds up only above 500 ms: 2500 gives 2 and 2501 gives 3. With clampToMax it caps at
     * maxDuration in seconds.
     */
    private long toSecondsClamped(long milliseconds, boolean clampToMax) {
        long seconds = milliseconds / 1000;
        if (milliseconds % 1000 > 500) {
            seconds++;
        }
        if (!clampToMax || seconds <= maxDuration / 1000) {
            return seconds;
        }
        return maxDuration / 1000;
    }

    /**
     * Seconds under the left border: pixels past leftBoundary scaled so cropAreaPx spans
     * selectedDuration, plus the scroll offset, truncated by integer division. Example: cropAreaPx
     * 930, selectedDuration 45, leftX 310 px past the boundary and no scroll gives 310*45/930 = 15
     * s.
     */
    private long leftPositionToTime(int leftX, int scrollX) {
        if (leftX == leftBoundary && scrollX == 0) {
            return 0;
        }
        if (leftX == leftBoundary && scrollX != 0) {
            return pixelOffsetToTime(scrollX);
        }
        return ((leftX - leftBoundary) * selectedDuration / cropAreaPx) + pixelOffsetToTime(scrollX);
    }

    /**
     * At rightBoundary it returns the whole window, or maxDuration in seconds plus the scroll
     * offset when scrolled. Elsewhere, rightX less both markers and rightPadding is scaled as on
     * the left.
     */
    private long rightPositionToTime(int rightX, int scrollX) {
        if (rightX == rightBoundary && scrollX == 0) {
            return selectedDuration;
        }
        if (rightX == rightBoundary && scrollX != 0) {
            return pixelOffsetToTime(scrollX) + maxDuration / 1000;
        }
        return ((rightX - markerWidth - rightMarkerWidth - rightPadding) * selectedDuration / cropAreaPx) + pixelOffsetToTime(scrollX);
    }

    /**
     * Maps scroll pixels linearly onto the seconds beyond the window. Example for 58 s with
     * frameWidth 186: totalFramePx is 930+186+82 = 1198, range 268, 13 remaining seconds, so
     * scrollX 134 gives 134*13/268 = 6. A zero range is logged and adds nothing instead of
     * dividing.
     */
    private long pixelOffsetToTime(int scrollX) {
        long addTime = 0;
        if (scrollX != 0) {
            long remainingSeconds = toSecondsClamped(mediaInfo.duration, false) - selectedDuration;
            if (totalFramePx - cropAreaPx == 0) {
                Logger2.logVerbose(TAG, "allPx - cropAllPx == 0|||||allPx=:" + totalFramePx);
            } else {
                addTime = scrollX * remainingSeconds / (totalFramePx - cropAreaPx);
            }
        }
        Logger2.logVerbose(TAG, "addTime:" + addTime);
        return addTime;
    }

    /**
     * Build the mixed list of item descriptors for the RecyclerView.
     * Items are either a String marker ("header_start" / "footer_end") or
     * a Long timestamp for a thumbnail frame.
     */
    private List<Object> buildFrames(long totalDuration) {
        List<Object> items = new ArrayList<>();
        items.add(new String("header_start"));
        long segmentDurationMs;

        // Videos of 5 s up to maxDuration take the else branch. Shorter ones add no frames,
        // leaving only the two markers.
        if (totalDuration < 5000 || totalDuration > maxDuration) {
            if (totalDuration > maxDuration) {
                segmentDurationMs = maxDuration / 5;
                items.addAll(buildFrameTimes(segmentDurationMs, 5));
                totalFramePx = frameWidth * 5;
                segmentDuration = segmentDurationMs;

                // One entry per further whole segment, starting at maxDuration. For 58 s with 9000
                // ms segments this is (58000-45000)/9000 = 1 entry, 45000.
                int fullCount = (int) ((totalDuration - maxDuration) / segmentDurationMs);
                for (int i = 0; i < fullCount; i++) {
                    items.add(i * segmentDurationMs + maxDuration);
                }
                totalFramePx += frameWidth * fullCount;

                // The Long added is the remainder itself, e.g. 58000 % 9000 = 4000, with width
                // 186*4000/9000 = 82. A remainder too small to give a pixel is dropped.
                long partial = totalDuration % segmentDurationMs;
                if (totalDuration % segmentDurationMs != 0) {
                    lastItemWidth = (int) (frameWidth * partial / segmentDurationMs);
                    if (lastItemWidth > 0) {
                        items.add(partial);
                        totalFramePx += lastItemWidth;
                    }
                }
            }
        } else {
            // Five equal segments that exactly fill the crop area, so the strip has nothing to
            // scroll.
            segmentDurationMs = totalDuration / 5;
            items.addAll(buildFrameTimes(segmentDurationMs, 5));
            totalFramePx = frameWidth * 5;
            segmentDuration = segmentDurationMs;
        }

        items.add(new String("footer_end"));
        for (Object item : items) {
            Logger2.logVerbose(TAG, "longTime" + item);
        }
        return items;
    }

    /**
     * Returns a list of thumbnail timestamps at equal intervals.
     * The first timestamp is forced to 100ms.
     */
    public static List<Long> buildFrameTimes(long segmentDuration, int count) {
        List<Long> times = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                times.add(100L);
            } else {
                times.add(i * segmentDuration);
            }
        }
        return times;
    }

    private void showSelectedTime(int leftX, int rightX) {
        int scrollX = getScrollX();
        long start = leftPositionToTime(leftX, scrollX);
        long end = rightPositionToTime(rightX, scrollX);
        long duration = end - start;
        // Any span under 5 s, negative included, is shown as 5.
        if (duration * 1000 < 5000) {
            duration = 5;
        }
        view.setSelectedTimeText(context.getString(R.string.have_selected_time, String.valueOf(duration)));
    }

    /**
     * Returns the total horizontal scroll offset of the RecyclerView, in pixels.
     */
    private int getScrollX() {
        LinearLayoutManager lm = view.getTimelineLayoutManager();
        int firstPos = lm.findFirstVisibleItemPosition();
        View firstView = lm.findViewByPosition(firstPos);

        // No laid-out cell counts as unscrolled.
        if (firstView == null) return 0;

        int x;
        if (firstPos == 0) {
            x = Math.abs(firstView.getLeft());
        } else {
            x = Math.abs((firstPos - 1) * frameWidth + headerWidth - lm.getDecoratedLeft(firstView));
        }

        Logger2.logVerbose(TAG, "x:" + x);
        Logger2.logVerbose(TAG, "headerW:" + headerWidth);
        Logger2.logVerbose(TAG, "imgW:" + frameWidth);
        Logger2.logVerbose(TAG, "firstItemPosition" + firstPos);
        return x;
    }

    /**
     * mode 1 = update only a border that moved
     * mode 2 = update both borders
     */
    private void updateTimes(int leftX, int rightX, int mode) {
        if (mode == 1) {
            // Mode 1 recomputes a border only if it is now at a different x.
            if (this.leftX != leftX) {
                this.leftX = leftX;
                updateStartTime();
            }
            if (this.rightX != rightX) {
                this.rightX = rightX;
                updateEndTime();
            }
        } else if (mode == 2) {
            updateStartTime();
            updateEndTime();
        }
    }

    private void updateStartTime() {
        int scrollX = getScrollX();
        // Same scaling as leftPositionToTime without its boundary cases; the int cast comes before
        // the multiplication, so the result is whole seconds in milliseconds.
        startPlayTime = (int) ((this.leftX - leftPadding) * selectedDuration / cropAreaPx
                + pixelOffsetToTime(scrollX)) * 1000;
    }

    private void updateEndTime() {
        int scrollX = getScrollX();
        // Offsets rightX by both markers and leftPadding, then scales like the start.
        endPlayTime = (int) ((this.rightX - markerWidth - rightMarkerWidth - leftPadding)
                * selectedDuration / cropAreaPx + pixelOffsetToTime(scrollX)) * 1000;
    }

    @Override
    public void onRangeSelected(int leftX, int rightX) {
        // The text uses the new borders directly; the play bounds are updated by updateTimes.
        showSelectedTime(leftX, rightX);
        // updateTimes compares against the previous borders and stores the moved ones.
        updateTimes(leftX, rightX, 1);
    }

    @Override
    public void replaySelection(int time) {
        Logger2.logVerbose(TAG, "startPlayTime" + startPlayTime);
        // Replays the last computed bounds.
        player.playClip(startPlayTime, endPlayTime);
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void pause() {
        pausePlayer();
    }

    @Override
    public void destroy() {
        // Releases before unregistering so no pending handler message runs after teardown.
        release();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RecordFinishActivityEvent event) {
        // Closes only for events tagged CUT_VIDEO_ACTIVITY.
        if (event != null && event.getActivityType() == RecordFinishActivityEvent.ActivityType.CUT_VIDEO_ACTIVITY) {
            view.finishView();
        }
    }

    private void release() {
        if (progressDialog != null) progressDialog.cancel();
        if (player != null) player.release();
        if (adapter != null) adapter.release();
        // Drops pending messages, delayed checks included, and nulls the handler so later muxer
        // callbacks post nothing.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void confirmCut() {
        pausePlayer();
        // Named by the current milliseconds under the temp directory; later read by OpenEditorTask
        // and deleteTempFile.
        outputPath = StoragePaths.videoTempDir + System.currentTimeMillis() + ".mp4";

        int scrollX = getScrollX();
        long startTime = leftPositionToTime(leftX, scrollX);
        long endTime = rightPositionToTime(rightX, scrollX);

        // A span under 5 s grows by one second, at the end unless the end is already
        // selectedDuration, else at the start but not below 0. Example: 10 to 13 becomes 10 to 14.
        if ((endTime - startTime) * 1000 < 5000) {
            if (endTime != selectedDuration) {
                endTime++;
            } else {
                startTime--;
                if (startTime < 0) startTime = 0;
            }
        }

        openEditor(startTime, endTime);
    }

    private void openEditor(long startSec, long endSec) {
        // Export is flagged when the cut differs from the whole video by a second or more. For
        // example, 45 s taken from 47600 ms differs by 2600 ms and gives true.
        boolean needExport = Math.abs(mediaInfo.duration - (endSec - startSec) * 1000) >= 1000;
        ARouter.getInstance().build("/activity/editor_activity_s")
                .withBoolean("key_is_original", false)
                .withBoolean("key_is_from_choose", true)
                .withString("key_video_path", mediaInfo.filePath)
                .withLong("key_video_cut_start_time", startSec * 1000)
                .withLong("key_video_cut_end_time", endSec * 1000)
                .withBoolean("key_video_cut_need_export", needExport)
                .withString("key_activity_id_for_publish", activityId)
                .withInt("key_edit_video_from", 2)
                .navigation(context);
        view.finishView();
    }

    private void deleteTempFile() {
        if (!TextUtils.isEmpty(outputPath)) {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Reached through handler message 9; it closes the progress dialog, then opens the editor
     * through OpenEditorTask.
     */
    public void onProcessComplete() {
        Logger2.logVerbose(TAG, "onCompletion");
        completed = true;
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        Logger2.logVerbose(TAG, "cropWidth:" + cropWidth);
        Logger2.logVerbose(TAG, "cropHeight:" + cropHeight);
        new OpenEditorTask(context).execute();
    }

    /**
     * With a message it only shows it and stays on screen. With an empty one it shows the format
     * error and closes the screen.
     */
    public void onErrorMessage(int errorCode, String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        deleteTempFile();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showSuccessToast(message);
        } else {
            ToastUtil.showSuccessToast(context.getString(R.string.video_fromat_error));
            view.finishView();
        }
    }

    @Override
    public void onMuxError(int errorCode) {
    }

    @Override
    public void onProcess(long processed, long total) {
        if (handler != null) {
            // Computed in double, so 3 of 4 gives 75; posted as message 7 for the handler's
            // thread.
            int progress = (int) (100.0 * (processed * 1.0 / total));
            Logger2.logVerbose(TAG, "onProgress:" + progress);
            Message msg = new Message();
            msg.obj = progress;
            msg.what = 7;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onComplete(boolean success) {
        // Success posts message 9; failure posts message 8 with error code 0.
        if (success) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 9;
                handler.sendMessage(msg);
            }
        } else {
            sendErrorMessage(0);
        }
    }

    public void sendErrorMessage(int errorCode) {
        if (handler != null) {
            Message msg = new Message();
            msg.obj = errorCode;
            msg.what = 8;
            handler.sendMessage(msg);
        }
    }

    /**
     * Each flag keeps its delayed check from being scheduled more than once.
     */
    private boolean nearFullSent;
    private boolean nearCompleteSent;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4:
                    if (progress == 0) {
                        onErrorMessage(10, context.getString(R.string.deal_video_fail));
                    }
                    break;
                case 5:
                    if (!completed && progress == 99) {
                        onErrorMessage(10, context.getString(R.string.deal_video_fail));
                    }
                    break;
                case 6:
                    if (!completed && progress == 100) {
                        onErrorMessage(10, context.getString(R.string.deal_video_fail));
                    }
                    break;
                case 7:
                    int progress2;
                    try {
                        // Progress is parsed from the object's text; an unparsable value drops the
                        // message.
                        progress2 = Integer.parseInt("" + msg.obj);
                    } catch (Exception e) {
                        break;
                    }
                    if (progressDialog != null) {
                        progressDialog.setProgress(progress2);
                    }
                    progress = progress2;
                    // Reaching 99 schedules check 5 a minute later, and reaching 100 schedules
                    // check 6. With else-if, a single message can schedule at most one of them.
                    if (!nearCompleteSent && progress2 == 99) {
                        nearCompleteSent = true;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(5, 60 * 1000L);
                        }
                    } else if (!nearFullSent && progress2 == 100) {
                        nearFullSent = true;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(6, 60 * 1000L);
                        }
                    }
                    break;
                case 8:
                    int errorCode = Integer.parseInt("" + msg.obj);
                    onErrorMessage(errorCode, context.getString(R.string.deal_video_fail));
                    break;
                case 9:
                    completed = true;
                    onProcessComplete();
                    break;
            }
        }
    };

    /**
     * Shows a loading dialog if the activity is alive, does no background work, then routes to the
     * editor with outputPath and the crop size and closes the screen. Its own context field
     * shadows the presenter's, hence VideoCutPresenter.this.context in the navigation.
     */
    class OpenEditorTask extends BaseAsyncTask<Void, Integer, Void> {
        private LoadingDialog loadingDialog;
        private Context context;

        public OpenEditorTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            // The cast requires the context passed in to be an Activity.
            if (AppUtils.isActivityAlive((Activity) context)) {
                loadingDialog = new LoadingDialog(context);
                loadingDialog.show();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void arg) {
            ARouter.getInstance().build("/activity/editor_activity_s")
                    .withBoolean("key_is_original", false)
                    .withBoolean("key_is_from_choose", true)
                    .withString("key_video_path", outputPath)
                    .withInt("key_video_width", cropWidth)
                    .withInt("key_video_height", cropHeight)
                    .withString("key_activity_id_for_publish", activityId)
                    .withInt("key_edit_video_from", 2)
                    .navigation(VideoCutPresenter.this.context);
            if (loadingDialog != null) {
                loadingDialog.cancel();
            }
            view.finishView();
        }
    }
}

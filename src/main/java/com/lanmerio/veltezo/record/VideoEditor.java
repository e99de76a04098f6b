/*
 * Drives a BrivaNo edit session bound to a SureTextureView: clips are inserted one by one, then
 * previewed, filtered, mixed with background music and exported. Session positions are 1-based,
 * which applyFilter and playClip rely on. Each insert overwrites width, height and rotation. The
 * playback configuration built from them is created on the first play and reused after that, so
 * clips should be inserted before playing.
 */
package com.lanmerio.veltezo.record;

import com.rentevio.recordlib.model.RecordConfig;
import com.brivano.core.OnMuxerListener;
import com.brivano.core.SVAudioInfo;
import com.brivano.core.SVEditSession;
import com.brivano.core.SVFilterInfo;
import com.brivano.core.SVTimeRange;
import com.brivano.core.SVVideoConfiguration;
import com.brivano.core.BrivaNoCore;
import com.brivano.core.edit.SVVideoClip;
import com.brivano.core.view.SureTextureView;
import com.brivano.core.util.BrivaNo;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class VideoEditor {
    private static final String TAG = VideoEditor.class.getSimpleName();

    /**
     * Next 1-based session position. It advances only when a clip is actually inserted, so
     * positions stay contiguous.
     */
    private int clipIndex = 1;
    private SVEditSession session = null;
    private SVVideoConfiguration videoConfig = null;

    private SureTextureView surfaceView;
    private int mode = 1;
    private int width = 0;
    private int height = 0;
    private int rotation;

    private boolean playing = false;
    private boolean paused = false;

    public VideoEditor(SureTextureView surfaceView) {
        this.surfaceView = surfaceView;
        session = BrivaNoCore.createEditSession();
        session.setView(surfaceView);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    public void pause() {
        if (session != null) session.pause();
        if (surfaceView != null) surfaceView.onPause();
    }

    public void resume() {
        if (session != null) session.resume();
        if (surfaceView != null) surfaceView.onResume();
        playing = true;
        paused = false;
    }

    public void release() {
        Logger2.logVerbose(TAG, "EditSSn destroy");
        session.release();
    }

    public void insertClip(String filePath, boolean mute) {
        Logger2.logVerbose(TAG, "insertVideoClip filePath " + filePath);

        SVVideoClip videoClip = null;
        // A path the engine cannot open throws here. The exception is swallowed and the clip is
        // skipped, leaving clipIndex unchanged.
        try {
            videoClip = new SVVideoClip(filePath);
        } catch (Exception e) {
        }
        if (videoClip != null) {
            if (mute) {
                videoClip.setMute(true);
            }

            // Every inserted clip replaces these, so after several inserts they describe the last
            // one.
            width = videoClip.getWidth();
            height = videoClip.getHeight();

            rotation = videoClip.getRotate();

            session.insertClip(clipIndex, videoClip);
            clipIndex++;
        }
    }

    public void insertTrimmedClip(String filePath, boolean mute, long clipStartPos, long clipEndPos) {
        Logger2.logVerbose(TAG, "insertVideoClip filePath " + filePath);

        SVVideoClip videoClip = null;
        try {
            videoClip = new SVVideoClip(filePath);
        } catch (Exception e) {
        }
        if (videoClip != null) {
            if (mute) {
                videoClip.setMute(true);
            }

            SVTimeRange srcRange = new SVTimeRange(clipStartPos, clipEndPos);
            videoClip.setTimeRange(srcRange);

            width = videoClip.getWidth();
            height = videoClip.getHeight();

            rotation = videoClip.getRotate();

            session.insertClip(clipIndex, videoClip);
            clipIndex++;
        }
    }

    public long getDuration() {
        // Returns 0 without a session. playFullVideo and playRange use this same value as their
        // upper bound.
        if (session != null) {
            return session.getVideoDuration();
        }
        return 0;
    }

    public void playFullVideo() {
        long endTime = session.getVideoDuration();
        playRange(0, endTime);
    }

    public void playRange(long startTime, long endTime) {
        long duration = session.getVideoDuration();
        Logger2.logVerbose(TAG, "playVideo duration: " + duration + ", startTime: " + startTime + ", endTime: " + endTime);

        // Clamps into [0, duration]: with a duration of 5000, playRange(-100, 9000) plays 0 to
        // 5000. A start after the end is only logged and is still passed on.
        if (startTime < 0) {
            startTime = 0;
        }
        if (endTime > duration) {
            endTime = duration;
        }
        if (startTime > endTime) {
            Logger2.logVerbose(TAG, "playVideo startTime > endTime");
        }
        SVTimeRange range = new SVTimeRange(startTime, endTime);
        ensureVideoConfig();
        // The flags change only if play does not throw. A failure is logged and the flags keep
        // their old values.
        try {
            session.play(videoConfig, range, true);
            playing = true;
            paused = false;
        } catch (Exception e) {
            Logger2.logWarn(TAG, e.toString());
        }
    }

    public void playClip(long startTime, long endTime) {
        if (startTime < 0) {
            startTime = 0;
        }
        if (startTime > endTime) {
            Logger2.logVerbose(TAG, "playVideo startTime > endTime");
        }

        SVTimeRange range = new SVTimeRange(startTime, endTime);
        Logger2.logVerbose(TAG, "playVideo duration: " + ", startTime: " + startTime + ", endTime: " + endTime);
        // Unlike playRange, this writes the range into the first clip's own time range, which
        // changes that clip for later plays and export. The session then plays with no range, and
        // endTime is not clamped to the duration.
        SVVideoClip clip = session.getClip(1);
        if (clip != null) {
            clip.setTimeRange(range);
            ensureVideoConfig();
            try {
                session.play(videoConfig, null, true);
                playing = true;
                paused = false;
            } catch (Exception e) {
                Logger2.logWarn(TAG, e.toString());
            }
        }
    }

    private boolean ensureVideoConfig() {
        // Built only once, so clips inserted later do not refresh its size. A 1080x1920 clip with
        // rotation 90 gets width 1920 and height 1080. Bitrate is width times height times
        // RecordConfig.minClipSeconds. Always returns true.
        if (videoConfig == null) {
            videoConfig = new SVVideoConfiguration();
            videoConfig.setVideoResolution(SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized);
            if (rotation == 90 || rotation == 270) {
                videoConfig.setVideoHeight(getWidth());
                videoConfig.setVideoWidth(getHeight());
            } else {
                videoConfig.setVideoHeight(getHeight());
                videoConfig.setVideoWidth(getWidth());
            }
            videoConfig.setMuxType(SVVideoConfiguration.MuxType.COPY);
            videoConfig.setVideoBitRate(getHeight() * getWidth() * RecordConfig.minClipSeconds);
        }
        return true;
    }

    public void applyFilter(SVFilterInfo filterInfo) {
        // Covers positions 1 through the current count, so this loop does not reach clips inserted
        // later.
        int clipCount = session.getClipsCount();
        for (int i = 1; i <= clipCount; i++) {
            session.setFilter(i, filterInfo);
        }
    }

    public void setOriginalVolume(float volume) {
        session.setOriginalVolume(volume);
    }

    public void setMusicVolume(float volume) {
        session.setBackgroundMusicVolume(volume);
    }

    public void setBackgroundMusic(String musicFile, int musicStatrStartPos, int musciEndPos) {
        SVTimeRange timeRange = new SVTimeRange(musicStatrStartPos, musciEndPos);

        SVAudioInfo audioInfo = new SVAudioInfo(musicFile, timeRange);
        session.setBackgroundMusic(audioInfo);
    }

    public void exportVideo(String video_out_path, String video_bg_image, OnMuxerListener export_video_handler) {

        try {
            // Only frames above 921600 pixels are rescaled, so exactly 1280x720 passes untouched.
            // Otherwise videoConfig goes out as it stands: the one built by an earlier play, or
            // null if nothing was played.
            if (exceedsPixelLimit(width, height)) {
                if (videoConfig == null) {
                    videoConfig = new SVVideoConfiguration();
                    videoConfig.setVideoResolution(SVVideoConfiguration.VideoResolution.DisplayResolutionCustomized);
                }

                // scaleSize already swaps sides for rotation, so size[0] is the output width.
                // These settings overwrite any playback config, setting NORMAL mux and 30 fps.
                int[] size = VideoEditor.scaleSize(width, height, rotation);

                videoConfig.setVideoHeight(size[1]);
                videoConfig.setVideoWidth(size[0]);

                videoConfig.setFps(SVVideoConfiguration.FPS.FPS30);

                videoConfig.setMuxType(SVVideoConfiguration.MuxType.NORMAL);

                videoConfig.setVideoBitRate(size[1] * size[0] * RecordConfig.minClipSeconds);
            }

            session.export(video_out_path, video_bg_image, videoConfig, export_video_handler);
        } catch (Exception e) {
            Logger2.logWarn(TAG, e.toString());
            // Told as the engine tells an export that cannot start: onComplete(false) on the main thread.
            BrivaNo.callback(() -> {
                export_video_handler.onComplete(false);
                return null;
            });
        }

    }


    public boolean exceedsPixelLimit(int w, int h) {
        // Rotation does not change the product. The test is strictly greater than.
        int pixels = w * h;
        int max = 1280 * 720;//921600

        return (pixels > max);
    }

    // Swaps width and height for rotated video, then scales down to about 1280x720 pixels keeping the aspect ratio.
    public static int[] scaleSize(int w, int h, int rotate) {
        if (rotate == 90 || rotate == 270) {
            int temp = w;
            w = h;
            h = temp;
        }

        int[] size = new int[2];
        int pixels = w * h;
        int dpiPixels = 1280 * 720;//921600

        // Uses >=, unlike exceedsPixelLimit, so exactly 921600 pixels also enters this branch,
        // where sq is 1 and nothing changes.
        if (pixels >= dpiPixels) {
            // Dividing both sides by the square root of the pixel ratio keeps the aspect ratio:
            // 1920x1080 gives sq 1.5 and 1280x720, and rotated it gives 720x1280. The cast
            // truncates, so results can fall a pixel short.
            float sq = (float) Math.sqrt(1.0 * w * h / 720.0 / 1280.0);
            w = (int) (w / sq);
            h = (int) (h / sq);
        }

        size[0] = w;
        size[1] = h;

        return size;
    }

}

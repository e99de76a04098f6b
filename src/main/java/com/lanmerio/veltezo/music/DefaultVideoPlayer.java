/*
 * Drives a QkmPlayerView through PlayerAdapter and tracks load and play intent with flags. A
 * start() before preparation only records playWanted; onPrepared then calls start() again so
 * playback actually begins. Each successful load schedules message 1 after 1500 ms, which reissues
 * the video path if the player is still unprepared, and onPrepared cancels that message. Player
 * events are forwarded to the registered listeners, and some are also posted on EventBus; errors,
 * connection timings and stall times are sent as immediate reports. release() cannot be undone: it
 * drops the adapter and handler and sets released, so start() and the retry do nothing afterwards.
 */
package com.lanmerio.veltezo.music;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cydarex.media.player.QkmPlayData;
import com.cydarex.media.player.QkmPlayerView;
import com.cydarex.media.player.utils.IQkmPlayer;
import com.lanmerio.ypbasemodule.report.ReportCmd162;
import com.lanmerio.ypbasemodule.report.ReportCmd163;
import com.lanmerio.ypbasemodule.report.ReportCmd164;
import com.lanmerio.ypbasemodule.util.AppUtils2;
import com.lanmerio.ypcommondefinemodule.base.LabelProvider;
import com.lanmerio.ypcommondefinemodule.enums.PresenterType;
import com.lanmerio.ypcommondefinemodule.event.player.PlayerBufferingEvent;
import com.lanmerio.ypcommondefinemodule.event.player.PlayerStartPlayEvent;
import com.lanmerio.ypcommondefinemodule.event.player.SeekCompleteEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.Logger2;

import de.greenrobot.event.EventBus;

public class DefaultVideoPlayer implements VideoPlayerController, PlayerEventListener {
    private static final String TAG = DefaultVideoPlayer.class.getSimpleName();

    private PlayerAdapter playerAdapter;

    private String videoUrl;
    private String videoName;
    private String videoId;
    private String videoSource;
    private String videoType;
    private String netType;
    private String netOperator;

    /**
     * Filled from the play data callback and included in every later report.
     */
    private String connectIp;
    /**
     * Set only after loadVideo actually issues a load. It is cleared by reset, so the next start()
     * loads again.
     */
    private boolean loadStarted = false;
    /**
     * Records that start() was requested. It lets onPrepared begin playback and makes isPlaying
     * report true before the player is ready.
     */
    private boolean playWanted = false;
    private boolean prepared = false;
    private int completeCount = 0;
    private boolean released = false;

    private PlayStartListener playStartListener;
    private PreparedListener prepareListener;
    private CompletionListener completionListener;
    private TimeoutListener timeoutListener;
    private CatonListener catonListener;
    private VideoSizeListener videoSizeListener;
    private RenderingStartListener renderingListener;
    private BufferingListener bufferingListener;
    private SeekCompleteListener seekListener;
    private ErrorListener errorListener;
    private VideoStartListener videoStartListener;

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The retry fires at most once per load, because this branch does not schedule
                    // another message. If reset() has cleared loadStarted in the meantime, the
                    // pending message does nothing.
                    if (loadStarted && !prepared && !released) {
                        if (playerAdapter != null) {
                            if (isValidUrl(videoUrl)) {
                                playerAdapter.setVideoPath(videoUrl);
                            }
                        }
                        logMessage("LoadVideo again, path: " + videoName);
                    }
                    break;
            }
        }
    };

    @Override
    public void initPlayer(QkmPlayerView player, boolean loop) {
        playerAdapter = new PlayerAdapter();
        playerAdapter.setListener(this);
        // The cache path starts empty here; setCachePath can set one later.
        playerAdapter.init(player, "", IQkmPlayer.PlayerType.IJK_MEDIA_PLAYER, IQkmPlayer.RenderType.RENDER_TEXTUREVIEW, IQkmPlayer.AspectRatio.AR_ASPECT_FIT_PARENT, loop);

        LabelProvider labelProvider = (LabelProvider) AppContext.getManager().getPresenter(PresenterType.kHLTNetWorkState);
        // If the presenter is missing, netType and netOperator stay null and the reports carry
        // null values.
        if (null != labelProvider) {
            netType = labelProvider.getPublicIpAddress();
            netOperator = labelProvider.getLocalIpAddress();
        }
    }

    private void logMessage(String msg) {
        Logger2.logVerbose(TAG, this.toString() + " " + msg);
    }

    @Override
    public void start() {
        if (released || playerAdapter == null) {
            return;
        }
        // Example: on a new player, start() calls loadVideo(-1), prepared is still false, and only
        // playWanted becomes true. onPrepared later sees playWanted and calls start(), which now
        // reaches the adapter.
        if (!loadStarted) {
            loadVideo(-1);
        }
        if (prepared) {
            playerAdapter.start();
            logMessage("startVideo path: " + videoName);
        }
        playWanted = true;
    }

    private void loadVideo(long seekPos) {
        // If there is no network or the URL has no host, loadStarted stays false, so a later
        // start() tries the load again.
        if (isNetworkAvailable() && playerAdapter != null && isValidUrl(videoUrl)) {
            // A seekPos of zero or below loads from the beginning; a positive value preloads from
            // that position.
            if (seekPos <= 0) {
                playerAdapter.setVideoPath(videoUrl);
                logMessage("LoadVideo path: " + videoName);
            } else {
                playerAdapter.preload(videoUrl, seekPos);
                logMessage("LoadVideo Preload path: " + videoName);
            }
            if (handler != null) {
                handler.sendEmptyMessageDelayed(1, 1500);
            }
            loadStarted = true;
        }
    }

    @Override
    public void pause() {
        // The call reaches the adapter only if start() was requested; otherwise pause() just
        // clears the flag.
        if (playWanted) {
            if (playerAdapter != null) {
                playerAdapter.pause();
            }
            logMessage("pause path: " + videoName);
        }
        playWanted = false;
    }

    /**
     * Does not remove a pending retry message. Clearing loadStarted is what stops that message
     * from reloading.
     */
    public void reset() {
        if (playerAdapter != null) {
            playerAdapter.reset();
        }
        loadStarted = false;
        playWanted = false;
        prepared = false;
    }

    /**
     * 释放当前资源
     */
    @Override
    public void release() {
        // The adapter is paused but not reset. Once both references are nulled, every later call
        // that needs them does nothing.
        if (playerAdapter != null) {
            playerAdapter.pause();
            playerAdapter = null;
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler = null;
        }
        released = true;
        clearListeners();
    }

    @Override
    public long getCurrentPosition() {
        long value = 0;
        if (playerAdapter != null) {
            value = playerAdapter.getCurrentPos();
        }
        return value;
    }

    @Override
    public long getDuration() {
        long value = 0;
        if (playerAdapter != null) {
            value = playerAdapter.getDuration();
        }
        return value;
    }

    @Override
    public void setCachePath(String path) {
        //设置视频缓存路径
        if (playerAdapter != null) {
            playerAdapter.setCachePath(path);
        }
    }

    @Override
    public void seekTo(long pos) {
        if (playerAdapter != null) {
            playerAdapter.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        boolean isOn = false;
        if (playerAdapter != null) {
            // Also reports true when start() was requested but the video is not yet prepared.
            isOn = playerAdapter.isPlaying() || playWanted;
        }
        return isOn;
    }

    @Override
    public void loadVideoUrl(String videoUrl) {
        // The URL is stored even when the load is skipped, so a later start() can load it.
        this.videoUrl = videoUrl;
        loadVideo(-1);
    }

    /**
     * 设置视频的ID 信息
     *
     * @param vid     视频ID
     * @param source  视频来源
     * @param vSource 视频类型
     */
    @Override
    public void setVideoInfo(String vid, String source, String vSource) {
        videoId = vid;
        videoSource = source;
        videoType = vSource;
    }

    @Override
    public void preload(String videoUrl, long seekPos) {
        this.videoUrl = videoUrl;
        loadVideo(seekPos);
    }

    @Override
    public void setVideoName(String name) {
        videoName = name;
        if (playerAdapter != null) {
            playerAdapter.setVideoName(name);
        }
    }

    @Override
    public void enableMediaCodec(boolean enable) {
        if (playerAdapter != null) {
            playerAdapter.enableMediaCodec(enable);
        }
    }

    private void clearListeners() {
        playStartListener = null;
        prepareListener = null;
        completionListener = null;
        timeoutListener = null;
        catonListener = null;
        videoSizeListener = null;
        renderingListener = null;
        bufferingListener = null;
        seekListener = null;
        errorListener = null;
        videoStartListener = null;
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setRenderingStartListener(RenderingStartListener listener) {
        this.renderingListener = listener;
    }

    @Override
    public void setBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setSeekCompleteListener(SeekCompleteListener seekListener) {
        this.seekListener = seekListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    private boolean isNetworkAvailable() {
        String netType = AppUtils2.getNetworkType(AppContext.getManager().getStartActivityContext());
        // An empty network type or "0" is treated as no network, which blocks loading.
        return !TextUtils.isEmpty(netType) && !"0".equals(netType);
    }

    @Override
    public void onPlayStart() {
        if (playStartListener != null) {
            playStartListener.onPlayStart();
        }

        EventBus.getDefault().post(new PlayerStartPlayEvent(videoUrl));
    }

    @Override
    public void onPrepared() {
        if (prepareListener != null) {
            prepareListener.onPrepared();
        }
        // prepared must be set before the start() call below, otherwise start() would only record
        // intent again instead of starting the adapter.
        prepared = true;
        logMessage("video onPrepared path: " + videoName);
        if (playWanted) {
            start();
        }
        // The load succeeded, so the pending retry is cancelled.
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    @Override
    public void onCompletion() {
        // pause() already clears playWanted when it was set; the explicit reset also covers the
        // case where it was not.
        pause();
        playWanted = false;
        if (completionListener != null) {
            completionListener.onCompletion();
        }
        completeCount++;
    }

    @Override
    public void onTimeout() {
        if (timeoutListener != null) {
            timeoutListener.onTimeout();
        }
    }

    @Override
    public void onCatonStart() {
        if (catonListener != null) {
            catonListener.onCatonStart();
        }
    }

    @Override
    public void onCatonEnd() {
        if (catonListener != null) {
            catonListener.onCatonEnd();
        }
    }

    @Override
    public void onRenderingStart() {
        if (renderingListener != null) {
            renderingListener.onRenderingStart();
        }
        logMessage("onMediaInfoRenderingStart path: " + videoName);
    }

    @Override
    public void onBufferingStart() {
        if (bufferingListener != null) {
            bufferingListener.onBufferingStart();
        }

        EventBus.getDefault().post(new PlayerBufferingEvent(videoUrl, PlayerBufferingEvent.BufferingState.BUFFERING_START));
    }

    @Override
    public void onBufferingUpdate() {
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate();
        }

        EventBus.getDefault().post(new PlayerBufferingEvent(videoUrl, PlayerBufferingEvent.BufferingState.BUFFERING_UPDATE));
    }

    @Override
    public void onBufferingEnd() {
        if (bufferingListener != null) {
            bufferingListener.onBufferingEnd();
        }

        EventBus.getDefault().post(new PlayerBufferingEvent(videoUrl, PlayerBufferingEvent.BufferingState.BUFFERING_END));

    }

    @Override
    public void onSeekComplete() {
        if (seekListener != null) {
            seekListener.onSeekComplete();
        }

        EventBus.getDefault().post(new SeekCompleteEvent(videoUrl));
    }

    @Override
    public void onVideoStart() {
        if (videoStartListener != null) {
            videoStartListener.onVideoStart();
        }
    }

    @Override
    public void onError(int what, int extra) {
        // For this error code, the player is reset and reloaded from the start. start() then only
        // sets playWanted, and playback resumes in onPrepared. The listener and the error report
        // below still run for every code, including this one.
        if (what == 28) {//播放错误，直接重新开始播
            reset();
            loadVideo(-1);
            start();
            logMessage("onMediaError path: " + videoName);
        }
        if (errorListener != null) {
            errorListener.onError(what, extra);
        }
        //上传日志（立即）
        ReportCmd164 cmd164 = new ReportCmd164(videoUrl, netType, netOperator, connectIp);
        cmd164.error_code = what + "";
        cmd164.detail_code = extra + "";
        cmd164.reportImmediatelly();
    }

    @Override
    public void onPlayData(QkmPlayData data) {
        if (data != null) {
            // connectIp is stored before the report is built, so this report and later error and
            // stall reports carry it.
            connectIp = data.mConnectIpAddr;
            ReportCmd162 cmd162 = new ReportCmd162(videoUrl, netType, netOperator, connectIp);
            cmd162.dns_cost = data.mDnsParser.mCost1 + "";
            cmd162.connect_cost = data.mConnect.mCost1 + "";
            cmd162.first_pkg_rcv_cost = data.mFirstPkgRcv.mCost1 + "";
            cmd162.first_vid_rcv_cost = data.mFirstVidRcv.mCost1 + "";
            cmd162.first_vid_render_cost = data.mFirstVidRender.mCost1 + "";
            cmd162.reportImmediatelly();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        if (videoSizeListener != null) {
            videoSizeListener.onVideoSizeChanged(width, height, sarNum, sarDen);
        }
    }

    @Override
    public void reportCaton(int time) {
        //上传日志（立即）
        ReportCmd163 cmd163 = new ReportCmd163(videoUrl, netType, netOperator, connectIp);
        cmd163.caton_cost = time + "";
        cmd163.reportImmediatelly();
    }

    private boolean isValidUrl(String url) {
        // A URL counts as valid only when extractHost finds a non-empty host.
        return !TextUtils.isEmpty(extractHost(url));
    }
    String protocolSeparator = "://";
    //取出 url 中 "://" 与其后第一个 "/" 之间的 host
    private String extractHost(String url) {
        if (url == null || url.isEmpty() || "".equals(url)) {
            return null;
        }
        int pLength = protocolSeparator.length();
        int startIndex = url.indexOf(protocolSeparator);
        if (startIndex > 0) {
            String pathStr = url.substring(startIndex + pLength);
            int endIndex = pathStr.indexOf("/");
            if (endIndex > 0) {
                return pathStr.substring(0, endIndex);
            }
        }
        return null;
    }
}

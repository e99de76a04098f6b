/*
 * Lets the user pick a fixed-length slice of a song by dragging a button along a strip. The
 * button's left margin maps to a start time, the strip's highlighted window follows the button,
 * and a background player loops the chosen slice. setMusicInfo sets the geometry and durations and
 * starts playback. Touch moves update startTime and endTime live, while lifting the finger commits
 * them to lastStartTime and lastEndTime, the bounds that the 100 ms polling loop enforces. Confirm
 * reports the range and then signals done, and detaching stops the loop and destroys the player.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.music.BackgroundMusicPlayer;

/**
 * 剪切音乐的layout
 */

public class CutMusicLLayout extends BaseChooser {
    DrawRangeView rangeView;
    TextView titleView;
    TextView startTimeView;
    TextView endTimeView;
    ImageView musicBtn;
    TextView confirmView;
    Bitmap bitmap;
    int totalWidth;
    int totalDuration;
    int clipDuration;
    int startTime;
    int endTime;
    /**
     * Button width in pixels. The button is centred over the highlighted window, so the button
     * margin and the window start always differ by (rangeWidth - btnWidth) / 2.
     */
    int btnWidth = (int) getResources().getDimension(R.dimen.iv_music_btn_width);
    int rangeWidth;
    /**
     * Range committed to the player. The polling loop keeps playback inside it, while startTime
     * and endTime can still change under a drag.
     */
    int lastStartTime;
    int lastEndTime;
    private BackgroundMusicPlayer musicPlayer;

    public CutMusicLLayout(Context context) {
        this(context, null);
    }

    public CutMusicLLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CutMusicLLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Must come before super.onFinishInflate, because BaseChooser reads the flag there when it
        // attaches its click listeners.
        setEnableTopClick(false);
        super.onFinishInflate();
        initViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        rangeView = (DrawRangeView) findViewById(R.id.drv_cover);
        titleView = (TextView) findViewById(R.id.tv_music_title);
        startTimeView = (TextView) findViewById(R.id.tv_start_time);
        endTimeView = (TextView) findViewById(R.id.tv_end_time);
        musicBtn = (ImageView) findViewById(R.id.iv_music_btn);
        if (null != musicBtn) {
            musicBtn.setOnTouchListener(new View.OnTouchListener() {
                float startX;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // startX is the finger position inside the button at press. On each move, the
                    // button's current x plus the finger's travel gives the new margin, which is
                    // clamped before the window and times are updated. Returning true keeps move
                    // and up events coming to this listener.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startX = event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE){
                        int left = (int) (musicBtn.getX() + event.getX() - startX);
                        left = updateBtnMargin(left);
                        setDrawRangeViewRange(left);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        commitSeekPosition();
                    }
                    return true;
                }
            });
        }

        confirmView = (TextView) findViewById(R.id.tv_confirm);
        if (null != confirmView) {
            confirmView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the range as of the last move; it differs from the committed loop
                    // range only while a finger is still down.
                    if (effectChangeListener != null) {
                        effectChangeListener.onRangeChanged(startTime, endTime);
                    }
                    if (sureOrCancelListener != null) {
                        sureOrCancelListener.onDone();
                    }
                }
            });
        }
    }

    EffectListener effectChangeListener;

    public void setmOnEffectChangeListener(EffectListener effectChangeListener) {
        this.effectChangeListener = effectChangeListener;
    }

    public void setMusicInfo(int rangeViewWidth, int startTime, int totalDuration, int clipDuration, String title, String path) {
        // A clip longer than the song is cut to the whole song, so the window is never wider than
        // the strip.
        if (clipDuration > totalDuration) {
            clipDuration = totalDuration;
        }
        totalWidth = rangeViewWidth;
        this.totalDuration = totalDuration;
        this.clipDuration = clipDuration;
        this.startTime = startTime;
        this.endTime = this.startTime + this.clipDuration;

        if (null != titleView) {
            titleView.setText(title);
        }
        // Window width is the clip's share of the strip: a 60000 ms song, a 15000 ms clip and a
        // 600 px strip give 150 px.
        rangeWidth = (int) (clipDuration * 1.0 / totalDuration * rangeViewWidth);
        int left = timeToOffset(startTime);
        updateBtnMargin(left);
        setDrawRangeViewRange(left);
        setAndPlayMusic(path);
    }

    private int timeToOffset(int time) {
        // Converts a time to a button margin: with the numbers above and a 40 px button, 20000 ms
        // maps to 200 + (150 - 40) / 2 = 255.
        return (int) (time * 1.0 / totalDuration * totalWidth) + (rangeWidth - btnWidth) / 2;
    }

    private void setAndPlayMusic(String path) {
        lastStartTime = startTime;
        lastEndTime = endTime;
        musicPlayer = BackgroundMusicPlayer.getInstance();
        if (null != musicPlayer) {
            musicPlayer.play(path);
            // A start of zero needs no seek, so only a positive start moves the playhead.
            if (lastStartTime > 0){
                musicPlayer.seekTo(lastStartTime);
            }
        }
        // Starts the polling loop, which reposts itself every 100 ms until releasePlayer removes
        // it.
        postDelayed(progressRunnable, 100);
    }

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != musicPlayer) {
                int pos = musicPlayer.getCurrentPosition();
                // Loops the committed slice: with a range of 20000 to 35000 ms, a position of
                // 35080 seeks back to 20000. A position before the start jumps the same way.
                if ((pos < lastStartTime || pos > lastEndTime)) {
                    if (null != musicPlayer) {
                        musicPlayer.seekTo(lastStartTime);
                    }
                }
            }
            postDelayed(this, 100);
        }
    };

    private int updateBtnMargin(int left) {
        // Clamps the margin so the window stays inside the strip. With a 600 px strip, a 150 px
        // window and a 40 px button, margins run from 55 to 600 - 95 = 505, and 505 puts the
        // window at 450 to 600. musicBtn must sit directly in a LinearLayout, because its params
        // are cast to that type.
        int minLeft = (rangeWidth - btnWidth) / 2;
        int maxLeft = totalWidth - (rangeWidth + btnWidth) / 2;
        if (left < minLeft) {
            left = minLeft;
        } else if (maxLeft < left) {
            left = maxLeft;
        }
        LinearLayout.LayoutParams params = (LayoutParams) musicBtn.getLayoutParams();
        params.leftMargin = left;
        musicBtn.setLayoutParams(params);
        return params.leftMargin;
    }

    private void setDrawRangeViewRange(int left) {
        // Removes the centring offset, then maps pixels back to time: margin 255 gives window
        // start 200, startTime 200 / 600 * 60000 = 20000 and endTime 35000.
        int startLeft = left - (rangeWidth - btnWidth) / 2;
        rangeView.setRange(startLeft, rangeWidth);
        startTime = (int) (startLeft * 1.0 / totalWidth * totalDuration);
        endTime = startTime + clipDuration;
        if (null != startTimeView) {
            startTimeView.setText(formatTime(startTime));
        }
        if (null != endTimeView) {
            endTimeView.setText(formatTime(endTime));
        }
    }

    private void commitSeekPosition() {
        // Seeks only when the range actually moved, so a tap without a drag leaves playback where
        // it is.
        if (lastStartTime != startTime || lastEndTime != endTime) {
            lastStartTime = startTime;
            lastEndTime = endTime;
            if (null != musicPlayer) {
                musicPlayer.seekTo(startTime);
            }
        }
    }

    private String formatTime(int millis) {
        // Formats whole minutes and zero-padded seconds: 65000 ms gives 1:05, and minutes are not
        // capped at 59.
        int second = millis / 1000;
        int minute = second / 60;
        second = second % 60;
        return minute + ":" + (second < 10 ? "0" : "") + second;
    }

    public void setCoverBitmap(int resId) {
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        if (null != rangeView) {
            rangeView.setBitmap(bitmap);
        }
    }


    private void releasePlayer(){
        // Stops the polling loop so it no longer calls into the player once the player is
        // destroyed.
        removeCallbacks(progressRunnable);
        if (null != musicPlayer) {
            musicPlayer.pause();
            musicPlayer.destroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releasePlayer();
    }

    //暂停播放背景音乐
    public void pausePlayer(){
        // The polling loop keeps running while paused and seeks only if the paused position lies
        // outside the committed range.
        if (null != musicPlayer) {
            musicPlayer.pause();
        }
    }

    //恢复播放
    public void resumePlayer(){
        if (null != musicPlayer) {
            musicPlayer.start();
        }
    }
}

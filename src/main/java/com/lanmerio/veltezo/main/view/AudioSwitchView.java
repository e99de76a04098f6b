/*
 * Shows a volume seek-bar panel that reacts to the hardware volume keys by moving the music stream
 * up or down one step. Each key press reads the current stream state from AudioManager, applies
 * the clamped step, and mirrors the new level on the seek bar. The press also posts a
 * ChangeVolumeEvent on EventBus and restarts a one-second timer that hides the panel again. The
 * fields captured at construction only seed the seek bar. A failure during a key press is reported
 * through MobclickAgent instead of being thrown.
 */
package com.lanmerio.veltezo.main.view;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.event.ChangeVolumeEvent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

public class AudioSwitchView extends LinearLayout {
    @BindView(R.id.anvd_seekbar)
    SeekBar anvdSeekbar;
    @BindView(R.id.anvd_lin_seekbar)
    LinearLayout anvdLinSeekbar;

    /**
     * Obtained in initAudio before initView runs, because initView sizes the seek bar from the
     * volumes read through it.
     */
    private AudioManager audioManager;
    /**
     * Snapshot taken at construction that is used only to set the seek bar's range; volumeUp and
     * volumeDown use locals of the same name that shadow these fields.
     */
    private int maxVolume;
    private int currentVolume;


    /**
     * Message 1 hides the panel. Each volume key removes any pending 1 and re-posts it with a 1000
     * ms delay, so the panel disappears one second after the last press, not after the first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (anvdLinSeekbar != null) {
                        anvdLinSeekbar.setVisibility(GONE);
                    }
                    break;
            }
        }
    };

    public AudioSwitchView(Context context) {
        super(context);

        // Both constructors run the same setup, so inflation from XML and creation in code give
        // the same panel.
        initAudio();
    }

    public AudioSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAudio();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the two volume keys are consumed by returning true; every other key falls through
        // to the LinearLayout default.
        boolean handle = false;
        // Handle keys
        if (KeyEvent.KEYCODE_VOLUME_DOWN == keyCode) {
            handle = true;
            volumeDown();
        } else if (KeyEvent.KEYCODE_VOLUME_UP == keyCode) {
            handle = true;
            volumeUp();
        }


        if (!handle) {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    private void initAudio() {
        // The audio service is taken from AppContext's top context rather than from this view's
        // own context.
        Context context = AppContext.getManager().getTopContext();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Must run after the volumes are read, since the seek bar max and progress come from them.
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_audio_switch, null);
        addView(view);
        // Binding happens after addView so the seek bar ids are found among this view's new
        // children.
        ButterKnife.bind(this);
        anvdSeekbar.setMax(maxVolume);
        anvdSeekbar.setProgress(currentVolume);
        // The panel starts hidden and only appears when a volume key is pressed.
        anvdLinSeekbar.setVisibility(GONE);
    }

    private void volumeUp() {
        try {
            anvdLinSeekbar.setVisibility(VISIBLE);
            // Cancels the pending hide so the one-second countdown restarts from this press.
            handler.removeMessages(1);

            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Step is a tenth of the maximum, using integer division: a maximum of 15 gives a step
            // of 1, and any maximum below 10 is raised to a step of 1 so the volume still moves.
            int onceAdd = Math.max(1, maxVolume / 10); //放大系数, 每次增加的音量
            // Example with a maximum of 30 (step 3): current 29 becomes 32 and is clamped to 30.
            // At the maximum the level is left as is, but it is still written, shown and posted.
            if (currentVolume < maxVolume) {
                currentVolume = currentVolume + onceAdd;
                if (currentVolume > maxVolume) {
                    currentVolume = maxVolume;
                }
            }
            // Flags of 0 set the level without asking the system to show its own volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            anvdSeekbar.setProgress(currentVolume);

            handler.sendEmptyMessageDelayed(1, 1000);

            // The event carries the new level, the stream maximum and true.
            EventBus.getDefault().post(new ChangeVolumeEvent(currentVolume, maxVolume, true));
        } catch (Exception e) {
            // Any exception in the step ends it early and is reported with the view's context when
            // that context is available.
            SoftReference<Context> contextSoftReference = new SoftReference<>(getContext());
            Context mContext = contextSoftReference.get();
            if (mContext != null) {
                MobclickAgent.reportError(mContext, "dealVolumePlus exception:" + e.toString());
            }
        }
    }

    private void volumeDown() {
        try {
            anvdLinSeekbar.setVisibility(VISIBLE);
            handler.removeMessages(1);

            // Re-read on every press so changes made elsewhere, for example by the system, are the
            // starting point.
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Uses the same step as volumeUp. With a maximum of 15 the step is 1, so 1 goes to 0
            // and a level of 0 stays at 0.
            int onceAdd = Math.max(1, maxVolume / 10); //放大系数, 每次减小的音量
            // At 0 the level is unchanged but is still written to the stream, shown and posted, as
            // in volumeUp.
            if (currentVolume > 0) {
                currentVolume = currentVolume - onceAdd;
                if (currentVolume < 0) {
                    currentVolume = 0;
                }
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            anvdSeekbar.setProgress(currentVolume);

            handler.sendEmptyMessageDelayed(1, 1000);

            EventBus.getDefault().post(new ChangeVolumeEvent(currentVolume, maxVolume, true));
        } catch (Exception e) {
            SoftReference<Context> contextSoftReference = new SoftReference<>(getContext());
            Context mContext = contextSoftReference.get();
            if (mContext != null) {
                MobclickAgent.reportError(mContext, "dealVolumeMinus exception:" + e.toString());
            }
        }
    }
}

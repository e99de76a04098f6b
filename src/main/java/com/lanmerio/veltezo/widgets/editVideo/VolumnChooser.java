/*
 * Two-bar volume panel: the old-music bar is tagged AUDIO_MIX and the new-music bar
 * AUDIO_MIX_BACKGROUND. Each bar starts from its last saved level (100 if none) and reports
 * changes through a shared EffectInfo, and enabled bars are saved to preferences on every change.
 * Disabling a bar greys it out and zeroes it without reporting or saving, while enabling restores
 * the saved level. The confirm text works on touch rather than click, and old-music changes also
 * post a VolumeChangeEvent on EventBus.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.app.YPApp;
import com.lanmerio.veltezo.event.VolumeChangeEvent;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import de.greenrobot.event.EventBus;

public class VolumnChooser extends BaseChooser{
    private static final String TAG = VolumnChooser.class.getSimpleName();
    private LinearLayout volumeLayout;
    public EffectListener effectChangeListener;
    private int musicWeight;

    private SeekBar oldMusicSeekBar;
    private SeekBar newMusicSeekBar;
    private TextView confirmView;

    private EffectInfo effectInfo = new EffectInfo();

    public VolumnChooser(Context context) {
        this(context, null);
    }

    public VolumnChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumnChooser(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews(){
        volumeLayout = (LinearLayout)findViewById(R.id.ll_edit_volumn);
        confirmView = (TextView)findViewById(R.id.tv_confirm);
        oldMusicSeekBar = (SeekBar) findViewById(R.id.seekbar_edit_old_music);
        oldMusicSeekBar.setMax(100);
        // Progress is restored before the listener is attached, so the restored value is neither
        // reported nor written back.
        oldMusicSeekBar.setProgress(getLastOldMusicWeight());
        oldMusicSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(UIEditorPage.AUDIO_MIX));

        newMusicSeekBar = (SeekBar) findViewById(R.id.seekbar_edit_new_music);
        newMusicSeekBar.setMax(100);
        newMusicSeekBar.setProgress(getLastNewMusicWeight());
        newMusicSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(UIEditorPage.AUDIO_MIX_BACKGROUND));

        // A click on this row falls into BaseChooser.onClick's default branch and is consumed with
        // no effect.
        volumeLayout.setOnClickListener(this);
        confirmView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // Press dims the text to 0.7 alpha as feedback; release restores full alpha and
                // ends the panel. Returning true claims the whole gesture, so no separate click is
                // generated.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    confirmView.setAlpha(0.7f);
                } else if (e.getAction() == MotionEvent.ACTION_UP) {
                    confirmView.setAlpha(1.0F);
                    if (null != sureOrCancelListener) {
                        sureOrCancelListener.onDone();
                    }
                }
                return true;
            }
        });
    }

    //保存可用的音量设置
    public void getInstance(){
        // A bar is saved only while it is enabled, so the zero forced onto a disabled bar never
        // overwrites its stored level.
        if (null != newMusicSeekBar && null != oldMusicSeekBar){
            if (oldMusicSeekBar.isEnabled()) {
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_old_music_weight", oldMusicSeekBar.getProgress());
            }
            if (newMusicSeekBar.isEnabled()) {
                SharedPrefsHelper.putValue(YPApp.getGlobalContext(), "key_new_music_weight", newMusicSeekBar.getProgress());
            }
        }
    }
    public int getLastOldMusicWeight(){
        // The level saved by getInstance, or 100 when nothing has been stored.
        return (int) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_old_music_weight", 100);
    }
    public int getLastNewMusicWeight(){
        return (int) SharedPrefsHelper.getValue(YPApp.getGlobalContext(), "key_new_music_weight", 100);
    }

    public void setmOnEffectChangeListener(EffectListener effectChangeListener) {
        this.effectChangeListener = effectChangeListener;
    }

    private class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
        UIEditorPage page;

        public VolumeSeekListener(UIEditorPage page) {
            this.page = page;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                boolean fromUser) {
            Logger2.logVerbose(TAG, "progress"+progress);
            if (effectChangeListener != null) {
                // Disabled bars are skipped entirely, which keeps the setProgress(0) in the enable
                // setters from being reported or saved.
                if (null != seekBar && seekBar.isEnabled()) {
                    effectInfo.isAudioMixBar = true;
                    effectInfo.type = page;
                    effectInfo.musicWeight = progress;
                    musicWeight = effectInfo.musicWeight;
                    effectChangeListener.onEffectChanged(effectInfo);
                    //记录设置的值
                    getInstance();
                    // The old-music bar carries AUDIO_MIX, so only its changes post the event.
                    if (page == UIEditorPage.AUDIO_MIX) {
                        EventBus.getDefault().post(new VolumeChangeEvent());
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            
        }
        
    }

    public void setNewMusicEnabled(boolean enable){
        if (null != newMusicSeekBar) {
            if (enable) {
                // Enabling before restoring progress lets the restored level pass the enabled
                // check and be reported. setProgress triggers the callback only when the value
                // actually changes.
                setSeekBarEnabled(true, newMusicSeekBar);
                newMusicSeekBar.setAlpha(1.0F);
                newMusicSeekBar.setProgress(getLastNewMusicWeight());
            }else{
                // Disabling before zeroing means the zero is neither reported to the listener nor
                // saved.
                setSeekBarEnabled(false, newMusicSeekBar);
                newMusicSeekBar.setAlpha(0.5F);
                newMusicSeekBar.setProgress(0);
            }
        }
    }

    public void setOldMusicEnabled(boolean enable){
        if (null != oldMusicSeekBar) {
            if (enable) {
                setSeekBarEnabled(true, oldMusicSeekBar);
                oldMusicSeekBar.setAlpha(1.0F);
                oldMusicSeekBar.setProgress(getLastOldMusicWeight());
            }else{
                setSeekBarEnabled(false, oldMusicSeekBar);
                oldMusicSeekBar.setAlpha(0.5F);
                oldMusicSeekBar.setProgress(0);
            }
        }
    }
    /**
     * Turns clicks, enabled state, selected state and focus on or off together; the alpha changes
     * are left to the callers.
     */
    private void setSeekBarEnabled(boolean isEnabled, SeekBar seekBar){
        if (null != seekBar) {
            seekBar.setClickable(isEnabled);
            seekBar.setEnabled(isEnabled);
            seekBar.setSelected(isEnabled);
            seekBar.setFocusable(isEnabled);
        }
    }
}

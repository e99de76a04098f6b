/*
 * Music picker with two volume bars. After inflation it sets up a vertical list capped at half the
 * screen height, runs MusicQueryTask on the thread pool and fills the adapter as results arrive,
 * then sets both bars to full scale. Picking a track forwards its EffectInfo stamped with
 * musicWeight, and both bars report changes through one reused EffectInfo. musicWeight starts from
 * the stored value, and getInstance writes it back, which EditUIGroup does when a panel finishes.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.lanmerio.veltezo.R;
import com.lanmerio.veltezo.adapter.LocalAudioMixAdapter;
import com.lanmerio.veltezo.widgets.recycleview.LinearLayoutManager;
import com.lanmerio.ypbasemodule.util.DeviceUtils;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;
import com.lanmerio.ypcommondefinemodule.util.Logger2;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

import java.util.ArrayList;

public class MusicChooser extends BaseChooser implements EffectFilter {
    private static final String TAG2 = MusicChooser.class.getSimpleName();
    private RecyclerView recyclerView;
    private LocalAudioMixAdapter adapter;
    private EffectInfo effectInfo = new EffectInfo();
    private MusicQueryTask audioLoader;
    private LinearLayout volumeLayout;
    private LinearLayout backgroundLayout;
    public EffectListener effectChangeListener;
    private int musicWeight;

    private SeekBar volumeSeekBar;
    private SeekBar backgroundSeekBar;

    public MusicChooser(Context context) {
        this(context, null);
    }

    public MusicChooser(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicChooser(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs the whole setup for this panel; the base class has already attached its click
        // listeners by this point.
        pause();
    }
    
    private void pause(){
        setTitle(R.string.choose_music);
        recyclerView = (RecyclerView) findViewById(R.id.recy_music);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LinearLayout.LayoutParams params = (LayoutParams) recyclerView.getLayoutParams();
        // Set before the list is laid out, so the change to the existing params object is used on
        // the first layout.
        params.height = DeviceUtils.getScreenHeight(context)/2;
        adapter = new LocalAudioMixAdapter(context);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setNestedScrollingEnabled(false);
        audioLoader = new MusicQueryTask(context);
        audioLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        audioLoader.setOnMusicLoadedListener(new MusicQueryTask.OnMusicLoadedListener() {
            // loaded persists across callbacks, so index 1 is preselected only on the first
            // delivery. Each delivery replaces the whole list and scrolls back to the top.
            boolean loaded = false;
            @Override
            public void onMusicLoaded(ArrayList<MusicQueryTask.MusicInfo> loadedList) {
                if (!loaded) {
                    loaded = true;
                    adapter.setSelectedIndex(1);
                }
                adapter.setAudioList(loadedList);
                recyclerView.scrollToPosition(0);
            }
        });


        volumeLayout = (LinearLayout)findViewById(R.id.ll_edit_volumn);
        volumeSeekBar = (SeekBar)findViewById(R.id.seekbar_edit_volumn);
        backgroundLayout = (LinearLayout)findViewById(R.id.ll_background_edit_volumn);
        backgroundSeekBar = (SeekBar)findViewById(R.id.seekbar_background_edit_volumn);

        // Until the volume bar moves, selections carry this stored weight, which is 50 when
        // nothing was saved.
        musicWeight = getMusicWeight();
        // A click on the volume row reaches BaseChooser.onClick's default branch and is consumed
        // with no effect.
        volumeLayout.setOnClickListener(this);
        destroy();
    }

    public void setSelectedMusicName(String name){
        if (null != adapter) {
            adapter.setPendingName(name);
        }
    }

    private void destroy(){
        // Progress is set before the listener is attached, so the initial value of 100 is not
        // reported as a change.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setProgress(100);
        volumeSeekBar.setOnSeekBarChangeListener(new MusicSeekListener(UIEditorPage.AUDIO_MIX));

        backgroundSeekBar.setMax(100);
        backgroundSeekBar.setProgress(100);
        backgroundSeekBar.setOnSeekBarChangeListener(new MusicSeekListener(UIEditorPage.AUDIO_MIX_BACKGROUND));

    }

    public void setVolumeVisible(boolean visible){
        volumeLayout.setVisibility(visible? View.VISIBLE : View.GONE);
    }
    public void setmOnEffectChangeListener(EffectListener effectChangeListener) {
        this.effectChangeListener = effectChangeListener;
    }

    @Override
    public boolean onEffectSelected(EffectInfo effect, int position) {
        if (effectChangeListener != null) {
            // The weight is written onto the adapter's EffectInfo only when a listener is present.
            effect.musicWeight = musicWeight;
            effectChangeListener.onEffectChanged(effect);
        }
        return true;
    }

    private class MusicSeekListener implements SeekBar.OnSeekBarChangeListener {
        /**
         * AUDIO_MIX marks the track volume bar and AUDIO_MIX_BACKGROUND the background bar; the
         * tag is copied into effectInfo.type on each change.
         */
        UIEditorPage page;

        public MusicSeekListener(UIEditorPage page) {
            this.page = page;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            Logger2.logVerbose(TAG2, "progress"+progress);
            if (effectChangeListener != null) {
                // effectInfo is a single shared object, so a listener that keeps a reference to it
                // sees later changes from either bar.
                effectInfo.isAudioMixBar = true;
                effectInfo.type = page;
                effectInfo.musicWeight = progress;
                // Only the track volume bar changes the weight that is stamped on selections and
                // saved.
                if (page == UIEditorPage.AUDIO_MIX) {
                    musicWeight = effectInfo.musicWeight;
                }
                effectChangeListener.onEffectChanged(effectInfo);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    //保存音乐音量
    public void getInstance(){
        SharedPrefsHelper.putValue(context, "key_music_weight", musicWeight);
    }

}

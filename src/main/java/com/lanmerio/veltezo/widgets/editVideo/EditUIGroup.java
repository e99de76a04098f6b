/*
 * Hosts one editing panel at a time. showPage turns a page number into a UIEditorPage, clears the
 * current child and adds that page's chooser, inflating and wiring each chooser only the first
 * time it is shown. Every chooser reports completion to this group, which removes the panel, tells
 * the effect listener the edit was dismissed and saves the music weight. Each chooser receives the
 * EffectListener only when it is created, so the listener must be set before a page is first
 * shown.
 */
package com.lanmerio.veltezo.widgets.editVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lanmerio.veltezo.R;
import com.lanmerio.ypcommondefinemodule.enums.UIEditorPage;

public class EditUIGroup extends LinearLayout implements DoneListener {
    private int currentPage;
    private Context context;
    private FilterChooser filterChooser;
    private MusicChooser musicChooser;
    private VolumnChooser volumnChooser;
    private CutMusicLLayout cutMusicLayout;
    
    public EditUIGroup(Context context) {
        this(context, null);
    }
    
    public EditUIGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public EditUIGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void showPage(int page) {
        currentPage = page;
        UIEditorPage editorPage = UIEditorPage.get(page);
        // Unknown pages fall to default without clearing, so the current panel stays in place.
        switch (editorPage) {
        case FILTER_EFFECT:
            clearChildViews();
            if (filterChooser == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflated with no parent and then kept, so later visits reuse the same chooser
                // along with its state and listener.
                filterChooser = (FilterChooser) inflater.inflate(R.layout.view_choose_filter, null);
                filterChooser.setOnSureOrCancelListener(this);
                filterChooser.setmOnEffectChangeListener(effectChangeListener);
            }
            addView(filterChooser);
            break;

        case AUDIO_MIX:
            clearChildViews();
            if (musicChooser == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                musicChooser = (MusicChooser) inflater.inflate(R.layout.view_choose_music, null);
                musicChooser.setOnSureOrCancelListener(this);
                musicChooser.setmOnEffectChangeListener(effectChangeListener);
            }
            addView(musicChooser);
            break;
        
        case VOLUMN:
            clearChildViews();
            if (volumnChooser == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                volumnChooser = (VolumnChooser) inflater.inflate(R.layout.view_choose_volumn, null);
                volumnChooser.setOnSureOrCancelListener(this);
                volumnChooser.setmOnEffectChangeListener(effectChangeListener);
            }
            addView(volumnChooser);
            break;

        case CUT_MUSIC:
            clearChildViews();
            if (cutMusicLayout == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // CutMusicLLayout stops its loop and destroys its player when detached. After it
                // is removed and shown again, it plays only once setMusicInfo is called.
                cutMusicLayout = (CutMusicLLayout) inflater.inflate(R.layout.cut_music_llayout, null);
                cutMusicLayout.setOnSureOrCancelListener(this);
                cutMusicLayout.setmOnEffectChangeListener(effectChangeListener);
                cutMusicLayout.setCoverBitmap(R.mipmap.music_cut_h);
            }
            addView(cutMusicLayout);
            break;
            
        default:
            break;
        }
    }
    
    private void clearChildViews() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }
    
    private EffectListener effectChangeListener;
    public void setOnEffectChangeListener(EffectListener effectChangeListener) {
        this.effectChangeListener = effectChangeListener; 
    }

    public MusicChooser getMusicChooser() {
        return musicChooser;
    }

    public CutMusicLLayout getCutMusicLLayout() {
        return cutMusicLayout;
    }

    @Override
    public void onDone() {
        // Removing the panel also detaches a cut-music layout, which releases its player.
        removeAllViews();
        if (effectChangeListener != null) {
            effectChangeListener.onEditDismissed();
        }
        // Stores MusicChooser's current weight under key_music_weight, where
        // BaseChooser.getMusicWeight reads it back.
        if (null != musicChooser){
            musicChooser.getInstance();
        }
    }
    public void setNewMusicEnabled(boolean enable){
        // Calls made before the volume page was first shown are dropped, because the chooser does
        // not exist yet.
        if (null != volumnChooser) {
            volumnChooser.setNewMusicEnabled(enable);
        }
    }
    public void setOldMusicEnabled(boolean enable){
        if (null != volumnChooser) {
            volumnChooser.setOldMusicEnabled(enable);
        }
    }
}

package com.lanmerio.veltezo.record.edit.a;

import android.content.Intent;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;

import java.util.List;

/**
 * Contract between the record-edit screen and whatever drives it; implementations supply the cover
 * and texture views and reflect enabled, loading and recording state.
 */
public interface RecordEditView extends ContextView {
    void setCoverEnabled(boolean enabled);

    /**
     * Whether save-to-local is checked.
     */
    boolean isSaveToLocalChecked();

    void setSaveEnabled(boolean enabled);

    void setMusicEnabled(boolean enabled);

    RoundedImageView getCoverView();

    SureTextureView getVideoView();

    void showLoading();

    void showCategories(List<CategoriesModel> modelList, String defaultCategoryId);

    /**
     * Width, height, duration and orientation arrive as plain ints alongside the thumbnail and
     * file path of the clip to preview.
     */
    void showPreview(int width, int height, int duration, int orientation, String thumb, String path);

    boolean isMuted();

    void setDescription(String desc);

    void setLocation(String desc);

    void appendLog(String log);

    void setProgressVisible(boolean visible);

    Intent getLaunchIntent();

    void setRecording(boolean recording);

    void setHint(String hint);

    void showError();
    void hideCategories();
    void setTagText(String desc);

    String getIntroduceText();

    void finishEditing();

    void onSaveClicked();

    void onCancelClicked();
    void onPlayClicked();
    void onPauseClicked();

}

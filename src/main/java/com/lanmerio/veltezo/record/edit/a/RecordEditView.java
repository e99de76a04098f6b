/*
 * Declares what the record-edit screen offers to the code that drives it: setting and reading the
 * save-to-local checkbox, showing or hiding the cut-music entry, tag tip, category list, publish
 * tip and several dialogs, and handing back its cover view, texture view, launch intent and
 * introduce text. It holds no state of its own, and each call's effect is up to the implementing
 * screen.
 */
package com.lanmerio.veltezo.record.edit.a;

import android.content.Intent;

import com.brivano.core.view.SureTextureView;
import com.lanmerio.veltezo.widgets.RoundedImageView;
import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;

import java.util.List;

/**
 * Contract between the record-edit screen and whatever drives it; implementations supply the cover
 * and texture views and show the screen's buttons, tips, dialogs and save-to-local checkbox.
 */
public interface RecordEditView extends ContextView {
    void setSaveToLocalChecked(boolean checked);

    /**
     * Whether save-to-local is checked.
     */
    boolean isSaveToLocalChecked();

    void setCutMusicVisible(boolean visible);

    void setTagTipVisible(boolean visible);

    RoundedImageView getCoverView();

    SureTextureView getVideoView();

    void toggleSaveToLocal();

    void showCategories(List<CategoriesModel> categoriesList, String tag);

    /**
     * All six values are passed straight through, so the units of the int width and times are
     * settled between the caller and the implementation.
     */
    void showCutMusicPage(int barWidth, int startTime, int musicDuration, int videoDuration, String musicName, String musicPath);

    boolean isCategoriesShowing();

    void setCoverImage(String path);

    void setTagButtonText(String tag);

    void showPublishTip(String url);

    void setCutMusicEnabled(boolean enabled);

    Intent getLaunchIntent();

    void setEditable(boolean editable);

    void setIntroduceText(String text);

    void dismissLoadingDialog();
    void hideCategories();
    void setCoverPath(String path);

    String getIntroduceText();

    void dismissDialogs();

    void finishScreen();

    void showNoNetworkDialog();
    void showDescInputDialog();
    void showPreparingDialog();

}

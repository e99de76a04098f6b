/*
 * Each method is one event the view forwards, so the implementer keeps all state; attachView hands
 * it the RecordEditView to call back. onActivityResult, onResume, onPause and onDestroy mirror the
 * activity methods, and applyEffect and updateRange carry a page's chosen effect and its left and
 * right bounds.
 */
package com.lanmerio.veltezo.record.edit.a;

import android.content.Intent;

import com.lanmerio.ypcommondefinemodule.model.CategoriesModel;
import com.lanmerio.ypcommondefinemodule.model.EffectInfo;

/**
 * What the record-edit screen asks of the presenter behind it: lifecycle, tool clicks and the
 * choices made in the edit pages.
 */
public interface EditActions {
    void attachView(RecordEditView view);

    void onExit();

    void onCategoryPanelShown();

    void onCategorySelected(CategoriesModel model);

    void onCategoryPanelHidden();

    void onBottomLayoutChanged();

    void onCutMusicClick();

    void onFilterClick();

    void onMusicClick();

    void onVolumeClick();

    void onSaveToLocalClick();

    void onAddTagClick();

    void onSaveClick();

    void onIntroduceClick();

    void onPublishClick();

    void onChangeCoverClick();

    void onPublishTipClick();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();

    void applyEffect(EffectInfo effect);

    void updateRange(int left, int right);

    void onEditPageClosed();
}

package com.lanmerio.veltezo.record.cut.contract;

import com.lanmerio.ypcommondefinemodule.base.EventMarker;

public interface CutPresenter extends EventMarker {

    void onMusicChosen(String filePath);

    void onViewReady();

    void onProgressChanged(int progress);

    void onPlayToggled();

    void onRangeSelected(int left, int right);

    void onCutConfirmed();

    void onViewDestroyed();

    void bindView(CutView fragment);

    void onTabSelected(int position);

    void onRangeChanged(int left, int right);
}

/*
 * Contract for a presenter that loads a timed treasure chest, counts it down and opens it.
 */
package com.lanmerio.veltezo.widgets.treasure.contract;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

public interface TreasureChestPresenter extends PresenterBase {

    void attachView(TreasureChestView2 view);

    void loadTreasure();

    void tryOpenChest(boolean openable);
}

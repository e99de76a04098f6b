/*
 * Callbacks the chest presenter uses to render its state: visibility, countdown text, the openable
 * flag, the received gift, a ready prompt and messages.
 */
package com.lanmerio.veltezo.widgets.treasure.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.model.TimerBoxGiftModel;

public interface TreasureChestView2 extends ContextView {
    
    void showGift(TimerBoxGiftModel data);

    void showChestReady();

    void showMessage(String message);

    void setOpenable(boolean openable);

    void setCountDown(String countDown);

    void setVisibility(boolean visibility);
}

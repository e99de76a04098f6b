/*
 * Presenter contract that adds attaching a ProgressView to PresenterBase.
 */
package com.lanmerio.veltezo.ypcommonui.widgets;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

public interface ProgressPresenter extends PresenterBase {
     void attachView(ProgressView iView);
}

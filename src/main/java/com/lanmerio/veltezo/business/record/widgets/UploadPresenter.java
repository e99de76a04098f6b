/*
 * Contract for the presenter that feeds upload progress to a display; attach and detach are
 * paired.
 */
package com.lanmerio.veltezo.business.record.widgets;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

/**
 * 进度条的显示逻辑
 */
public interface UploadPresenter extends PresenterBase {
    void attach(UploadProgressDisplay uploadProgressView);

    void detach(UploadProgressDisplay uploadProgressView);
}

package com.lanmerio.ypcommondefinemodule.base;

public interface LabelProvider extends PresenterBase {
    /**
     * Title and subtitle text from the presenter.
     */
    String getTitle();
    String getSubtitle();
}

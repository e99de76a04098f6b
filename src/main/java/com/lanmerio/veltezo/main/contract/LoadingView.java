package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * View with one switch for showing loading.
 */
public interface LoadingView extends ContextView {
    void setLoadingVisible(boolean visible);
}

package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * View with one switch for expanding or collapsing its app bar.
 */
public interface LoadingView extends ContextView {
    void setAppBarExpanded(boolean expanded);
}

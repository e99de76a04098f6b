package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * View for a refreshing list whose extra state can be restored and applied.
 */
public interface ListRefreshView extends ContextView {
    void applyExtras();

    void restoreExtras();
}

package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.ContextView;

/**
 * View for the task web page: loads it, or sends it the login value.
 */
public interface ListRefreshView extends ContextView {
    void loadPageOrSendLogin();

    void sendLoginToPage();
}

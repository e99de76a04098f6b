/*
 * Paging contract shared by the message presenters: a view is attached, then refresh asks for page
 * one and loadMore asks for later pages.
 */
package com.lanmerio.veltezo.message.callback;

import com.lanmerio.ypcommondefinemodule.base.ContextView;
import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

public interface Presenter<T extends ContextView> extends PresenterBase {
    void refresh();

    void attachView(T view);

    void loadMore();
}

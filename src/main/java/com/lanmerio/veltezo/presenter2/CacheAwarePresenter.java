/*
 * Declares a presenter interface that adds no members to PresenterBase.
 */
package com.lanmerio.veltezo.presenter2;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

public interface CacheAwarePresenter extends PresenterBase {
}

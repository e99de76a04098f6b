/*
 * Adds no methods to PresenterBase; it only gives the presenter its own type.
 */
package com.lanmerio.veltezo.main.contract;

import com.lanmerio.ypcommondefinemodule.base.PresenterBase;

public interface MainTabView extends PresenterBase {
}

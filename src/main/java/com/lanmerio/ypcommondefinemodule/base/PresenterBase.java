package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.enums.PresenterType;

public interface PresenterBase  {

    /**
     * unbind detaches the presenter; isBound reports whether it is still attached.
     */
    void unbind();
    boolean isBound();

    PresenterType getPresenterType();
}

package com.lanmerio.ypcommondefinemodule.base;

import com.lanmerio.ypcommondefinemodule.enums.PresenterType;

public interface PresenterBase  {

    /**
     * bind attaches the presenter (registers it for its events); unbind detaches it.
     */
    void unbind();
    boolean bind();

    PresenterType getPresenterType();
}

package com.lanmerio.ypcommondefinemodule.base;

public interface ProviderHolder extends ManagerBase {
    /**
     * Gives the report database helper, built on first use.
     */
    PlaybackView getDbHelper();
}

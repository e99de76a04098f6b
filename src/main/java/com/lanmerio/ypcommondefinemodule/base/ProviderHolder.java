package com.lanmerio.ypcommondefinemodule.base;

public interface ProviderHolder extends ManagerBase {
    /**
     * Gives access to the held player.
     */
    PlaybackView getPlayer();
}

package com.lanmerio.ypcommondefinemodule.base;

public interface ResultHandler  {
    /**
     * Opens recording with the music id and name; onPermissionsResult takes the permission grant
     * results.
     */
    void startRecord(String musicId, String musicName);
    void dismissDialogs();
    void onPermissionsResult(int[] grantResults);
}

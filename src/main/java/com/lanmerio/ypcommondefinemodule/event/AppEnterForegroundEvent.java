/*
 * Carries a foreground-entry count, set once by the constructor and read back through
 * getEnterForegroundCount.
 */
package com.lanmerio.ypcommondefinemodule.event;

//告知App进入前台了
public class AppEnterForegroundEvent {

    private int mCount = 0;
    public AppEnterForegroundEvent(int count) {
        mCount = count;
    }

    public int getEnterForegroundCount() {
        return mCount;
    }
}

/*
 * Carries one flag, read via isNetConnected, telling whether the network is connected.
 */
package com.lanmerio.ypcommondefinemodule.event;

//通知网络状态变化
public class NetworkEvent {

    private boolean mIsConnected;

    public NetworkEvent(boolean isConnected)
    {
        mIsConnected = isConnected;
    }

    public boolean isNetConnected()
    {
        return mIsConnected;
    }
}

package com.lanmerio.ypbasemodule.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's addresses: the Wi-Fi address, and the first non-loopback interface address.
 */
public class NetworkUtils {

    /**
     * Address of the current Wi-Fi connection, or "" without one.
     */
    public static String getIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager == null ? 0 : wifiManager.getConnectionInfo().getIpAddress();
        return ip == 0 ? "" : Formatter.formatIpAddress(ip);
    }

    /**
     * First non-loopback address of any interface; type 0 takes IPv4, any other IPv6. "" when none.
     */
    public static String getLocalIpAddress(Context context, int type) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == (type == 0)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}

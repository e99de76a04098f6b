package com.lanmerio.stubserver;

import java.net.InetAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host fix, registered in robolectric.properties: Android's numeric-address check, which the
 * OSS SDK makes on its endpoint, takes only an IP literal as numeric. (Robolectric's own shadow resolves
 * the name, so it would take the backend stand-in's `localhost` for an IP too.)
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false, minSdk = 29)
public class ShadowNumericHost {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) throws Exception {
        // Malformed literals like 1.2.3.4.5 pass here and reach getByName; Android returns null.
        return address.matches("[0-9.]+|\\[?[0-9a-fA-F]*:[0-9a-fA-F:.]*]?") ? InetAddress.getByName(address) : null;
    }
}

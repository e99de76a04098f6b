/*
 * Holds compile-time string constants, which Java inlines into callers, so a changed value needs
 * those callers rebuilt.
 */
package com.lanmerio.ypcommondefinemodule.constant;

/**
 * Keys of outside services; like the other service keys in the code, they are placeholders to be
 * filled in for a real account.
 */
public class Constants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String V5KF_SITE_ID = "YOUR_V5KF_SITE_ID";
}

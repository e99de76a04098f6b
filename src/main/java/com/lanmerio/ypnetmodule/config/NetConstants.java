/*
 * Re-exports the API host and key from the shared AppConfig for use inside this network module.
 */
package com.lanmerio.ypnetmodule.config;

import com.lanmerio.ypcommondefinemodule.config.AppConfig;

public class NetConstants {

    public static final String apiHost = AppConfig.apiHost;
    public static final String apiKey = AppConfig.apiKey;
}

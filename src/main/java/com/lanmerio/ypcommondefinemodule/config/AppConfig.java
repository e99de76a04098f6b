/*
 * Reads build settings by key through BuildConfigReader into static final constants. This happens
 * once, when the class is first initialised. Each value is cast to the type its field expects, so
 * a key whose value has another type throws ClassCastException during that initialisation. Any
 * later access to the class then fails.
 */
package com.lanmerio.ypcommondefinemodule.config;

import com.lanmerio.ypcommondefinemodule.util.BuildConfigReader;

/**
 * 参数配置
 */
public class AppConfig {



    /**
     * A cast to boolean or int unboxes the returned Object, so a null from the reader for these
     * keys throws NullPointerException at class initialisation.
     */
    public static final boolean isDebug = (boolean) BuildConfigReader.getBuildConfigValue("DEBUG");
    public static final int versionCode = (int) BuildConfigReader.getBuildConfigValue("VERSION_CODE");
    public static final String apiHost = (String) BuildConfigReader.getBuildConfigValue("HOST");

    public static final boolean logDebug = (boolean) BuildConfigReader.getBuildConfigValue("LOG_DEBUG");
    public static final String mipushAppId = (String) BuildConfigReader.getBuildConfigValue("MIPUSH_APPID");
    public static final String mipushKey = (String) BuildConfigReader.getBuildConfigValue("MIPUSH_KEY");
    public static final boolean DATA_REPORT_ENABLED = (boolean) BuildConfigReader.getBuildConfigValue("REPORT_DATA");
    public static final String reportUrl = (String) BuildConfigReader.getBuildConfigValue("REPORT_URL");
    public static final String reportUrlUnencode = (String) BuildConfigReader.getBuildConfigValue("REPORT_URL_UNENCODE");
    public static final String apiKey = (String) BuildConfigReader.getBuildConfigValue("API_KEY");
    public static final String umengAppKey = (String) BuildConfigReader.getBuildConfigValue("UM_KEY");
    public static final String umMessageSecret = (String) BuildConfigReader.getBuildConfigValue("UM_MESSAGE_SECRET");
    public static final String uploadImgHost = (String) BuildConfigReader.getBuildConfigValue("UPLOAD_IMG_HOST");
    public static final String wxAppid = (String) BuildConfigReader.getBuildConfigValue("WX_APPID");
    public static final String wxSecret = (String) BuildConfigReader.getBuildConfigValue("WX_SECRET");
    /**
     * Fixed at false in code rather than read from build config, so it cannot change per build.
     */
    public static final boolean useFakeDeviceId = false;
    public static final boolean log2File = (boolean) BuildConfigReader.getBuildConfigValue("LOG2FILE");
}

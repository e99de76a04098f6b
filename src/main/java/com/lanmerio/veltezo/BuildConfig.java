package com.lanmerio.veltezo;

/**
 * The build's settings, read by name through BuildConfigReader. HOST, REPORT_URL and UPLOAD_IMG_HOST
 * point at the backend on this machine, on the port of the system property "backend.port".
 * The service keys are empty: no outside service account is configured.
 */
public final class BuildConfig {
    private static final String BACKEND = "http://127.0.0.1:" + System.getProperty("backend.port", "18080");

    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.lanmerio.veltezo";
    public static final int VERSION_CODE = 10400;
    public static final String VERSION_NAME = "1.4.0";
    public static final String HOST = BACKEND + "/";
    public static final String API_KEY = "veltezo_android";
    public static final boolean LOG_DEBUG = false;
    public static final boolean LOG2FILE = false;
    public static final boolean REPORT_DATA = true;
    public static final String REPORT_URL = BACKEND + "/report";
    public static final String REPORT_URL_UNENCODE = BACKEND + "/report/json";
    public static final String UPLOAD_IMG_HOST = BACKEND + "/";
    public static final String MIPUSH_APPID = "";
    public static final String MIPUSH_KEY = "";
    public static final String UM_KEY = "";
    public static final String UM_MESSAGE_SECRET = "";
    public static final String WX_APPID = "";
    public static final String WX_SECRET = "";
}

/*
 * Builds fixed storage paths under one folder on external storage and chooses the API host. All
 * paths are computed once, at class load, from Environment.getExternalStorageDirectory. release
 * returns a saved test host, but only when log debugging is on; otherwise it returns the
 * configured host.
 */
package com.lanmerio.ypcommondefinemodule.config;

import android.os.Environment;

import com.lanmerio.ypcommondefinemodule.util.AppContext;
import com.lanmerio.ypcommondefinemodule.util.SharedPrefsHelper;

/**
 * storage的路径
 */
public class StoragePaths {

    /**
     * Copies of AppConfig values, fixed when this class loads.
     */
    public  static final String host = AppConfig.apiHost;
    public  static final int versionCode = AppConfig.versionCode;

    /**
     * rootDir has no trailing slash, while each subfolder adds a slash at both ends. For example,
     * tempDir plus "a.mp4" gives rootDir followed by "/temp/a.mp4", so a file name can be appended
     * directly.
     */
    public static final String rootDir =Environment.getExternalStorageDirectory().getAbsolutePath()+"/veltezo";
    public  static  final String  tempDir =rootDir+"/temp/";
    public  static  final String  videoTempDir =rootDir+"/videotemp/";
    public  static  final String  cacheDir =rootDir+"/cache/";
    public  static  final String  crashDir =rootDir+"/crash/";
    public  static  final String  logDir =rootDir+"/log/";
    public  static  final String  shareDir =rootDir+"/share/";
    public  static  final String  iconsDir =rootDir+"/icons/";
    public  static  final String  gifsDir =rootDir+"/gifs/";
    public  static  final String  imagesDir =rootDir+"/images/";
    public  static  final String  ossRecordDir =rootDir+"/oss_record/";
    public  static  final String  videoCacheDir =rootDir+"/video_cache/";

    //push 相关
    public static String pushFirstLaunchKey= "SP_PUSH_FIRST_LAUNCH";

    /**
     * 当前使用的host, 日志调试时取保存的测试host
     */
    public  static  String release(){
        if (AppConfig.logDebug) {
            // Falls back to AppConfig.apiHost when nothing is saved, and needs the manager's base
            // context to be available.
            String host= (String) SharedPrefsHelper.getValue(AppContext.getManager().getBaseContext(),"key_test_host",AppConfig.apiHost);
            return host;
        }else {
            return AppConfig.apiHost;
        }
    }
}

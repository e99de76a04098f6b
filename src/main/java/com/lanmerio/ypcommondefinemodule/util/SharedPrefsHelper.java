/*
 * Stores and reads Strings and boxed primitives in the private preferences file "yp_app". The
 * typed accessor is chosen from the runtime class's simple name: the value's class for writes, the
 * default's class for reads. Doubles are kept as floats, so a Double is written with putValue and
 * read back with a Double default. Values of any other class are ignored on write.
 */
package com.lanmerio.ypcommondefinemodule.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * SharedPreferences读写工具类
 *
 */

public class SharedPrefsHelper {
    // <editor-fold defaultstate="collapsed" desc="Keys定义">
    /** 用户ID */
    public static final String KEY_USER_ID = "key_user_id";

    /** 用户token */
    public static final String KEY_USER_TOKEN = "key_user_token";

    /** 绑定邀请码结果保存key KEY_TEACHER_ID 老师ID */
    public static final String KEY_TEACHER_ID = "KEY_TEACHER_ID";

    // </editor-fold>

    /**
     * 更新操作
     *
     * @param context 上下文
     * @param key 保存key
     * @param value 保存数据
     */
    public static void putValue(Context context, String key, Object value) {
        // A null context, key or value makes the call do nothing.
        if (context != null && value != null && key != null) {
            // The branch is picked by simple name. For example, an Integer yields "Integer" and
            // goes to putInt. A Short matches no branch, so apply() then commits an empty edit.
            String valueStr = value.getClass ()
                    .getSimpleName ();
            SharedPreferences.Editor sp = context.getSharedPreferences ( "yp_app",
                    Context.MODE_PRIVATE ).edit ();

            if (String.class.getSimpleName ()
                    .equals ( valueStr )) {
                sp.putString ( key, (String) value );
            } else if (Integer.class.getSimpleName ()
                    .equals ( valueStr )) {
                sp.putInt ( key, (Integer) value );
            } else if (Boolean.class.getSimpleName ()
                    .equals ( valueStr )) {
                sp.putBoolean ( key, (Boolean) value );
            } else if (Float.class.getSimpleName ()
                    .equals ( valueStr )) {
                sp.putFloat ( key, (Float) value );
            } else if (Double.class.getSimpleName ()
                    .equals ( valueStr )) {
                // Doubles are narrowed through their text form, so 1.23456789 is stored as the
                // float 1.2345679.
                sp.putFloat ( key, Float.parseFloat ( String.valueOf ( value ) ) );
            } else if (Long.class.getSimpleName ()
                    .equals ( valueStr )) {
                sp.putLong ( key, (Long) value );
            }

            // apply() queues the write to disk in the background, while the in-memory preferences
            // see the new value at once.
            sp.apply ();
        }
    }


    /**
     * 获取操作
     *
     * @param context 上下文
     * @param key 获取key
     * @param defaultValue 默认值
     * @return 获取的值
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        // The default is returned unchanged when any argument is null or a read fails.
        Object result = defaultValue;
        if (context != null && defaultValue != null && key != null) {
            try {
                // The default's class picks the getter, so it must match how the key was written.
                // Reading an int key with a String default throws ClassCastException, which is
                // caught, and the default comes back.
                String vre = defaultValue.getClass ()
                        .getSimpleName ();
                SharedPreferences sharedPreferences = context
                        .getSharedPreferences ( "yp_app",
                                Context.MODE_PRIVATE );

                if (String.class.getSimpleName ()
                        .equals ( vre )) {
                    result = sharedPreferences.getString ( key, defaultValue + "" );
                } else if (Integer.class.getSimpleName ()
                        .equals ( vre )) {
                    result = sharedPreferences.getInt ( key, (Integer) defaultValue );
                } else if (Boolean.class.getSimpleName ()
                        .equals ( vre )) {
                    result = sharedPreferences.getBoolean ( key, (Boolean) defaultValue );
                } else if (Float.class.getSimpleName ()
                        .equals ( vre )) {
                    result = sharedPreferences.getFloat ( key, (Float) defaultValue );
                } else if (Double.class.getSimpleName ()
                        .equals ( vre )) {
                    // The float is converted to Double through its text, so a stored 0.1f returns
                    // 0.1 rather than 0.10000000149011612.
                    result = Double
                            .parseDouble ( sharedPreferences.getFloat ( key, Float.parseFloat ( String.valueOf (
                                    defaultValue ) ) ) + "" );
                } else if (Long.class.getSimpleName ()
                        .equals ( vre )) {
                    result = sharedPreferences.getLong ( key, (Long) defaultValue );
                }

            } catch (Exception e) {
                // Any exception leaves result at the default value.
                ThrowableExtension.printStackTrace( e );
            }
        }

        return result;
    }
}

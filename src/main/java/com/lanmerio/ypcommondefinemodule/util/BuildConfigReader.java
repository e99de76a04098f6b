/*
 * Reads a public static field of the app's BuildConfig class, looked up by name through
 * reflection.
 */
package com.lanmerio.ypcommondefinemodule.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.lang.reflect.Field;

public class BuildConfigReader {

    /**
     * 通过反射获取BuildConfig中指定字段的值
     */
    public static Object getBuildConfigValue(String key) {
        try {
            // 加载项目中的BuildConfig类
            Class<?> aimedClass = Class.forName("com.lanmerio.veltezo.BuildConfig");
            // 反射获得BuildConfig中对应字段
            Field field = aimedClass.getField (key);
            // 反射获得BuildConfig中对应字段的值
            Object IsDebug = field.get (null);
            return IsDebug;
        } catch (ClassNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IndexOutOfBoundsException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // When the class or field is missing, or access fails, the error is printed and an empty
        // String comes back instead of the value. Callers must check the result's type.
        return "";
    }

}

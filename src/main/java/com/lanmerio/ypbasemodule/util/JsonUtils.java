/*
 * Converts objects to and from JSON through one Gson that all three methods share and create on
 * first use. None of them throws. toJson and fromJson return null on failure, and fromJsonList
 * returns whatever items it parsed before the error. fromJson also sends the failing text and
 * cause to analytics when a start activity context exists.
 */
package com.lanmerio.ypbasemodule.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.umeng.analytics.MobclickAgent;
import com.lanmerio.ypcommondefinemodule.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static Gson gson;

    /**
     * Builds the shared Gson only when none exists yet; every public method calls this before
     * touching the field.
     */
    private static void initGson() {
        if (gson == null) {
            gson = GsonFactory.createGson();
        }
    }

    /*- 将对象转化成JSON字符串*/
    public static String toJson(Object object) {
        String json = null;
        initGson();
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return json;
    }

    /*- 从JSON串中获取对象*/
    public static <T> T fromJson(String json, Class<T> cls) {
        T object = null;
        initGson();
        try {
            object = gson.fromJson(json, cls);
        } catch (Exception e) {
            // The analytics report is skipped when no start activity context is available, but the
            // stack trace is printed either way.
            if (AppContext.getManager().getStartActivityContext() != null) {
                MobclickAgent.reportError(AppContext.getManager().getStartActivityContext(),
                        "json error \n" + json + "\n" + e.getCause());
            }
            ThrowableExtension.printStackTrace(e);

        }
        return object;
    }

    /**
     * jsonArray to java list
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        initGson();

        // The list is created before parsing, so any failure still returns a list rather than
        // null.
        List<T> list = new ArrayList<>();
        JsonParser parser = new JsonParser();

        try {
            JsonElement array = parser.parse(json);

            // If the top-level value is not an array, getAsJsonArray throws and the list stays
            // empty. An error partway through keeps the items already added, e.g. a bad third
            // element returns the first two.
            for (JsonElement item : array.getAsJsonArray()) {
                T object = gson.fromJson(item, cls);
                list.add(object);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return list;
    }

}

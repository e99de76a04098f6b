/*
 * Implements ARouter's SerializationService with Gson, building a new Gson on every call. init
 * does nothing.
 */
package com.lanmerio.veltezo.model;

import android.content.Context;

import com.google.gson.Gson;
import com.alibaba.android.arouter.facade.service.SerializationService;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    @Override
    public void init(Context context) {

    }

    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Taking a Type rather than a Class lets callers parse generic types such as parameterized
        // lists.
        return new Gson().fromJson(input, clazz);
    }
}

/*
 * Builds a Gson whose int, long and double fields, boxed or primitive, accept an empty string or
 * the string "null" as 0. Each adapter's deserialize forwards to its parse method. parse checks
 * for those strings first, then reads the number with Gson's own conversion and turns
 * number-format errors into JsonSyntaxException. Serialization just wraps the value in a
 * JsonPrimitive.
 */
package com.lanmerio.ypbasemodule.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonFactory {

    // 空字符串或 "null" 的数值字段解析为 0
    public static Gson createGson() {
        // Gson treats primitive and boxed types as separate keys, so each adapter is registered
        // for both.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                .registerTypeAdapter(int.class, new IntegerAdapter())
                .registerTypeAdapter(Double.class, new DoubleAdapter())
                .registerTypeAdapter(double.class, new DoubleAdapter())
                .registerTypeAdapter(Long.class, new LongAdapter())
                .registerTypeAdapter(long.class, new LongAdapter())
                .create();
    }

    /**
     * Implements the raw JsonDeserializer, so deserialize returns Object and the typed result
     * comes from parse.
     */
    private static class IntegerAdapter implements JsonDeserializer, JsonSerializer<Integer> {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                        JsonDeserializationContext context) throws JsonParseException {
            return parse(json, typeOfT, context);
        }

        public Integer parse(JsonElement json, Type typeOfT,
                             JsonDeserializationContext context) throws JsonParseException {
            try {
                // getAsString may throw for non-primitive input; that exception is ignored here so
                // the numeric read below decides the outcome.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }
            try {
                // Examples: "" gives 0, "12" or 12 gives 12, and "abc" throws JsonSyntaxException.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serialize(Integer src, Type typeOfSrc,
                                          JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    /**
     * Same flow as IntegerAdapter with 0.0 as the empty value, e.g. "3.5" gives 3.5 and "" gives
     * 0.0.
     */
    private static class DoubleAdapter implements JsonDeserializer, JsonSerializer<Double> {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                        JsonDeserializationContext context) throws JsonParseException {
            return parse(json, typeOfT, context);
        }

        public Double parse(JsonElement json, Type typeOfT,
                             JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0.0d;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serialize(Double src, Type typeOfSrc,
                                          JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    /**
     * Same flow as IntegerAdapter with 0L as the empty value.
     */
    private static class LongAdapter implements JsonDeserializer, JsonSerializer<Long> {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT,
                        JsonDeserializationContext context) throws JsonParseException {
            return parse(json, typeOfT, context);
        }

        public Long parse(JsonElement json, Type typeOfT,
                           JsonDeserializationContext context) throws JsonParseException {
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0L;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }
}

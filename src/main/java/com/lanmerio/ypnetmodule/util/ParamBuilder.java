/*
 * Collects key/value pairs into an ordered list that RequestSigner.signList turns into JSON.
 * Entries keep insertion order, repeated keys are kept, and Param orders by key.
 */
package com.lanmerio.ypnetmodule.util;

import java.util.ArrayList;
import java.util.List;

/**
 * builder for a list of key/value params
 */
public class ParamBuilder {
    /**
     * params
     */
    private List<Param> params = new ArrayList<Param>();

    /**
     * construct params
     */
    private ParamBuilder() {
    }

    /**
     * builder
     *
     * @return
     */
    public static ParamBuilder create() {
        return new ParamBuilder();
    }

    /**
     * put params
     *
     * @param key
     * @param value
     * @return
     */
    public ParamBuilder put(String key, String value) {
        if (params == null) {
            params = new ArrayList<Param>();
        }
        // Null values are stored as empty strings and keys are stored as given, with getKey
        // reporting a null key as empty. A repeated key is appended again, not replaced.
        if (value == null) {
            value = "";
        }

        Param param = new Param(key, value);
        params.add(param);
        // Returning this lets calls chain, for example create().put("a", "1").putInt("b", 2).
        return this;
    }

    public ParamBuilder putInt(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /**
     * return params
     *
     * @return
     */
    public List<Param> getParams() {
        // Returns the live list, so later puts show up in a list obtained earlier.
        return params;
    }

    /**
     * param item
     */
    public static class Param implements Comparable {
        private String key;

        private String value;

        /**
         * Param
         *
         * @param key
         * @param value
         */
        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * get key
         *
         * @return key
         */
        public String getKey() {
            return key != null ? key : "";
        }

        /**
         * get value
         *
         * @return
         */
        public String getValue() {
            return value != null ? value : "";
        }

        /**
         * compare key
         *
         * @param other
         * @return 0 if equals,other positive and other characters else negative
         */
        public int compareKey(Param other) {
            // Orders by String.compareTo on the keys, so "a" against "b" is negative; a null key
            // on this side compares equal to anything.
            return key != null ? key.compareTo(other.getKey()) : 0;
        }

        @Override
        public int compareTo(Object another) {
            // Casts without a check, so comparing against a non-Param throws ClassCastException.
            return compareKey((Param) another);
        }
    }
}

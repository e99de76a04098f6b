/*
 * A Writer that appends everything to an in-memory StringBuilder, so text written through the
 * Writer API can be read back with toString or getBuilder. close and flush do nothing, so the
 * writer stays usable after close.
 */
package com.lanmerio.ypbasemodule.util;

import java.io.Serializable;
import java.io.Writer;

public class StringBuilderWriter extends Writer implements Serializable {
    private final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    public StringBuilderWriter(StringBuilder builder) {
        // Passing a builder lets callers write into a buffer they already hold; null falls back to
        // a fresh one.
        this.builder = builder != null?builder:new StringBuilder();
    }

    public void close() {
    }

    public void flush() {
    }

    public void write(String value) {
        // A null string or char array is ignored rather than appended, unlike the append
        // overloads, which pass values straight to StringBuilder.
        if(value != null) {
            this.builder.append(value);
        }

    }

    public void write(char[] value, int offset, int length) {
        if(value != null) {
            this.builder.append(value, offset, length);
        }

    }

    public StringBuilder getBuilder() {
        return this.builder;
    }

    public String toString() {
        return this.builder.toString();
    }

    public Writer append(CharSequence value) {
        this.builder.append(value);
        return this;
    }

    public Writer append(CharSequence value, int start, int end) {
        this.builder.append(value, start, end);
        return this;
    }

    public Writer append(char value) {
        this.builder.append(value);
        return this;
    }
}

/*
 * Immutable download settings, assembled through the nested Builder. The constructor copies the
 * builder's values and turns its header builder into OkHttp Headers. DownloadManager.applyConfig
 * reads these getters to set up its store, retry count, request headers and save root.
 */
package com.lanmerio.ypbasemodule.download;

import android.content.Context;

import java.util.Map;

import okhttp3.Headers;

public class DownloadConfig {
    private Context context;
    private String saveDir;
    /**
     * The fallback of 3 applies only when the builder's value is zero or negative. For example,
     * setMaxConcurrent(0) gives 3, while an untouched builder gives 1.
     */
    private int maxConcurrent = 3;
    private Map<String, String> extraHeaders;
    private int version;
    private DbUpgradeListener dbUpgradeListener;
    private boolean debug;
    private int maxRetries;
    private Headers headers;

    private DownloadConfig(Builder builder) {
        context = builder.context;
        saveDir = builder.saveDir;
        extraHeaders = builder.extraHeaders;
        version = builder.version;
        dbUpgradeListener = builder.dbUpgradeListener;
        debug = builder.debug;
        if (builder.maxConcurrent > 0) {
            maxConcurrent = builder.maxConcurrent;
        }
        maxRetries = builder.maxRetries;
        // headersBuilder starts empty and Builder offers no way to add to it, so this always
        // yields an empty Headers.
        headers = builder.headersBuilder.build();
    }

    public Context getContext() {
        return context;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public DbUpgradeListener getDbUpgradeListener() {
        return dbUpgradeListener;
    }

    public int getVersion() {
        return version;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public Headers getHeaders() {
        return headers;
    }

    public static class Builder {
        private Context context;
        private String saveDir;
        private int maxConcurrent = 1;
        private Map<String, String> extraHeaders;
        private int version = 1;
        private DbUpgradeListener dbUpgradeListener;
        private boolean debug;
        /**
         * Builder has no setter for this field, so every built config carries 3 retries.
         */
        private int maxRetries = 3;
        private Headers.Builder headersBuilder;

        public Builder(Context mContext) {
            context = mContext;
            headersBuilder = new Headers.Builder();
        }

        public Builder setSaveDir(String dir) {
            this.saveDir = dir;
            return this;
        }

        public Builder setMaxConcurrent(int mx) {
            this.maxConcurrent = mx;
            return this;
        }

        public Builder setExtraHeaders(Map<String, String> headers) {
            this.extraHeaders = headers;
            return this;
        }

        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public Builder setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}

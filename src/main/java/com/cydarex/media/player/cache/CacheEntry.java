/*
 * Plain bean for one cache row, with getters and setters and no checks; both sizes start at 0
 * until they are set.
 */
package com.cydarex.media.player.cache;

/**
 * One row of the cache database: source url, cached file, bytes cached and full file size.
 */
public class CacheEntry {
    private String mUrl;
    private String mCachePath;
    private long mCacheSize;
    private long mFileSize;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getCachePath() {
        return mCachePath;
    }

    public void setCachePath(String cachePath) {
        mCachePath = cachePath;
    }

    public long getCacheSize() {
        return mCacheSize;
    }

    public void setCacheSize(long cacheSize) {
        mCacheSize = cacheSize;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }
}

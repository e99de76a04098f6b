package com.lanmerio.ypbasemodule.download;

/**
 * One download kept by DownloadManager: the url, where it is saved, and the music fields the
 * callers attach. Two tasks are the same task when their task ids match.
 */
public class DownloadTask {
    private int taskId;
    private int id;
    private String url;
    private String path;
    private String name;
    private long duration;
    private int effectType;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadTask && ((DownloadTask) o).taskId == taskId;
    }

    @Override
    public int hashCode() {
        return taskId;
    }
}

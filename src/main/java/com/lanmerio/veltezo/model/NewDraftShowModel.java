/*
 * Plain holder with a getter and setter per field; every text is a ready String, so nothing here
 * parses or formats, and only lastChangedTime takes part in comparison.
 */
package com.lanmerio.veltezo.model;

/**
 * One row of the draft screen: a saved draft or an unfinished upload, with its texts already
 * formatted for display. The natural order puts the most recently changed row first.
 */
public class NewDraftShowModel implements Comparable<NewDraftShowModel> {

    public enum ModelType {
        DRAFT,
        UNFINISH_UPLOAD_VIDEO
    }

    private String title;
    private String duration;
    private String videoTime;
    /**
     * Any unit works as long as every row uses the same one, since only the relative order is
     * read.
     */
    private long lastChangedTime;
    private String filePath;
    private String coverPath;
    private String coverUrl;
    private String status;
    /**
     * Null until set, as there is no default type.
     */
    private ModelType modelType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public long getLastChangedTime() {
        return lastChangedTime;
    }

    public void setLastChangedTime(long lastChangedTime) {
        this.lastChangedTime = lastChangedTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ModelType getModelType() {
        return modelType;
    }

    public void setModelType(ModelType modelType) {
        this.modelType = modelType;
    }

    @Override
    public int compareTo(NewDraftShowModel other) {
        // Swapped arguments give descending order: with this at 200 and other at 100,
        // Long.compare(100, 200) is -1, so this row sorts first. Long.compare also avoids the
        // overflow an int-cast subtraction could hit, and equal times give 0.
        return Long.compare(other.lastChangedTime, lastChangedTime);
    }
}

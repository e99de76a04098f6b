/*
 * Mutable record of a saved video draft, adding to BaseSerialModel its title, timing, file and
 * cover locations, category, size, digests and music path. Every field has a plain getter and
 * setter with no checks, so any value, null included, is stored as given, and checking it is left
 * to callers.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class DraftModel extends BaseSerialModel {
    private String title;
    /**
     * time and videoTime are text, while duration and exportTime are longs. The class does not
     * derive one from another, so callers must keep them in step.
     */
    private String time;
    private String videoTime;
    private long lastChangedTime;
    private String filePath;
    private String coverPath;
    private String coverUrl;
    /**
     * Holds a reference to the CategoriesModel, so calling setSelected on that object also changes
     * what this draft returns.
     */
    private CategoriesModel categoriesModel;
    private int recordRotate;
    private boolean original;
    /**
     * width and height stay 0 until set, so check them before dividing by either.
     */
    private int width;
    private int height;
    /**
     * Two separate digests are kept, one named for the cut video and one for the video; setting
     * one leaves the other unchanged.
     */
    private String videoCutMd5;
    private String videoMd5;
    /**
     * This is a String here, while ActiveModel keeps activityId as an int, so moving the value
     * between them needs a conversion.
     */
    private String activityId;
    private long duration;
    private long exportTime;
    private String originMusicPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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

    public CategoriesModel getCategoriesModel() {
        return categoriesModel;
    }

    public void setCategoriesModel(CategoriesModel categoriesModel) {
        this.categoriesModel = categoriesModel;
    }

    public int getRecordRotate() {
        return recordRotate;
    }

    public void setRecordRotate(int recordRotate) {
        this.recordRotate = recordRotate;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getVideoCutMd5() {
        return videoCutMd5;
    }

    public void setVideoCutMd5(String videoCutMd5) {
        this.videoCutMd5 = videoCutMd5;
    }

    public String getVideoMd5() {
        return videoMd5;
    }

    public void setVideoMd5(String videoMd5) {
        this.videoMd5 = videoMd5;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getExportTime() {
        return exportTime;
    }

    public void setExportTime(long exportTime) {
        this.exportTime = exportTime;
    }

    public String getOriginMusicPath() {
        return originMusicPath;
    }

    public void setOriginMusicPath(String originMusicPath) {
        this.originMusicPath = originMusicPath;
    }

}

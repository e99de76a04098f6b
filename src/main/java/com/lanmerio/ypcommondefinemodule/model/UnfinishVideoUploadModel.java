/*
 * Holds the locally kept state of a video upload that has not finished. It records the title,
 * cover and category, where the file lives (name, id, path), two MD5 strings, the chosen music,
 * timestamps, a status string and whether to delete after finishing. Every field has a setter, so
 * the object is built up step by step and can be changed in place. uploadTime and videoTime have
 * setters but no getters here.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class UnfinishVideoUploadModel extends BaseSerialModel {
    private String title;
    private String coverUrl;
    private String category;
    /**
     * A long, so large durations do not overflow an int. The unit is not fixed by this class.
     */
    private long duration;
    private String fileName;
    private String fileId;
    private String filePath;
    /**
     * Two separate digests are kept, one for the cut video and one for the video itself. Nothing
     * here keeps them in step, so each must be set on its own.
     */
    private String videoCutMd5;
    private String videoMd5;
    private String musicName;
    /**
     * An int, unlike activityId, which is a String. Zero is the value left when it is never set.
     */
    private int musicId;
    private String activityId;
    private String originMusicPath;
    private boolean original;
    /**
     * Both are longs and start at 0 until a setter is called. This class does not compare or
     * update them by itself.
     */
    private long lastChangedTime;
    private long exportTime;
    /**
     * A free-form String. No allowed values are enforced here, so any text a caller sets is kept.
     */
    private String status;
    /**
     * Defaults to false, so the delete behaviour applies only after
     * setNeedDeleteAfterFinished(true) is called.
     */
    private boolean needDeleteAfterFinished;
    private String uploadTime;
    private String videoTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getOriginMusicPath() {
        return originMusicPath;
    }

    public void setOriginMusicPath(String originMusicPath) {
        this.originMusicPath = originMusicPath;
    }

    public boolean isOriginal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public long getLastChangedTime() {
        return lastChangedTime;
    }

    public void setLastChangedTime(long lastChangedTime) {
        this.lastChangedTime = lastChangedTime;
    }

    public long getExportTime() {
        return exportTime;
    }

    public void setExportTime(long exportTime) {
        this.exportTime = exportTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isNeedDeleteAfterFinished() {
        return needDeleteAfterFinished;
    }

    public void setNeedDeleteAfterFinished(boolean needDeleteAfterFinished) {
        this.needDeleteAfterFinished = needDeleteAfterFinished;
    }

    /**
     * These two string timestamps can only be written through this class. Reading them back needs
     * direct field access or serialization.
     */
    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

}

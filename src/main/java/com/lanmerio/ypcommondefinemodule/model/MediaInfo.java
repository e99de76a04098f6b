/*
 * Serializable record of one local media file, with public fields for path, duration, title, time
 * added, type, shape and MIME type. Equality rests on id alone.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.io.Serializable;

/**
 * Media File Info
 */
public class MediaInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 2191639861932447428L;

    //视频文件id
    public int id;

    //本地路径
    public String filePath;

    //视频时长
    public int duration;

    //视频标题
    public String title;

    //添加时间
    public long addTime;

    //缩略图路径
    private String thumbnailPath;

    public int type;

    //是否是方形
    public boolean isSquare;

    public String mimeType;

    public String getThumbnailPath() {
        // Never returns null; a missing path comes back as "".
        return thumbnailPath == null ? "" : thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MediaInfo && id == ((MediaInfo) obj).id;
    }

}

/*
 * Public-field holder for one media directory: ids, name, file count, paths, thumbnail URL and
 * type. Two directories count as equal when their dirName strings match, and no other field is
 * compared.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * Media collection.
 */
public class MediaDir {

    public int id;

    //视频素材Id
    public int resId;

    //视频素材名
    public String dirName;

    public int fileCount;

    //视频素材路径
    public String resPath;


    //视频素材缩略图URL
    public String thumbnailUrl;

    //视频本地目录路径
    public String VideoDirPath;

    //视频类型
    public int type;

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so a null argument returns false.
        if (obj instanceof MediaDir) {
            MediaDir mediaDir = (MediaDir) obj;
            return this.dirName.equals(mediaDir.dirName);
        } else {
            return false;
        }
    }
}

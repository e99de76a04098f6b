/*
 * Holds one shared static video list for any caller; clearVideoList empties it in place and does
 * nothing while it is null.
 */
package com.lanmerio.veltezo.util;

import com.lanmerio.ypcommondefinemodule.model.VideoItemModel;

import java.util.List;

public class VideoCache {
    public static List<VideoItemModel> videoList;

    public static void clearVideoList() {
        if (videoList != null) {
            videoList.clear();
        }
    }
}

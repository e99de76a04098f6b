package com.lanmerio.veltezo.share.thumbnail;

/**
 * The video thumbnail loader under the name the video chooser uses (its file also imports
 * ypbasemodule's ImageLoader2): frames are taken and cached by ImageLoader2.
 */
public class VideoThumbnailLoader extends ImageLoader2 {
}

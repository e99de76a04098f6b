/*
 * Event describing a playback state change for one video, identified by a video id, a file id and
 * a category id. An optional VideoPlayExtraParam adds position, duration, page, action and source
 * details. It stays null when the four-argument constructor is used, unless setVideoExtraParam is
 * called later. Apart from that setter and the action type inside the extra param, every value is
 * fixed once the event is built.
 */
package com.lanmerio.ypcommondefinemodule.event;

/**
 *
 * @Package com.lanmerio.ypcommondefinemodule.event
 * @ClassName: VideoPlayEvent
 * @Description: 视频播放相关的事件
 */
public class VideoPlayEvent {
    /**
     * Playback states that a receiver can switch on; kVideoStateUnknown is the field's initial
     * value.
     */
    public enum VideoState{
        kVideoStateUnknown,
        kVideoStatePrepare,
        kVideoStatePaused,
        kVideoStateReplayStart,
        kVideoStateComplete,
        kVideoStateResume,
    }

    /**
     * Both constructors overwrite this initializer, so a null state passed in replaces the unknown
     * default.
     */
    private VideoState mVS = VideoState.kVideoStateUnknown;
    private String mFileId;
    private String videoId;
    private VideoPlayExtraParam extraParam;
    private String categoryId;

    /**
     * Leaves extraParam null, so receivers must check getExtraParam before using it.
     */
    public VideoPlayEvent(VideoState state, String videoId, String fileId, String categoryId)
    {
        mVS = state;
        this.videoId = videoId;
        mFileId = fileId;
        this.categoryId = categoryId;
    }

    public VideoPlayEvent(VideoState state, String videoId, String fileId, String categoryId, VideoPlayExtraParam param)
    {
        mVS = state;
        this.videoId = videoId;
        mFileId = fileId;
        this.categoryId = categoryId;
        extraParam = param;
    }

    public void setVideoExtraParam(VideoPlayExtraParam param)
    {
        extraParam = param;
    }

    public VideoState getVideoState()
    {
        return mVS;
    }

    public String getFileId()
    {
        return mFileId;
    }

    public String getVideoId()
    {
        return videoId;
    }

    public String getCategoryId()
    {
        return categoryId;
    }

    public VideoPlayExtraParam getExtraParam()
    {
        return extraParam;
    }

    /**
     *
     * @Description: 视频播放相关页面添加的额外参数
     */
    public static class VideoPlayExtraParam
    {
        public enum VideoPlayPageType
        {
            kVPPTHomeListPage,
            kVPPTSmallVideoDetailPage,
            kVPPTNormalVideoDetailPage,
        }

        public enum VideoPlayActionType
        {
            kVPATNormal,
            kVPATClickReplay,
            kVPATAutoReplay,
        }
        /**
         * action and pageType are package-private and are set only by the constructor; only action
         * can change afterwards, through setVideoPlayActionType.
         */
        VideoPlayActionType action;

        private boolean isFromPush = false;
        /**
         * 当前播放位置
         */
        private int currentPosition = 0;

        /**
         * 视频总时长
         */
        private int duration = 0;
        VideoPlayPageType pageType;

        /**
         * recFrom is an int and from is a String, returned by getRecFrom and getPlayFrom
         * respectively; neither has a setter.
         */
        private int recFrom = 0;

        private String from;

        private String publisherId;

        /**
         * Duration comes first and currentPosition second, the reverse of the field declarations,
         * so callers must keep this order or the two values swap without any error.
         */
        public VideoPlayExtraParam(int duration, int currentPosition, String publisherId, VideoPlayActionType action, boolean isFromPush, VideoPlayPageType pageType, String from, int recFrom) {
            this.currentPosition = currentPosition;
            this.duration = duration;
            this.action = action;
            this.isFromPush = isFromPush;
            this.publisherId = publisherId;
            this.pageType = pageType;
            this.from = from;
            this.recFrom = recFrom;
        }

        public VideoPlayActionType getVideoPlayActionType()
        {
            return action;
        }

        public void setVideoPlayActionType(VideoPlayActionType type)
        {
            action = type;
        }

        public boolean isFromPush() {
            return isFromPush;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public int getDuration() {
            return duration;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public VideoPlayPageType getPageType() {
            return pageType;
        }

        public String getPlayFrom() {
            return from;
        }

        public int getRecFrom() {
            return recFrom;
        }

    }

}

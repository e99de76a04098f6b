/*
 * Reports the progress of composing and uploading an album video, tagged with a message type for
 * publish or draft, a process type and an optional output path.
 */
package com.lanmerio.ypcommondefinemodule.event;

//添加相册视频作品时的合成进度提示
public class PublishVideoProgressEvent {
    private String path;
    public static final int PROGRESS_PROCESSING = 0;    //塞选过程
    /**
     * Negative progress values mark errors, so receivers should test for them before treating
     * progress as a percentage.
     */
    public static final int PROGRESS_COMPOSITE_ERROR = -1;  //合成错误
    public static final int PROGRESS_UPLOAD_ERROR = -2; //上传错误
    public static final int PROGRESS_COMPLETE = 100;    //全部完成了
    /**
     * Composing ends at 70 when publishing but at 100 for drafts, so the same progress number
     * means different stages depending on msgType.
     */
    public static final int PROGRESS_COMPOSITE_DONE_FOR_PUBLISH = 70;//发布视频时对应
    public static final int PROGRESS_COMPOSITE_DONE_FOR_DRAFT = 100;  //草稿时对应

    public static final int MSG_TYPE_PUBLISH = 0;//发布视频时
    public static final int MSG_TYPE_SAVE_DRAFT = 1;//保存草稿时

    public static final int PROGRESS_SAVE_DRAFT_DONE = 100; //保存草稿成功

    public static final int PROGRESS_UPLOAD_VIDEO_DONE = 100; //视频快速上传成功

    private int msgType; //发布视频时/保存草稿时
    private int processType;
    private int progress;

    public PublishVideoProgressEvent(int msgType,int processType, int progress) {
        this.msgType = msgType;
        this.processType = processType;
        this.progress = progress;
        // The three-argument form sets an empty path rather than null.
        path = "";
    }

    public PublishVideoProgressEvent(int msgType,int processType,int progress,String path) {
        this.msgType = msgType;
        this.processType = processType;
        this.progress = progress;
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getProcessType() {
        return processType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

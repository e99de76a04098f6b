package com.lanmerio.ypcommondefinemodule.event;

//用户从2g 到－－＞3g/4g/5g 时自动暂停
public class NoWifiTipEvent {
    public enum ACTION {
        CLICK_CLOSE,    //点击关闭图标      关闭
        CLICK_CONTINUE, //点击“继续播放”      继续播放
        CLICK_CANCEL    //其它区域 （主界面上和详情大屏） 取消
    }
    /**
     * The action may be null; nothing here checks it.
     */
    private ACTION action;
    public NoWifiTipEvent(ACTION action) {
        this.action = action;
    }

    public ACTION getAction() {
        return action;
    }
}

/*
 * Report event for command "112", describing a push message. It stores the caller's strings, turns
 * the isNotifyOpen flag into "1" or "0", keeps time as a long, and logs its toString at verbose
 * level when built.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

public class ReportCmd112 extends ReportImpl {
    private String is_click;
    private String msg_id;
    private String in_app;
    private String origin_display_type;
    private String push_channel;
    private String is_show;
    private String is_notify_open;
    private String type;

    private long time;

    public ReportCmd112(String type,String pushId, String originalDisplayType,String inApp, String pushChannel, String isShow, boolean isNotifyOpen,long time) {
        super("112");
        msg_id = pushId;
        in_app = inApp;
        origin_display_type = originalDisplayType;
        push_channel = pushChannel;
        is_show = isShow;
        // The boolean is mapped to text so this field matches the other string values: true gives
        // "1" and false gives "0".
        is_notify_open = isNotifyOpen?"1":"0";
        this.type = type;
        this.time = time;
        Logger2.logVerbose(this.toString());
    }

    @Override
    public String toString() {
        return "ReportCmd112{" +
                ", is_click='" + is_click + '\'' +
                ", msg_id='" + msg_id + '\'' +
                ", in_app='" + in_app + '\'' +
                ", origin_display_type='" + origin_display_type + '\'' +
                ", push_channel='" + push_channel + '\'' +
                ", is_show='" + is_show + '\'' +
                ", is_notify_open='" + is_notify_open + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

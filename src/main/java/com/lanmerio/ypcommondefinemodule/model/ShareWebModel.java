package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class ShareWebModel {
    private String title;
    private String desc;
    private String icon;
    private String shareUrl;
    private String shareType;
    private String shareWay;
    private int target;
    private String activity;
    private String hash;
    private List<String> sharePics;
    private String shareDesc;
    private PlaceholderPic placeholderPic;
    private Nickname nickname;
    private Nickname inviteCode;
    private Qrcode qrcode;
    private Qrcode avatar;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareType() {
        return shareType;
    }

    public String getShareWay() {
        return shareWay;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getHash() {
        return hash;
    }

    public List<String> getSharePics() {
        return sharePics;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public PlaceholderPic getPlaceholderPic() {
        return placeholderPic;
    }

    public Nickname getNickname() {
        return nickname;
    }

    public Nickname getInviteCode() {
        return inviteCode;
    }

    public Qrcode getQrcode() {
        return qrcode;
    }

    public Qrcode getAvatar() {
        return avatar;
    }

    public static class PlaceholderPic {

    }

    public static class Nickname {

    }

    public static class Qrcode {

    }

}

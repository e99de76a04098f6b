/*
 * Carries the fields of a report record as a plain mutable bean with one getter and setter per
 * field and no annotations. Every value starts unset, ints at 0 and Strings at null, until a
 * setter runs. Accessors reuse the snake_case field names, except that category_id is reached
 * through getCategoryId and setCategoryId.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ReportModel {

    private String member_id;

    private String category_id;

    /**
     * cmd, from, duration, direct, page and channel are ints, so a field that was never set cannot
     * be told apart from one set to 0.
     */
    private int cmd;

    private String video_id;

    /**
     * A single String kept separate from video_id, so several ids are held as one text value
     * rather than a list.
     */
    private String video_ids;

    private int from;

    private int duration;

    private String type;

    private String url;

    private String publisher_id;

    private int direct;

    private int page;

    private int channel;

    /**
     * first_login, is_success and is_click are Strings, not booleans, so they accept any text and
     * stay null until set.
     */
    private String first_login;

    private String is_success;

    private String is_click;

    private String pv_id;

    private String activity;

    private String msg_id;

    public String getPv_id() {
        return pv_id;
    }

    public void setPv_id(String pv_id) {
        this.pv_id = pv_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCategoryId() {
        return category_id;
    }

    /**
     * Writes category_id despite the camelCase method name.
     */
    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getVideo_ids() {
        return video_ids;
    }

    public void setVideo_ids(String video_ids) {
        this.video_ids = video_ids;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPublisher_id() {
        return publisher_id;
    }

    public void setPublisher_id(String publisher_id) {
        this.publisher_id = publisher_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getFirst_login() {
        return first_login;
    }

    public void setFirst_login(String first_login) {
        this.first_login = first_login;
    }

    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}

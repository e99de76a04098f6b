/*
 * Bundles what a share action needs: ids, title, description, cover and share URLs, an inform URL,
 * a member id, share configuration, video status, a category id, four show flags and a justShare
 * flag. The four constructors each add to the previous set of fields, and whatever a constructor
 * does not take stays null or false until a setter runs. There is no no-argument constructor, so
 * code that builds one directly must pick one of these.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.text.TextUtils;

public class ShareModel extends BaseSerialModel {

    private String file_id;
    private String title;
    private String desc;
    private String coverImageUrl;
    private String shareUrl;
    private String inform_url;
    private String id;
    private String memberId;

    private ShareConfigModel share_config;


    public String getFile_id() {
        return file_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getInform_url() {
        return inform_url;
    }

    public String getId() {
        return id;
    }

    public ShareConfigModel getShare_config() {
        return share_config;
    }

    public void setShare_config(ShareConfigModel share_config) {
        this.share_config = share_config;
    }

    /**
     * The shortest form: memberId, share_config, video_staus and category_id stay null.
     */
    public ShareModel(String file_id, String title, String desc, String coverImageUrl, String shareUrl, String inform_url, String id) {
        this.file_id = file_id;
        this.title = title;
        this.desc = desc;
        this.coverImageUrl = coverImageUrl;
        this.shareUrl = shareUrl;
        this.inform_url = inform_url;
        this.id = id;
    }

    /**
     * Adds share_config, while memberId, video_staus and category_id stay null.
     */
    public ShareModel(String file_id, String title, String desc, String coverImageUrl, String shareUrl, String inform_url, String id, ShareConfigModel share_config) {
        this.file_id = file_id;
        this.title = title;
        this.desc = desc;
        this.coverImageUrl = coverImageUrl;
        this.shareUrl = shareUrl;
        this.inform_url = inform_url;
        this.id = id;
        this.share_config = share_config;
    }

    /**
     * Adds memberId and video_staus. category_id stays null, which getCategory_id turns into an
     * empty string.
     */
    public ShareModel(String file_id, String title, String desc, String coverImageUrl, String shareUrl, String inform_url, String id, String memberId, ShareConfigModel share_config, ShareVideoStatusModel video_staus) {
        this.file_id = file_id;
        this.title = title;
        this.desc = desc;
        this.coverImageUrl = coverImageUrl;
        this.shareUrl = shareUrl;
        this.inform_url = inform_url;
        this.id = id;
        this.memberId = memberId;
        this.share_config = share_config;
        this.video_staus = video_staus;
    }

    /**
     * The only place category_id is assigned, since the field has no setter.
     */
    public ShareModel(String file_id, String title, String desc, String coverImageUrl, String shareUrl, String inform_url, String id, String memberId, ShareConfigModel share_config, ShareVideoStatusModel video_staus,String category_id) {
        this.file_id = file_id;
        this.title = title;
        this.desc = desc;
        this.coverImageUrl = coverImageUrl;
        this.shareUrl = shareUrl;
        this.inform_url = inform_url;
        this.id = id;
        this.memberId = memberId;
        this.share_config = share_config;
        this.video_staus = video_staus;
        this.category_id = category_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setInform_url(String inform_url) {
        this.inform_url = inform_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Declared below the constructors that assign them, which has no effect in Java.
     */
    private ShareVideoStatusModel video_staus;
    private String category_id;

    public ShareVideoStatusModel getVideo_staus() {
        return video_staus;
    }

    public void setVideo_staus(ShareVideoStatusModel video_staus) {
        this.video_staus = video_staus;
    }

    public String getCategory_id() {
        // Turns null or empty into "", so callers never get null here. For example, a model from
        // the seven-argument constructor returns "".
        return TextUtils.isEmpty(category_id)?"":category_id;
    }

    /**
     * The four show flags start false and change only through their setters, because no
     * constructor sets them.
     */
    private boolean showDz = false;
    private boolean showFav = false;
    private boolean showReport = false;
    private boolean showDelete = false;

    public boolean isShowDz() {
        return showDz;
    }

    public void setShowDz(boolean showDz) {
        this.showDz = showDz;
    }

    public boolean isShowFav() {
        return showFav;
    }

    public void setShowFav(boolean showFav) {
        this.showFav = showFav;
    }

    public boolean isShowReport() {
        return showReport;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public boolean isShowDelete() {
        return showDelete;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    /**
     * Like the show flags, this starts false and is changed only by its setter.
     */
    private boolean justShare; // 只是个纯分享

    public boolean isJustShare() {
        return justShare;
    }

    public void setJustShare(boolean justShare) {
        this.justShare = justShare;
    }
}

/*
 * Carries extra values attached to an install: an invite code, a file id, a source, an activity
 * and an auto-complete code. The invite code and file id are hidden as empty strings whenever
 * isValid rejects the scheme. Two models are equal only when both are valid and share a non-null
 * file id and invite code.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.text.TextUtils;

public class InstallExtraInfoModel {
    private String invite_code;
    private String file_id;
    private String from;
    private String scheme = "quduopai";
    private String activity;
    /**
     * auto_complete starts at 2 when nothing sets it.
     */
    private int auto_complete = 2;

    public String getInviteCode() {
        // Returns "" rather than the stored code when the scheme check fails.
        return isValid() ? invite_code : "";
    }

    public void setInviteCode(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getFileId() {
        return isValid() ? file_id : "";
    }

    public void setFileId(String file_id) {
        this.file_id = file_id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isValid() {
        // True only when scheme is non-empty and exactly equals its initial literal. No setter in
        // this class changes scheme.
        return !TextUtils.isEmpty(scheme) ? scheme.equals("quduopai") : false;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public int getAutoCompleteCode() {
        return auto_complete;
    }

    public void setAutoCompleteCode(int auto_complete) {
        this.auto_complete = auto_complete;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        InstallExtraInfoModel model = (InstallExtraInfoModel) obj;

        // Compares this object's raw fields against the other's getters, which return "" when that
        // model is invalid.
        if (file_id != null && file_id.equals(model.getFileId())
                && invite_code != null && invite_code.equals(model.getInviteCode())
                && isValid() && model.isValid()) {
            result = true;
        }
        return result;
    }
}

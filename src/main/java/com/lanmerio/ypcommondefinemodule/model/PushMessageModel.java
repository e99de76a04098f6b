/*
 * Holds a push message read by Gson from the title, desc, id and extra keys. When title or desc is
 * empty, the other stands in for it.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PushMessageModel{

    @SerializedName("title")
    private String title;

    @SerializedName("desc")
    private String desc;

    @SerializedName("id")
    private String id;

    @SerializedName("extra")
    private PushExtraModel extra;

    /**
     * An empty title is replaced by desc and the field itself is overwritten. For example, with
     * title null and desc "Hi", this call and later reads both give "Hi".
     */
    public String getTitle() {
        if(TextUtils.isEmpty(title))
            title = desc;
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        if(TextUtils.isEmpty(desc))
            desc = title;

        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PushExtraModel getExtra() {
        return extra;
    }

    public void setExtra(PushExtraModel extra) {
        this.extra = extra;
    }

    /**
     * 是否为空
     */
    public boolean isEmpty()
    {
        // Reads the raw fields, and the fallback getters only ever copy one into the other, so
        // they never change this answer.
        return TextUtils.isEmpty(id) || (TextUtils.isEmpty(title) && TextUtils.isEmpty(desc));
    }
}

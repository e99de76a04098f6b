/*
 * Collects a name, an id and a tag piece by piece until isFinish reports that all three are
 * non-empty. Identity rests on sName alone: equals and hashCode ignore sId and sTag, so in a hash
 * set two reports with the same name are one entry. addPushReportModel merges a later partial
 * report into an existing one.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PushReportModel implements Parcelable {
    public static final String JPUSH = "jpush";
    public static final String XIAO_MI = "mi";
    public static final String UMENG = "umeng";
    public static final String GE_TUI = "ge_tui";

    private String sName;
    private String sId;
    private String sTag;

    public PushReportModel(String sName, String sId, String sTag) {
        this.sName = sName;
        this.sId = sId;
        this.sTag = sTag;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    public String getsName() {
        return sName;
    }

    public String getsId() {
        return sId;
    }

    public String getsTag() {
        return sTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PushReportModel that = (PushReportModel) o;

        // Equal when both names are null or both are equal strings. For example, ("a","1","x")
        // equals ("a","2",null).
        return !(sName != null ? !sName.equals(that.sName) : that.sName != null);

    }

    @Override
    public int hashCode() {
        return sName != null ? sName.hashCode() : 0;
    }

    /**
     * Copies only a non-empty id and tag from model, leaving the name and any value model lacks
     * untouched. A null model changes nothing.
     */
    public void addPushReportModel(PushReportModel model)
    {
        if(model !=null)
        {
            if(!TextUtils.isEmpty(model.sId))
                sId = model.sId;

            if(!TextUtils.isEmpty(model.sTag))
                sTag = model.sTag;
        }
    }

    public boolean isFinish()
    {
        // TextUtils.isEmpty treats null and "" alike, so a report stays unfinished until every
        // part holds real text.
        return !TextUtils.isEmpty(sName) && !TextUtils.isEmpty(sId) && !TextUtils.isEmpty(sTag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sName);
        dest.writeString(this.sId);
        dest.writeString(this.sTag);
    }

    protected PushReportModel(Parcel in) {
        this.sName = in.readString();
        this.sId = in.readString();
        this.sTag = in.readString();
    }

    public static final Creator<PushReportModel> CREATOR = new Creator<PushReportModel>() {
        @Override
        public PushReportModel createFromParcel(Parcel source) {
            return new PushReportModel(source);
        }

        @Override
        public PushReportModel[] newArray(int size) {
            return new PushReportModel[size];
        }
    };
}

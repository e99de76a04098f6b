/*
 * Holds collection and like counts and turns them into display strings. Two flags, both left false
 * by the constructor, control the output.
 */
package com.lanmerio.veltezo.model;

import com.lanmerio.ypbasemodule.util.StringUtils;

public class PersonCollectionModel {
    private boolean show_num;//是否显示收藏、喜欢数量
    private boolean isSelf;
    private int collection_cnt;
    private int like_cnt;

    public PersonCollectionModel(int collection_cnt, int like_cnt) {
        this.collection_cnt = collection_cnt;
        this.like_cnt = like_cnt;

    }

    public String getCollection_cnt() {
        // Returns "" unless show_num is set. Otherwise it returns two spaces and then the raw
        // number on the own profile, or StringUtils.formatCount for others. For example, show_num
        // and isSelf true with a count of 12 give "  12".
        return isShow_num() ? ("  " + (isSelf() ? collection_cnt : StringUtils.formatCount(collection_cnt))) : "";
    }

    public int getCollectionInt() {
        // Raw count for arithmetic, ignoring both flags.
        return collection_cnt;
    }

    public void setCollection_cnt(int collection_cnt) {
        this.collection_cnt = collection_cnt;
    }

    public String getLike_cnt() {
        return isShow_num() ? ("  " + (isSelf() ? like_cnt : StringUtils.formatCount(like_cnt))) : "";
    }

    public void setLike_cnt(int like_cnt) {
        this.like_cnt = like_cnt;
    }

    public boolean isShow_num() {
        return show_num;
    }

    public void setShow_num(boolean show_num) {
        this.show_num = show_num;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }
}

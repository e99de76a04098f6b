/*
 * One row of a comment list. The int type says whether the row is a comment or an ad, and data
 * holds the CommentItemModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class V2CommentItemModel {
    private int type;
    private CommentItemModel data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommentItemModel getData() {
        return data;
    }

    public void setData(CommentItemModel data) {
        this.data = data;
    }

    /**
     * The two row kinds the type field can hold. This class does not check the field, so other
     * ints can still be stored.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_ADV = 2;

}

/*
 * Holds a video's like, favourite and follow-author states plus a like count, built by either
 * constructor and changed through setters.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ShareVideoStatusModel extends BaseSerialModel {
    private boolean dz;
    private boolean fav;
    // 关注状态
    private boolean attentionAuthor;

    /**
     * Leaves dzNum at its default of 0; use the four-argument form when the count is known.
     */
    public ShareVideoStatusModel(boolean dz, boolean fav, boolean attentionAuthor) {
        this.dz = dz;
        this.fav = fav;
        this.attentionAuthor = attentionAuthor;
    }

    public ShareVideoStatusModel(boolean dz, boolean fav, boolean attentionAuthor,int dzNum) {
        this.dz = dz;
        this.fav = fav;
        this.attentionAuthor = attentionAuthor;
        this.dzNum = dzNum;
    }

    /**
     * Has no initialiser, so it stays 0 unless the four-argument constructor or setDzNum assigns
     * it.
     */
    private int dzNum;

    public boolean isDz() {
        return dz;
    }

    public void setDz(boolean dz) {
        this.dz = dz;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isAttentionAuthor() {
        return attentionAuthor;
    }

    public void setAttentionAuthor(boolean attentionAuthor) {
        this.attentionAuthor = attentionAuthor;
    }

    public int getDzNum() {
        return dzNum;
    }

    public void setDzNum(int dzNum) {
        this.dzNum = dzNum;
    }
}

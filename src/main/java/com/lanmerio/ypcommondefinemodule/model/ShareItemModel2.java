/*
 * A share-panel cell that is built once through one of two constructors and then only read. The
 * four-argument constructor leaves the item type at UNKNOWN, and the five-argument one chains to
 * it and then sets the type.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * One cell of the share panel: a label, an icon resource and, for the video actions, their type
 * and current state.
 */
public class ShareItemModel2 {
    public enum ShareItemType {
        UNKNOWN,
        DZ,
        FAV,
        REPORT,
        DELETE,
    }

    private int position;
    private String txt;
    private int resId;
    private boolean selected;
    /**
     * Defaults to UNKNOWN for items built with the shorter constructor. A null passed to the
     * longer constructor overwrites this default with null.
     */
    private ShareItemType itemType = ShareItemType.UNKNOWN;

    public ShareItemModel2(int position, String txt, int resId, boolean selected) {
        this.position = position;
        this.txt = txt;
        this.resId = resId;
        this.selected = selected;
    }

    public ShareItemModel2(int position, String txt, int resId, boolean selected, ShareItemType itemType) {
        this(position, txt, resId, selected);
        this.itemType = itemType;
    }

    public String getTxt() {
        return txt;
    }

    public int getResId() {
        return resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public ShareItemType getItemType() {
        return itemType;
    }
}

/*
 * Mutable settings for a two-button dialog: a title, left and right button texts, their colors and
 * text sizes, plus body content as a plain string or a styled SpannableStringBuilder. Colors and
 * sizes are plain ints, with -1 constants offered as defaults.
 */
package com.lanmerio.ypcommondefinemodule.model;

import android.text.SpannableStringBuilder;

public class ExitEditVideoDialogModel {
    private String title;//标题
    private String txtLeft;//左面文字
    private String txtRight;//右面文字
    private int colorTitle;//标题颜色
    private int colorLeft;//左面颜色
    private int colorRight;//右面颜色
    private int sizeTitle;//标题文字大小
    private int sizeLeft;//左面文字大小
    private int sizeRight;//右面文字大小

    /**
     * content and contentStyle are filled only through their setters; the nine-argument
     * constructor leaves both null.
     */
    private String content;
    private SpannableStringBuilder contentStyle;
    /**
     * Every default constant is -1, but the no-arg constructor leaves the int fields at 0, so a
     * caller wanting the default must set these constants explicitly.
     */
    public static final int colorTitleDefault = -1;
    public static final int colorLeftDefault = -1;
    public static final int colorRightDefault = -1;
    public static final int sizeTitleDefault = -1;
    public static final int sizeLeftDefault = -1;
    public static final int sizeRightDefault = -1;

    /**
     * Leaves every string null and every int 0.
     */
    public ExitEditVideoDialogModel() {

    }

    /**
     * Parameters run texts, then colors, then sizes, each as title, left, right; the six ints
     * share one type, so swapped arguments still compile.
     */
    public ExitEditVideoDialogModel(String title, String txtLeft, String txtRight, int colorTitle, int colorLeft, int colorRight, int sizeTitle, int sizeLeft, int sizeRight) {
        this.title = title;
        this.txtLeft = txtLeft;
        this.txtRight = txtRight;
        this.colorTitle = colorTitle;
        this.colorLeft = colorLeft;
        this.colorRight = colorRight;
        this.sizeTitle = sizeTitle;
        this.sizeLeft = sizeLeft;
        this.sizeRight = sizeRight;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTxtLeft() {
        return txtLeft;
    }

    public void setTxtLeft(String txtLeft) {
        this.txtLeft = txtLeft;
    }

    public String getTxtRight() {
        return txtRight;
    }

    public void setTxtRight(String txtRight) {
        this.txtRight = txtRight;
    }

    public int getColorTitle() {
        return colorTitle;
    }

    public void setColorTitle(int colorTitle) {
        this.colorTitle = colorTitle;
    }

    public int getColorLeft() {
        return colorLeft;
    }

    public void setColorLeft(int colorLeft) {
        this.colorLeft = colorLeft;
    }

    public int getColorRight() {
        return colorRight;
    }

    public void setColorRight(int colorRight) {
        this.colorRight = colorRight;
    }

    public int getSizeTitle() {
        return sizeTitle;
    }

    public void setSizeTitle(int sizeTitle) {
        this.sizeTitle = sizeTitle;
    }

    public int getSizeLeft() {
        return sizeLeft;
    }

    public void setSizeLeft(int sizeLeft) {
        this.sizeLeft = sizeLeft;
    }

    public int getSizeRight() {
        return sizeRight;
    }

    public void setSizeRight(int sizeRight) {
        this.sizeRight = sizeRight;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SpannableStringBuilder getContentStyle() {
        return contentStyle;
    }

    public void setContentStyle(SpannableStringBuilder contentStyle) {
        this.contentStyle = contentStyle;
    }
}

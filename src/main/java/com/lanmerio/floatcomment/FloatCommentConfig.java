/*
 * Mutable static tuning values for the floating comment list; itemHeight and itemSpacing are dp
 * values that the adapter passes through ScreenUtils.dpToPx.
 */
package com.lanmerio.floatcomment;

public class FloatCommentConfig {

    /**
     * 滚动距离
     */
    public static int scrollDistance = 300;

    /**
     * item展示时间
     */
    public static long displayDuration = 2000L;


    /**
     * 评论数据保留天数
     */
    public static long retentionDays = 7L;

    /**
     * 动画执行时间
     */
    public static long animationDuration = 1 * 1000L;

    /**
     *  留言最大数量
     */
    public static int maxCount = 40;

    /**
     * item 高度
     */
    public static int itemHeight = 23;

    /**
     * item 间距
     */
    public static int itemSpacing = 3;
}

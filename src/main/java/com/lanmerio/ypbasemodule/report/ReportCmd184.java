/*
 * Builds the message click report with command "184" from a target code and a comma-separated id
 * list in extra. Construction logs the report at verbose level right away through Logger2, using
 * the overridden toString.
 */
package com.lanmerio.ypbasemodule.report;

import com.lanmerio.ypcommondefinemodule.util.Logger2;

/**
 * 描述: 消息点击
 */

public class ReportCmd184 extends ReportImpl {
    public static final String TARGET_1 = "1"; // 站内信点击
    public static final String TARGET_2 = "2"; // 系统通知点击
    public static final String TARGET_3 = "3"; // 个人页面的消息tab点击
    public static final String TARGET_4 = "4"; // 来自closeActivity自动拉起.
    public static final String TARGET_5 = "5"; // push消息点击
    public static final String TARGET_6 = "6"; // 左滑系统消息
    /**
     * ReportConstants adds targets "8", "9" and "10" for this same command.
     */
    public static final String TARGET_7 = "7"; // 表情回复

    /**
     * getSimpleName runs on the runtime class, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private String target;
    private String extra;

    /**
     * @param target 1:站内信点击
     *               2:系统通知点击
     *               3:个人页面的消息tab点击
     *               4:来自closeActivity自动拉起
     *               5:PUSH消息点击
     *               6:左滑系统消息
     * @param extra  消息ID列表，点击多条消息以逗号隔开
     */
    public ReportCmd184(String target, String extra) {
        super("184");
        this.target = target;
        this.extra = extra;
        // The fields must be assigned before this call, or toString would log nulls.
        Logger2.logVerbose(TAG,toString());
    }

    @Override
    public String toString() {
        return "ReportCmd184{" +
                "target='" + target + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}

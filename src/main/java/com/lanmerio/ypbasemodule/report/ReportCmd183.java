package com.lanmerio.ypbasemodule.report;

/**
 * 描述: 新手引导点击
 */

public class ReportCmd183 extends ReportImpl {
    /**
     * target values 1 to 4 match the REPORTCMD183 constants in ReportConstants.
     */
    private String target;
    private String extra;

    /**
     * @param target  1:收徒页面左上角
                      2:收徒页面右上角
                      3:收徒页面Banner
                      4:收徒页面宝箱
     * @param extra 界面元素加载状态
     */
    public ReportCmd183(String target, String extra) {
        // Command id "183" is used for the onboarding guide click.
        super("183");
        this.target = target;
        this.extra = extra;
    }
}

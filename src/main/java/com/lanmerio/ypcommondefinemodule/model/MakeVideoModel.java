/*
 * Holds a prompt built from highlighted text pieces, a list of buttons, a tip, a type, a minute
 * and second pair, an icon and a nickname. Minute, second and icon have getters but no setters in
 * this class.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class MakeVideoModel {
    private List<MakeVideoHighlightModel> content;//高亮文字
    private List<MakeVideoBtnModel> buttons;//按钮
    private int type;
    private MakeVideoHighlightModel tip;//温馨提示文字
    private int minute;
    private int second;
    private String icon;
    private String nick_name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MakeVideoBtnModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<MakeVideoBtnModel> buttons) {
        this.buttons = buttons;
    }

    public List<MakeVideoHighlightModel> getContent() {
        return content;
    }

    public void setContent(List<MakeVideoHighlightModel> content) {
        this.content = content;
    }

    /**
     * getTips and setTips read and write the single field tip, which is one
     * MakeVideoHighlightModel rather than a list.
     */
    public MakeVideoHighlightModel getTips() {
        return tip;
    }

    public void setTips(MakeVideoHighlightModel tips) {
        this.tip = tips;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}

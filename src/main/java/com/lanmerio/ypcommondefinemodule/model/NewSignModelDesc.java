/*
 * Texts and link data for the sign-in prompt: a description, a part shown in red, a button label,
 * and a link with an int type. It only stores values through getters and setters. No method here
 * interprets sign_url_type or checks that sign_url is set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class NewSignModelDesc {
    private String sign_desc;
    private String sign_desc_red;
    private String sign_url;
    private int sign_url_type;

    private String sign_button_desc;

    public int getSign_url_type() {
        return sign_url_type;
    }

    public String getSign_button_desc() {
        return sign_button_desc;
    }

    public String getSign_desc() {
        return sign_desc;
    }

    public String getSign_desc_red() {
        return sign_desc_red;
    }

    public String getSign_url() {
        return sign_url;
    }

    public void setSign_desc(String sign_desc) {
        this.sign_desc = sign_desc;
    }

    public void setSign_desc_red(String sign_desc_red) {
        this.sign_desc_red = sign_desc_red;
    }

    public void setSign_url(String sign_url) {
        this.sign_url = sign_url;
    }

    public void setSign_url_type(int sign_url_type) {
        this.sign_url_type = sign_url_type;
    }

    public void setSign_button_desc(String sign_button_desc) {
        this.sign_button_desc = sign_button_desc;
    }
}

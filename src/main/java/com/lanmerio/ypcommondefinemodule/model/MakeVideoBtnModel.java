/*
 * Holds a button label and the url it points to; both are null until set.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class MakeVideoBtnModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

}

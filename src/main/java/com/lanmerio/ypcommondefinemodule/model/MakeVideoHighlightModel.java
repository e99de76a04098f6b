/*
 * Keeps text and highlight as two separate strings; nothing here finds one within the other.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class MakeVideoHighlightModel {
    private String text;
    private String highlight;

    public String getText() {
        return text;
    }

    public String getHighlight() {
        return highlight;
    }

}

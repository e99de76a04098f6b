/*
 * Pairs an int enable flag with an icon string. Both are set in the constructor and only read
 * afterwards.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class MakeVideoListModel {
   private int enable;
    private String icon;

    public MakeVideoListModel(int enable, String icon){
        this.enable = enable;
        this.icon = icon;
    }


    public String getIcon() {
        return icon;
    }

    public int getEnable() {
        return enable;
    }

}

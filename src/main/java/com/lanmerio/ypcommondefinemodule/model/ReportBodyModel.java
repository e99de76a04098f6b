/*
 * Holds one integer is_push with a plain getter and setter.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class ReportBodyModel {
    private int is_push;

    public int getIs_push() {
        return is_push;
    }

    public void setIs_push(int is_push) {
        this.is_push = is_push;
    }
}

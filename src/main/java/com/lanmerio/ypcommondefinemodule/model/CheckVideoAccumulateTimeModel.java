/*
 * Exposes is_allow only as a boolean, which is true solely when the stored int is 1.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class CheckVideoAccumulateTimeModel {

    /**
     * is_allow : 1
     */

    private int is_allow;

    public boolean getIsAllow() {
        return is_allow == 1;
    }
}

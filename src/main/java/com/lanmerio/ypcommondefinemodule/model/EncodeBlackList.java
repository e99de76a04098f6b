/*
 * Exposes a string array and an int array through getters only; extends BaseSerialModel.
 */
package com.lanmerio.ypcommondefinemodule.model;

/**
 * 转码黑名单
 */

public class EncodeBlackList extends BaseSerialModel {

    private String[] models;
    private int[] versions;

    public String[] getModels() {
        return models;
    }

    public int[] getVersions() {
        return versions;
    }


}

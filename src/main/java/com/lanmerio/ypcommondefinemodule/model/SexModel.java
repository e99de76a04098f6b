package com.lanmerio.ypcommondefinemodule.model;

public class SexModel extends BaseSerialModel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}

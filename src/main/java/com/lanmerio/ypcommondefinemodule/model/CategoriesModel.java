/*
 * A category read from outside, plus a selected flag, which is the one field callers can change.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class CategoriesModel extends BaseSerialModel {
    private String id;
    private String name;
    private String icon;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The state lives on this shared object, so every holder of it sees the change.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}

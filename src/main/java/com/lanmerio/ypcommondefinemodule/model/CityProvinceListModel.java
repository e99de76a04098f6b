/*
 * Wraps a list of CityProvinceModel items; the list is null until set and is returned as the same
 * reference.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class CityProvinceListModel {
    private List<CityProvinceModel> items;

    public List<CityProvinceModel> getItems() {
        return items;
    }

    public void setItems(List<CityProvinceModel> items) {
        this.items = items;
    }
}

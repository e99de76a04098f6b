package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class FiltersModel {
    private List<FilterModel> data;

    public List<FilterModel> getData() {
        return data;
    }

    public static class FilterModel {

    }

}

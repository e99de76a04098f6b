/*
 * Holds one list of JobModel items. The getter returns the stored list itself, which is null until
 * set.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.util.List;

public class JobListModel {

    private List<JobModel> items;

    public List<JobModel> getItems() {
        return items;
    }

    public void setItems(List<JobModel> items) {
        this.items = items;
    }


}

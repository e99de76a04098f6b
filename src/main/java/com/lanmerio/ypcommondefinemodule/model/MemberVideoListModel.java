/*
 * Holds one page of VideoItemModel results under the JSON keys items and pager. PagerEntity
 * carries the paging counts for that page.
 */
package com.lanmerio.ypcommondefinemodule.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberVideoListModel {
    @SerializedName("pager")private PagerEntity pager;

    @SerializedName("items")private List<VideoItemModel> items;
    /**
     * The constructor is protected, so code outside this package and subclasses cannot call it.
     */
    protected MemberVideoListModel(){

    }
    public  List<VideoItemModel> getItems(){
        return items;
    }

    public void setItems(List<VideoItemModel> items) {
        this.items = items;
    }

    public PagerEntity getPager(){
        return pager;
    }

    public static class PagerEntity {
        private int total;
        private int current_page;
        private int page_size;
        private int has_more;

        /**
         * Only has_more equal to 1 means another page exists; 0 or a missing key gives false.
         */
        public boolean hasMore(){
            return has_more == 1;
        }

        public int getTotal() {
            return total;
        }
    }
}

/*
 * currentPage is a String. hasMore stays false until set, so an unset pager reads as the last
 * page.
 */
package com.lanmerio.ypcommondefinemodule.model;

public class PageModel {
    private String currentPage;
    private boolean hasMore;

    public String getCurrentPage() {
        return currentPage;
    }

    public boolean getHasMore() {
        return hasMore;
    }

}

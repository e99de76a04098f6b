/*
 * Carries the id of the top navigation page to refresh.
 */
package com.lanmerio.ypcommondefinemodule.event;

public class RefreshTopNavPageEvent {
    private int pageId;

    public  RefreshTopNavPageEvent(int pageId){
        this.pageId =pageId;
    }
    public  int getPageId(){
        return  pageId;
    }
}

/*
 * A context view that shows list items, a member's follow state, an end-of-data notice and a
 * refreshed tab header at a given position.
 */
package com.lanmerio.ypcommondefinemodule.base;

import java.util.List;

public interface ItemListView extends ContextView {
    void setItems(List<Object> items);
    void setFollowState(boolean isFollow, String memberId, String attentionText);
    void showNoMoreData();
    void refreshTabHeader(int position);
}

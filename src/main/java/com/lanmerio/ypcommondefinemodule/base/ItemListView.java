package com.lanmerio.ypcommondefinemodule.base;

import java.util.List;

public interface ItemListView extends ContextView {
    /**
     * Replaces the shown items with an untyped list.
     */
    void setItems(List<Object> items);
    void showMessage(boolean success,String title, String message);
    void showError();
    void scrollTo(int position);
}

/*
 * Holds a list of search keyword strings for Java serialization. items has no setter, so only
 * deserialization or reflection fills it.
 */
package com.lanmerio.ypcommondefinemodule.model;

import java.io.Serializable;
import java.util.List;

public class SearchHotkeyModel implements Serializable {

    /**
     * 关键词列表
     */
    private List<String> items;
    private static final long serialVersionUID = 2191639861932447428L;

    public List<String> getItems() {
        return items;
    }
}

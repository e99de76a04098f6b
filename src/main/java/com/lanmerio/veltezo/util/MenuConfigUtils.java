/*
 * Tells whether two menu lists differ in the id, selected, name or url of any item, comparing
 * position by position.
 */
package com.lanmerio.veltezo.util;

import android.text.TextUtils;

import com.lanmerio.ypcommondefinemodule.model.MenuConfig;

import java.util.List;

/**
 * Compares a stored menu config with the one from /app/start, to tell whether the tabs must be
 * rebuilt.
 */
public class MenuConfigUtils {

    public static boolean isMenuConfigChange(List<MenuConfig.MenuConfigInnerItem> oldData,
                                             List<MenuConfig.MenuConfigInnerItem> newData) {
        if (oldData == null || newData == null) {
            // Both null counts as unchanged, exactly one null as changed.
            return oldData != newData;
        }
        if (oldData.size() != newData.size()) {
            return true;
        }
        for (int i = 0; i < oldData.size(); i++) {
            MenuConfig.MenuConfigInnerItem oldItem = oldData.get(i);
            MenuConfig.MenuConfigInnerItem newItem = newData.get(i);
            // So the same items in another order count as changed; TextUtils.equals treats two
            // null names or urls as equal.
            if (oldItem.id != newItem.id || oldItem.selected != newItem.selected
                    || !TextUtils.equals(oldItem.name, newItem.name)
                    || !TextUtils.equals(oldItem.url, newItem.url)) {
                return true;
            }
        }
        return false;
    }
}

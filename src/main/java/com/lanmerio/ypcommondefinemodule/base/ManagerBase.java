/*
 * Base contract for managers: attach to a Context, release, and report the ManagerType that
 * registries use as the key.
 */
package com.lanmerio.ypcommondefinemodule.base;

import android.content.Context;

import com.lanmerio.ypcommondefinemodule.enums.ManagerType;

public interface ManagerBase {
    void release();
    boolean attach(Context context);

    ManagerType getManagerType();
}

/*
 * A manager holding a checked flag that is set and read through setChecked and isChecked.
 */
package com.lanmerio.ypcommondefinemodule.base;

public interface ToggleView  extends ManagerBase {
    boolean setChecked(boolean checked);
    boolean isChecked();
}

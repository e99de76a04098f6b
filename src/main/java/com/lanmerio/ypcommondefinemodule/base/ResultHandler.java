package com.lanmerio.ypcommondefinemodule.base;

public interface ResultHandler  {
    /**
     * Result text with an extra string; setSelection takes the selected indices.
     */
    void onResult(String result, String extra);
    void reset();
    void setSelection(int[] selection);
}

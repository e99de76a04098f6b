package com.lanmerio.veltezo.util;

/**
 * 计数类
 */

public class CountUtils {

    /**
     * 限制最多显示999
     *
     * @param rawCount
     * @return
     */
    public static int limitDisplayCount(int rawCount) {
        // Values above 999 display as 999; negatives pass through unchanged.
        return rawCount > 999 ? 999 : rawCount;
    }

}

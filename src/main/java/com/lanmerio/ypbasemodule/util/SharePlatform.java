/*
 * Names five share targets; the constants carry no fields or behavior.
 */
package com.lanmerio.ypbasemodule.util;

public enum SharePlatform {
    QQ_FRIEND,
    WX_FRIEND,
    WX_CIRCLE,
    QQ_ZONE,
    SINA_WEB
}

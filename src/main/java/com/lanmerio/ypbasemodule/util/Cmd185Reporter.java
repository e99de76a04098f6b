/*
 * Sends an immediate event report with the fixed type "2" and the caller's parameter.
 */
package com.lanmerio.ypbasemodule.util;

import com.lanmerio.ypbasemodule.report.ReportCmd185;

public class Cmd185Reporter {
    public static void reportEvent(String eventParam){
        new ReportCmd185("2",eventParam).reportImmediatelly();
    }
}

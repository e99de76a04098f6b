/*
 * Sends a ReportCmd157 for a type, optionally with an extra string, by calling reportImmediatelly
 * on a new instance.
 */
package com.lanmerio.veltezo.util;

import com.lanmerio.veltezo.model.report.ReportCmd157;

public class Cmd157Reporter {

    public static void report(String type) {
        new ReportCmd157(type).reportImmediatelly();
    }

    public static void reportWithExtra(String type, String extra){
        new ReportCmd157(type, extra).reportImmediatelly();
    }
}

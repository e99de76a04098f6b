/*
 * Sorts status strings into groups by exact string match, so null or an unknown value matches
 * none. "0" and "9" belong to both the verifying and the processing groups, so both checks return
 * true for them.
 */
package com.lanmerio.veltezo.util;

public class StatusCodes {

    public static boolean isVerifying(String status) {
        //A组：0、1、3、9
        return "0".equals(status) || "1".equals(status)
                || "3".equals(status) || "9".equals(status);
    }

    public static boolean isApproved(String status) {
        //B组：4、10
        return "4".equals(status) || "10".equals(status);
    }

    public static boolean isVerifyNotPassed(String status) {
        //C组：2、8
        return "2".equals(status) || "8".equals(status);
    }

    public static boolean isProcessing(String status) {
        //D组：9、0
        return "9".equals(status) || "0".equals(status);
    }
}

/*
 * String helpers for count display, CJK detection, space trimming, blank checks, taking the last
 * path segment and integer parsing with a default. Each method is static and independent, except
 * that the count formatters all funnel into formatCountWan.
 */
package com.lanmerio.ypbasemodule.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String formatCount(int count) {
        return formatCount(String.valueOf(count));
    }

    public static String formatCountWan(int count) {
        return formatCountWan(String.valueOf(count));
    }

    public static String formatCount(String count) {
        return formatCountWan(count);
    }
    /*
    *
    *优化格式化
    * @param count 传入的字符串 count 还有可能是不存在的，要做错误处理
    *
    * */
    public static String formatCountWan(String count) {
        try {//添加try-catch，以免应为count数值问题产生崩溃跳出
            // Anything that is not only ASCII digits, including negative numbers, becomes "0".
            if (TextUtils.isEmpty(count) || !count.matches("^[\\d]+$")) {
                count = "0";
            } else {
                // Counts of up to four digits are returned unchanged.
                if (count.length() < 5) {
                    return count;
                } else {
                    // Dropping the last three digits and dividing by ten gives the count in units
                    // of ten thousand to one decimal, truncated rather than rounded. For example,
                    // 123456 becomes 123, then 12.3, giving "12.3w". 10000 becomes 1.0, which the
                    // pattern prints as "1w".
                    float wan = Float.parseFloat(count.substring(0, count.length() - 3)) / 10;
                    count = new DecimalFormat("####.#").format(wan);
                    count = count + "w";
                }
            }
        } catch (Exception e) {
            count = "0";
        }
        return count;
    }

    public static boolean containsChinese(String source) {
        // Matches any character in U+4E00 to U+9FA5, the common block of CJK unified ideographs.
        // The pattern is compiled on every call.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(source);
        if (m != null && m.find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 去除字符串两端的空格
     */
    public static String trimSpaces(String ii_str) {
        if (null == ii_str || "".equals(ii_str)) {
            return "";
        }
        // The character class adds a few space characters to what \s matches, such as the
        // ideographic full-width space that String.trim would leave.
        String str = ii_str.replaceAll("^[　  \\s]*", "")
                .replaceAll("[　  \\s]*$", "");
        return str;
    }

    /**
     * 判断字符串是否为空白
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        // trim removes only characters at or below U+0020, so a string of full-width spaces is not
        // blank here.
        str = str.trim();
        strLen = str.length();
        return (strLen == 0); // end of 如果为空白字符直接返回TRUE
    }

    /**
     * 判断字符串是否为空,不考虑空白字符
     */
    public static boolean isEmpty(String str) {
        // Because isBlank is always true when the first clause holds, this returns true only for
        // null or zero length; whitespace-only strings give false.
        return (str == null || str.length() == 0) && isBlank(str);
    }

    public static String getFileName(String pathandname) {
        // Only forward slashes count. "a/b/c.png" gives "c.png", a string without a slash comes
        // back unchanged, and a trailing slash gives "". A null argument is not allowed.
        int start = pathandname.lastIndexOf("/");
        if (start >= 0) {
            pathandname = pathandname.substring(start + 1);
        }
        return pathandname;
    }

    public static int parseIntSafe(String str)
    {
        int nRet = 0;
        try {
            // Null, empty, non-numeric or out-of-range input all give 0, so a result of 0 cannot
            // tell a real zero from a failure.
            nRet = Integer.parseInt(str);
        }catch (Exception e){}
        
        return nRet;
    }



}

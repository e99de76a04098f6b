/*
 * Converts bytes to lowercase hex and computes MD5 digests of strings and files. md5 hashes a
 * string and formats it through byteToHex and bytesToHex. fileMd5 streams a file in 1024-byte
 * chunks and formats with the bitmask-based toHexChars. Both give 32 lowercase hex characters for
 * a digest.
 */
package com.lanmerio.ypnetmodule.util;

import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    private static final String[] hexStrings = new String[] { "0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

    private static final char[] hexChars = ("0123456789abcdef").toCharArray();

    /**
     * Shifts a signed byte into 0..255, then splits it into two hex digits by dividing by 16: byte
     * -1 becomes 255, which gives 15 and 15, so "ff".
     */
    private static String byteToHex(byte b) {
        int ret = b;
        if (ret < 0)
            ret = ret + 256;

        int m = ret / 16;
        int n = ret % 16;

        return (hexStrings[m] + hexStrings[n]);
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(byteToHex(bytes[i]));

        return sb.toString();
    }

    /**
     * Null or empty input is returned unchanged rather than hashed. The string is encoded with the
     * platform default charset before hashing. If MD5 is unavailable, the input comes back as it
     * was.
     */
    public static String md5(String s) {
        try {
            if (!TextUtils.isEmpty(s)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(s.getBytes());
                byte[] digestResults = digest.digest();
                s = bytesToHex(digestResults);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Example: byte 0xA5 gives a high nibble of 10 and a low nibble of 5, so "a5"; the builder is
     * sized at two characters per byte.
     */
    public static String toHexChars(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(hexChars[(bytes[i] & 0xf0) >>> 4]); // shift to get the high bits, mask off any sign bits.
            sb.append(hexChars[bytes[i] & 0x0f]); // get the low bits
        }
        return sb.toString();
    }

    /**
     * Returns null on any failure, including a missing file; reading stops when read returns 0 or
     * -1.
     */
    public static String fileMd5(String path) {
        byte[] buffer = new byte[1024];
        String hash = null;
        try {
            InputStream input = new FileInputStream(path);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            int len;
            while ((len = input.read(buffer)) > 0) {
                md5.update(buffer, 0, len);
            }
            input.close();

            hash = toHexChars(md5.digest());

        } catch (Exception e) {
        }

        return hash;
    }
}

/*
 * Returns the lowercase hex MD5 digest of a string's bytes in the platform default charset, or an
 * empty string for null or empty input.
 */
package com.drabenix.wawaji.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5Hex(String contents) {
        if (TextUtils.isEmpty(contents)) {
            return "";
        }

        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(contents.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(b & 0xff);
                // Pads bytes below 16, so 0x0a gives "a" and then "0a", keeping two characters per
                // byte.
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }
}

/*
 * Checks a 15- or 18-character identity number: all characters must be digits except an optional
 * trailing X, the first two digits must be a key of provinceNames, and the embedded year, month
 * and day must be in range. An 18-character number must also end in the character chosen by its
 * weighted checksum. The static tables are filled once at class load and only read afterwards.
 */
package com.drabenix.wawaji.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class IdCardUtils {
    static final Map<Integer, String> provinceNames = new HashMap<>();

    static {
        provinceNames.put(11, "北京");
        provinceNames.put(12, "天津");
        provinceNames.put(13, "河北");
        provinceNames.put(14, "山西");
        provinceNames.put(15, "内蒙古");
        provinceNames.put(21, "辽宁");
        provinceNames.put(22, "吉林");
        provinceNames.put(23, "黑龙江");
        provinceNames.put(31, "上海");
        provinceNames.put(32, "江苏");
        provinceNames.put(33, "浙江");
        provinceNames.put(34, "安徽");
        provinceNames.put(35, "福建");
        provinceNames.put(36, "江西");
        provinceNames.put(37, "山东");
        provinceNames.put(41, "河南");
        provinceNames.put(42, "湖北");
        provinceNames.put(43, "湖南");
        provinceNames.put(44, "广东");
        provinceNames.put(45, "广西");
        provinceNames.put(46, "海南");
        provinceNames.put(50, "重庆");
        provinceNames.put(51, "四川");
        provinceNames.put(52, "贵州");
        provinceNames.put(53, "云南");
        provinceNames.put(54, "西藏");
        provinceNames.put(61, "陕西");
        provinceNames.put(62, "甘肃");
        provinceNames.put(63, "青海");
        provinceNames.put(64, "宁夏");
        provinceNames.put(65, "新疆");
        provinceNames.put(71, "台湾");
        provinceNames.put(81, "香港");
        provinceNames.put(82, "澳门");
        provinceNames.put(91, "国外");
    }


    /**
     * Indexed by the weighted sum modulo 11: a sum of 24 gives 24 % 11 = 2, so the last character
     * must be 'X'. Entries are ints so they compare directly with the char read from the number.
     */
    static final int[] checkChars = new int[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * One weight per position before the check character; a 15-character number uses only the
     * first 14 while summing.
     */
    static final int[] weights = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static boolean isValidIdCard(String id) {
        if (id == null) {
            return false;
        }

        if (id.length() != 15 && id.length() != 18) {
            return false;
        }

        char[] chars = id.toUpperCase().toCharArray();

        int sum = 0;
        for (int i = 0; i < chars.length; i++) {
            // A trailing X stops the scan without being summed; an X anywhere else fails the digit
            // test below.
            if (i == chars.length - 1 && chars[i] == 'X') {
                break;
            }

            if (chars[i] < '0' || chars[i] > '9') {
                return false;
            }

            if (i < chars.length - 1) {
                sum += ((int) chars[i] - '0') * weights[i];
            }
        }

        int sp = Integer.parseInt(id.substring(0, 2));
        if (!provinceNames.containsKey(sp)) {
            return false;
        }

        int y, m, d;
        // A 15-character number keeps a two-digit year at offsets 6-7, read as 19xx, so "85"
        // becomes 1985; an 18-character one keeps four digits at 6-9. Years after the current one
        // are rejected.
        y = Integer.parseInt(id.length() == 15 ? "19" + id.substring(6, 8) : id.substring(6, 10));
        if (y < 1900 || y > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }

        m = Integer.parseInt(id.length() == 15 ? id.substring(8, 10) : id.substring(10, 12));
        if (m < 1 || m > 12) {
            return false;
        }

        d = Integer.parseInt(id.length() == 15 ? id.substring(10, 12) : id.substring(12, 14));
        if (d < 1 || d > 31) {
            return false;
        }

        if (!isValidDate(y, m, d)) {
            return false;
        }

        // Fifteen-character numbers carry no check character, so the date checks are the last
        // test.
        if (id.length() == 15) {
            return true;
        }

        char check = chars[chars.length - 1];
        return check == checkChars[sum % 11];
    }

    static boolean isValidDate(int year, int month, int day) {
        return true;
    }
}

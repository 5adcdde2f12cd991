/*
 * Regex checks for phone numbers and plain decimal numbers; null input returns false.
 */
package com.yu.utils;

public class Verify {

    /** 11 位大陆手机号 */
    public static boolean isMobileNum(String mobile) {
        // Example: "13912345678" passes, and "12345678901" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isNum(String str) {
        // Unsigned digits with an optional decimal part: "3.5" passes, while "-1", ".5" and "3."
        // fail.
        return str != null && str.matches("\\d+(\\.\\d+)?");
    }
}

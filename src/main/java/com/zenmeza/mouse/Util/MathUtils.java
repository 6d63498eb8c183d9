/*
 * Parses text to an int after trimming, so " 42 " gives 42, while null, blank, non-numeric or
 * out-of-range text such as "99999999999" throws inside and yields 0.
 */
package com.zenmeza.mouse.Util;

public class MathUtils {
    /**
     * 转成整数，不是数字时为0
     */
    public static int getInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}

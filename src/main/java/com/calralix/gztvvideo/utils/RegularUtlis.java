/*
 * True only for a non-null string made wholly of one or more digits.
 */
package com.calralix.gztvvideo.utils;

public class RegularUtlis {
    public static boolean isNumber(String str) {
        return str != null && str.matches("\\d+");
    }
}

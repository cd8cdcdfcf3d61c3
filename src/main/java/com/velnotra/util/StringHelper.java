/*
 * String checks; isEmpty treats a string of spaces as text, while hasText does not.
 */
package com.velnotra.util;

/**
 * 字符串判断
 */
public class StringHelper {

    /**
     * null 或 ""
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * 含有非空白字符
     */
    public static boolean hasText(String s) {
        // trim drops only characters up to U+0020, so other spaces such as U+3000 still count as
        // text.
        return s != null && s.trim().length() > 0;
    }
}

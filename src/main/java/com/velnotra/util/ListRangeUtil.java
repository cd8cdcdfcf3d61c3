/*
 * Empty checks for JSON arrays, JSON objects and lists, and the smallest or largest of numbers
 * given as text; dip2px and log forward to DensityUtils and CommonUtil.
 */
package com.velnotra.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * <b>集合与数值范围工具类</b>
 * <p/>
 * JSON数组、JSON对象和列表的判空，一组数的最大值、最小值。
 */
public class ListRangeUtil {

    /**
     * 非null且至少有一个元素
     */
    public static boolean isNotEmpty(JSONArray array) {
        // An array that holds only JSON nulls still has a length above zero and counts as not
        // empty.
        return array != null && array.length() > 0;
    }

    /**
     * 非null且至少有一个键
     */
    public static boolean isNotEmpty(JSONObject object) {
        return object != null && object.length() > 0;
    }

    public static boolean isNotEmpty(List<?> list) {
        return !CommonUtil.isListEmpty(list);
    }

    /**
     * isValid is another name for isNotEmpty, for both objects and arrays.
     */
    public static boolean isValid(JSONObject object) {
        return isNotEmpty(object);
    }

    public static boolean isValid(JSONArray array) {
        return isNotEmpty(array);
    }

    /**
     * Largest of the numbers written as text; see CommonUtil.maxOf.
     */
    public static float parseMax(String[] values) {
        return CommonUtil.maxOf(values);
    }

    /**
     * Smallest of the whole numbers written as text. A text that is no whole number throws
     * NumberFormatException; an empty list throws IndexOutOfBoundsException.
     */
    public static int getMin(List<String> values) {
        // Starting from the first value keeps the result right for any input, including
        // all-negative lists. Example: [3, -2, 7] gives -2, while 3.5 or a value with a leading
        // space throws.
        int min = Integer.parseInt(values.get(0));
        for (String value : values) {
            min = Math.min(min, Integer.parseInt(value));
        }
        return min;
    }

    /**
     * Largest of the whole numbers written as text, with the same failures as getMin.
     */
    public static int getMax(List<String> values) {
        // The same list gives 7.
        int max = Integer.parseInt(values.get(0));
        for (String value : values) {
            max = Math.max(max, Integer.parseInt(value));
        }
        return max;
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    public static void log(String tag, String msg) {
        CommonUtil.logInfo(tag, msg);
    }
}

/*
 * Converts dp to pixels from the display density, offers several names for the same rounded
 * conversion, and gives the screen width.
 */
package com.velnotra.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * <b>尺寸换算工具类</b>
 * <p/>
 * dp与像素的换算，以及屏幕宽度。
 */
public class DensityUtils {

    /**
     * dp转像素，四舍五入
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds the result: at density 2.75, 10 dp is 27.5 and becomes
        // 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dip2px, dipToPx and dp2px only forward to dpToPx.
     */
    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * dp转像素，不取整
     */
    public static float toPixels(Context context, float dp) {
        // Gives 27.5 for the same input, left unrounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Gives the screen size in pixels and converts sp or dp to pixels from the current display
 * metrics.
 */
package com.velnotra.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * <b>屏幕工具类</b>
 * <p/>
 * 屏幕宽高（像素）以及sp、dp到像素的换算。
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * sp转像素，四舍五入；跟随系统字体大小
     */
    public static int sp2px(Context context, float sp) {
        // sp scales with the user's font size: at density 3 and font scale 1.15, 14 sp is 48.3 and
        // rounds to 48.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }
}

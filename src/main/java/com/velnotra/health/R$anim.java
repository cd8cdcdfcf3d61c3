/*
 * Holds int identifiers for animation resources, one public constant per animation name, so other
 * code can refer to an animation by field instead of by literal. The values run consecutively from
 * 2130968576 in the order the names are declared. Being static final ints, they are compile-time
 * constants that Java copies into every class that reads them, so a changed value reaches callers
 * only after they are recompiled.
 */
package com.velnotra.health;

/**
 * Anim resource ids
 */
public final class R$anim {
    /**
     * First entry; each later field in this class adds one, so zoom_in, the twenty-third, is
     * 2130968576 + 22 = 2130968598.
     */
    public static final int anim_progress_rotate = 2130968576;
    public static final int list_anim = 2130968577;
    public static final int list_anim_layout = 2130968578;
    public static final int push_bottom_in = 2130968579;
    public static final int push_bottom_out = 2130968580;
    public static final int push_left_in = 2130968581;
    public static final int push_right_in = 2130968582;
    public static final int scale_in_top_right = 2130968583;
    public static final int scale_out_top_right = 2130968584;
    public static final int slide_in_from_bottom = 2130968585;
    public static final int slide_in_from_top = 2130968586;
    public static final int slide_out_to_bottom = 2130968587;
    public static final int slide_out_to_top = 2130968588;
    public static final int swipe_down_to_top = 2130968589;
    public static final int swipe_top_to_down = 2130968590;
    public static final int toast_enter = 2130968591;
    public static final int toast_exit = 2130968592;
    public static final int umeng_fb_slide_in_from_left = 2130968593;
    public static final int umeng_fb_slide_in_from_right = 2130968594;
    public static final int umeng_fb_slide_out_from_left = 2130968595;
    public static final int umeng_fb_slide_out_from_right = 2130968596;
    public static final int voice_anim = 2130968597;
    public static final int zoom_in = 2130968598;
}

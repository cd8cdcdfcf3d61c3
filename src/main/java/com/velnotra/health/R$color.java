/*
 * Assigns an int id to each colour resource name, covering app palette entries, button style
 * colours, dialog light and dark variants, and named selector entries. The first run, already_add
 * through white_transparent, is alphabetical and consecutive from 2131165184 to 2131165340. The
 * sdl_primary_text_ and selector_ entries in the blank-line-separated tail continue from
 * 2131165341 to 2131165356 rather than sitting at their alphabetical place. These ints identify
 * resources and are not ARGB colour values, so they must be resolved through the Android Resources
 * API before painting.
 */
package com.velnotra.health;

/**
 * Color resource ids
 */
public final class R$color {
    /**
     * Base id of the class. In the first run, an entry's value is this base plus its zero-based
     * position, so app_main, the third entry, is 2131165184 + 2 = 2131165186.
     */
    public static final int already_add = 2131165184;
    public static final int app_bg = 2131165185;
    public static final int app_main = 2131165186;
    /**
     * The bbutton_ family has seven styles: danger, default, info, inverse, primary, success and
     * warning. Each style has six entries, in the order base, disabled, disabled_edge, edge,
     * pressed, pressed_edge. The two bbutton_edittext_ entries sit between default and info, so
     * the family spans 44 ids, 2131165187 to 2131165230.
     */
    public static final int bbutton_danger = 2131165187;
    public static final int bbutton_danger_disabled = 2131165188;
    public static final int bbutton_danger_disabled_edge = 2131165189;
    public static final int bbutton_danger_edge = 2131165190;
    public static final int bbutton_danger_pressed = 2131165191;
    public static final int bbutton_danger_pressed_edge = 2131165192;
    public static final int bbutton_default = 2131165193;
    public static final int bbutton_default_disabled = 2131165194;
    public static final int bbutton_default_disabled_edge = 2131165195;
    public static final int bbutton_default_edge = 2131165196;
    public static final int bbutton_default_pressed = 2131165197;
    public static final int bbutton_default_pressed_edge = 2131165198;
    public static final int bbutton_edittext_border = 2131165199;
    public static final int bbutton_edittext_disabled = 2131165200;
    /**
     * Because of the two edit-text entries, info's base is 2131165201, eight past default's
     * 2131165193 rather than six, so the gap between neighbouring styles is not constant.
     */
    public static final int bbutton_info = 2131165201;
    public static final int bbutton_info_disabled = 2131165202;
    public static final int bbutton_info_disabled_edge = 2131165203;
    public static final int bbutton_info_edge = 2131165204;
    public static final int bbutton_info_pressed = 2131165205;
    public static final int bbutton_info_pressed_edge = 2131165206;
    /**
     * From inverse onward the styles are again six apart: inverse 2131165207, primary 2131165213,
     * success 2131165219, warning 2131165225.
     */
    public static final int bbutton_inverse = 2131165207;
    public static final int bbutton_inverse_disabled = 2131165208;
    public static final int bbutton_inverse_disabled_edge = 2131165209;
    public static final int bbutton_inverse_edge = 2131165210;
    public static final int bbutton_inverse_pressed = 2131165211;
    public static final int bbutton_inverse_pressed_edge = 2131165212;
    public static final int bbutton_primary = 2131165213;
    public static final int bbutton_primary_disabled = 2131165214;
    public static final int bbutton_primary_disabled_edge = 2131165215;
    public static final int bbutton_primary_edge = 2131165216;
    public static final int bbutton_primary_pressed = 2131165217;
    public static final int bbutton_primary_pressed_edge = 2131165218;
    public static final int bbutton_success = 2131165219;
    public static final int bbutton_success_disabled = 2131165220;
    public static final int bbutton_success_disabled_edge = 2131165221;
    public static final int bbutton_success_edge = 2131165222;
    public static final int bbutton_success_pressed = 2131165223;
    public static final int bbutton_success_pressed_edge = 2131165224;
    public static final int bbutton_warning = 2131165225;
    public static final int bbutton_warning_disabled = 2131165226;
    public static final int bbutton_warning_disabled_edge = 2131165227;
    public static final int bbutton_warning_edge = 2131165228;
    public static final int bbutton_warning_pressed = 2131165229;
    public static final int bbutton_warning_pressed_edge = 2131165230;
    public static final int bg_app = 2131165231;
    public static final int bg_content = 2131165232;
    public static final int bg_menu = 2131165233;
    public static final int black = 2131165234;
    /**
     * blue and its five suffixed variants run from 2131165235 to 2131165240 in alphabetical order.
     */
    public static final int blue = 2131165235;
    public static final int blue_dark = 2131165236;
    public static final int blue_heavy = 2131165237;
    public static final int blue_light = 2131165238;
    public static final int blue_num = 2131165239;
    public static final int blue_tab = 2131165240;
    public static final int brown = 2131165241;
    public static final int brown_dark = 2131165242;
    public static final int bthumbnail_background = 2131165243;
    public static final int bthumbnail_border = 2131165244;
    public static final int bthumbnail_font = 2131165245;
    public static final int bthumbnail_placeholder = 2131165246;
    public static final int clinic_item_normal_bg = 2131165247;
    public static final int clinic_item_normal_stroke = 2131165248;
    public static final int clinic_item_pressed_bg = 2131165249;
    public static final int clinic_item_pressed_stroke = 2131165250;
    public static final int commom_line = 2131165251;
    public static final int dash_green = 2131165252;
    public static final int dimgrey = 2131165253;
    public static final int disable = 2131165254;
    public static final int font_title_bg = 2131165255;
    /**
     * The gray_ names mix numeric and word suffixes but still sort character by character, so
     * gray_88 and gray_c0 come before gray_dark. The group spans 2131165256 to 2131165267.
     */
    public static final int gray = 2131165256;
    public static final int gray_88 = 2131165257;
    public static final int gray_black = 2131165258;
    public static final int gray_c0 = 2131165259;
    public static final int gray_c6 = 2131165260;
    public static final int gray_dark = 2131165261;
    public static final int gray_darker = 2131165262;
    public static final int gray_e6 = 2131165263;
    public static final int gray_heavy = 2131165264;
    public static final int gray_light = 2131165265;
    public static final int gray_more_light = 2131165266;
    public static final int gray_tab = 2131165267;
    public static final int green_deep = 2131165268;
    public static final int green_deep_txt = 2131165269;
    public static final int green_heavy = 2131165270;
    public static final int green_light = 2131165271;
    public static final int green_light_1 = 2131165272;
    public static final int green_pressed = 2131165273;
    public static final int green_progress = 2131165274;
    public static final int hs = 2131165275;
    public static final int line_gray = 2131165276;
    public static final int line_gray_e5 = 2131165277;
    public static final int line_gray_light = 2131165278;
    public static final int line_title = 2131165279;
    public static final int lv_bg = 2131165280;
    public static final int orange = 2131165281;
    public static final int orange_deep = 2131165282;
    public static final int pink = 2131165283;
    public static final int pink_deep = 2131165284;
    public static final int pink_heavy = 2131165285;
    public static final int pink_heavy_more = 2131165286;
    public static final int pink_high = 2131165287;
    public static final int pink_high_more = 2131165288;
    public static final int pink_light = 2131165289;
    public static final int red = 2131165290;
    /**
     * The sdl_ colours come in dark and light pairs with the dark id first. In every such pair in
     * this class, the light id is its dark partner plus one; for example, sdl_title_text_dark is
     * 2131165311 and sdl_title_text_light is 2131165312.
     */
    public static final int sdl_bright_foreground_disabled_holo_dark = 2131165291;
    public static final int sdl_bright_foreground_disabled_holo_light = 2131165292;
    public static final int sdl_bright_foreground_holo_dark = 2131165293;
    public static final int sdl_bright_foreground_holo_light = 2131165294;
    public static final int sdl_button_focused_dark = 2131165295;
    public static final int sdl_button_focused_light = 2131165296;
    public static final int sdl_button_normal_dark = 2131165297;
    public static final int sdl_button_normal_light = 2131165298;
    public static final int sdl_button_pressed_dark = 2131165299;
    public static final int sdl_button_pressed_light = 2131165300;
    public static final int sdl_button_separator_dark = 2131165301;
    public static final int sdl_button_separator_light = 2131165302;
    public static final int sdl_button_text_dark = 2131165303;
    public static final int sdl_button_text_light = 2131165304;
    public static final int sdl_list_item_separator_dark = 2131165305;
    public static final int sdl_list_item_separator_light = 2131165306;
    public static final int sdl_message_text_dark = 2131165307;
    public static final int sdl_message_text_light = 2131165308;
    public static final int sdl_title_separator_dark = 2131165309;
    public static final int sdl_title_separator_light = 2131165310;
    public static final int sdl_title_text_dark = 2131165311;
    public static final int sdl_title_text_light = 2131165312;
    /**
     * The nine entries sharing this prefix are consecutive, 2131165313 to 2131165321, and end just
     * before the next prefix at 2131165322.
     */
    public static final int smssdk_black = 2131165313;
    public static final int smssdk_gray = 2131165314;
    public static final int smssdk_gray_press = 2131165315;
    public static final int smssdk_lv_item_divider = 2131165316;
    public static final int smssdk_lv_item_selector = 2131165317;
    public static final int smssdk_lv_title_color = 2131165318;
    public static final int smssdk_lv_tv_color = 2131165319;
    public static final int smssdk_transparent = 2131165320;
    public static final int smssdk_white = 2131165321;
    public static final int tb_munion_item_force = 2131165322;
    public static final int transparent = 2131165323;
    public static final int transparent_half = 2131165324;
    public static final int transparent_heavy = 2131165325;
    /**
     * The txt_ text colours form a nine-entry run from 2131165326 to 2131165334.
     */
    public static final int txt_blue_light = 2131165326;
    public static final int txt_gray_content = 2131165327;
    public static final int txt_gray_light = 2131165328;
    public static final int txt_gray_tip = 2131165329;
    public static final int txt_orange = 2131165330;
    public static final int txt_red = 2131165331;
    public static final int txt_red_dark = 2131165332;
    public static final int txt_search_hint = 2131165333;
    public static final int txt_tab = 2131165334;
    public static final int umeng_fb_color_btn_normal = 2131165335;
    public static final int umeng_fb_color_btn_pressed = 2131165336;
    /**
     * white is 2131165337, and its three suffixed variants follow, ending the alphabetical run at
     * white_transparent, 2131165340.
     */
    public static final int white = 2131165337;
    public static final int white_symptom = 2131165338;
    public static final int white_tag = 2131165339;
    public static final int white_transparent = 2131165340;

    /**
     * The tail starts here at 2131165341, and each later entry is one higher than the previous;
     * the blank lines between them have no bearing on the values.
     */
    public static final int sdl_primary_text_holo_dark = 2131165341;

    public static final int sdl_primary_text_holo_light = 2131165342;

    /**
     * The selector_ names, 2131165343 to 2131165356, are numbered after every plain colour even
     * though by name they would sort between the sdl_ and nine-entry prefixed groups. Callers
     * reach each one by its field, so this placement changes nothing for them.
     */
    public static final int selector_black_to_gray = 2131165343;

    public static final int selector_btn_text_bg = 2131165344;

    public static final int selector_btn_text_blue = 2131165345;

    public static final int selector_disease_tab = 2131165346;

    public static final int selector_gray_light_to_black = 2131165347;

    public static final int selector_gray_to_dark = 2131165348;

    public static final int selector_radiogroup_sex_tab_txt = 2131165349;

    public static final int selector_radiogroup_tab_txt = 2131165350;

    public static final int selector_segment = 2131165351;

    public static final int selector_tab_symptom = 2131165352;

    public static final int selector_tab_txt = 2131165353;

    public static final int selector_textview_txt = 2131165354;

    public static final int selector_white_to_gray = 2131165355;

    /**
     * Highest id in the class, 2131165356. The fourteen selector_ entries ending here are in
     * alphabetical order among themselves.
     */
    public static final int selector_white_to_red_heavy = 2131165356;
}

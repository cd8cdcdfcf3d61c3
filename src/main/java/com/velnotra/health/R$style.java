/*
 * Maps style names to int ids in the same package-type-entry layout, with the shared high half
 * 0x7F0B. The values climb by one from 2131427328 to 2131427394, giving the 67 names entries 0
 * through 66. Names with a capital first letter come before lower-case ones, following
 * character-code order.
 */
package com.velnotra.health;

/**
 * Each static final int literal is inlined into the classes that read it at compile time, so a
 * changed id takes effect only in classes rebuilt against it. The type byte 0x0B differs from the
 * 0x0A used by the string ids, so a style id never coincides with a string id.
 */
public final class R$style {
    /**
     * Worked example: 2131427328 is 0x7F0B0000, which is package 0x7F, type 0x0B and entry 0.
     */
    public static final int ActionSheetStyleIOS6 = 2131427328;
    public static final int ActionSheetStyleIOS7 = 2131427329;
    public static final int AnimBottom = 2131427330;
    public static final int AppBaseTheme = 2131427331;
    public static final int AppTheme = 2131427332;
    public static final int BlurAppTheme = 2131427333;
    public static final int CommonDialog = 2131427334;
    public static final int CustomActionBar = 2131427335;
    public static final int CustomActionBarMenuText = 2131427336;
    public static final int CustomActionBarTitle = 2131427337;
    public static final int DialogStyleDark = 2131427338;
    public static final int DialogStyleLight = 2131427339;
    public static final int ListItemText = 2131427340;
    public static final int NoTitleAppTheme = 2131427341;
    public static final int NotificationContent = 2131427342;
    public static final int NotificationTitle = 2131427343;
    public static final int OverlayAppTheme = 2131427344;
    public static final int PopToast = 2131427345;
    public static final int SDL = 2131427346;
    public static final int SDL_Button = 2131427347;
    public static final int SDL_ButtonSeparator = 2131427348;
    public static final int SDL_DatePicker = 2131427349;
    public static final int SDL_Dialog = 2131427350;
    public static final int SDL_Group = 2131427351;
    public static final int SDL_Group_ButtonPanel = 2131427352;
    public static final int SDL_Group_Content = 2131427353;
    public static final int SDL_Group_Horizontal = 2131427354;
    public static final int SDL_Group_Horizontal_ButtonPanel = 2131427355;
    public static final int SDL_Group_Wrap = 2131427356;
    public static final int SDL_HorizontalSeparator = 2131427357;
    public static final int SDL_ListItem = 2131427358;
    public static final int SDL_ListView = 2131427359;
    public static final int SDL_Progress = 2131427360;
    public static final int SDL_TextView = 2131427361;
    public static final int SDL_TextView_Message = 2131427362;
    public static final int SDL_TextView_Title = 2131427363;
    public static final int SDL_TitleSeparator = 2131427364;
    public static final int activity_floating = 2131427365;
    public static final int bottom_menu_style = 2131427366;
    public static final int btn_green_main = 2131427367;
    public static final int common_btn = 2131427368;
    public static final int common_btn_empty = 2131427369;
    public static final int common_item_name_style = 2131427370;
    public static final int common_item_style = 2131427371;
    public static final int common_item_title_style = 2131427372;
    public static final int dialog_loading = 2131427373;
    public static final int item_txt_left_gray = 2131427374;
    public static final int item_txt_right_gray = 2131427375;
    public static final int myRatingBar = 2131427376;
    public static final int myRatingBar_rate = 2131427377;
    /**
     * myRatingBar and myRatingBar_rate come before my_info_style because at the third character
     * 'R' (0x52) is below '_' (0x5F).
     */
    public static final int my_info_style = 2131427378;
    public static final int my_info_style_msg = 2131427379;
    public static final int other_login_style = 2131427380;
    public static final int popwin_anim_style = 2131427381;
    public static final int ratingBar_examine_indicator = 2131427382;
    public static final int tabrows_baseInfo_style = 2131427383;
    public static final int tabrows_friendInfo_style = 2131427384;
    public static final int tabrows_setting_style = 2131427385;
    public static final int tabrows_style = 2131427386;
    public static final int text_style = 2131427387;
    public static final int txt_gray_large = 2131427388;
    public static final int txt_gray_light_large = 2131427389;
    public static final int txt_gray_light_medium = 2131427390;
    public static final int txt_gray_light_normal = 2131427391;
    public static final int txt_gray_medium = 2131427392;
    public static final int txt_gray_normal = 2131427393;
    /**
     * Last entry: 2131427394 minus 2131427328 is 66, or 0x42, giving 0x7F0B0042.
     */
    public static final int txt_gray_small = 2131427394;

    /**
     * All members are static, so an instance made here holds no state.
     */
    public R$style() {
    }
}

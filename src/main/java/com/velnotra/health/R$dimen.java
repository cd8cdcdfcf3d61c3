/*
 * Holds one int constant per dimension name for com.velnotra.health, grouped by prefix: margins,
 * corner radii, padding, font sizes, grid steps, indicator and title sizes. Every field is a
 * compile-time constant, so the Java compiler copies its value into each class that reads it, and
 * a value edited here reaches callers only after they are recompiled. The 68 values form one
 * unbroken run with no repeats. They are numbered in alphabetical order of the field names, not in
 * the order the fields are declared.
 */
package com.velnotra.health;

public final class R$dimen {

	public static final int activity_horizontal_margin = 2131296256;
	public static final int activity_vertical_margin = 2131296257;
	public static final int bbuton_rounded_corner_radius = 2131296258;
	public static final int bthumbnail_rounded_corner_radius = 2131296259;

	/**
	 * The padding values are out of declaration order because micro sorts before small:
	 * padding_micro takes 2131296317 and padding_small takes 2131296318.
	 */
	public static final int padding_large = 2131296315;
	public static final int padding_medium = 2131296316;
	public static final int padding_small = 2131296318;
	public static final int padding_micro = 2131296317;

	/**
	 * Numbering follows the alphabet, not any scale the words imply: font_huge (2131296263) comes
	 * right after font_bigest (2131296262), and font_large (2131296266) comes after font_hugest. A
	 * higher id therefore says nothing about which font is bigger.
	 */
	public static final int font_big = 2131296260;
	public static final int font_biger = 2131296261;
	public static final int font_bigest = 2131296262;
	public static final int font_huge = 2131296263;
	public static final int font_huger = 2131296264;
	public static final int font_hugest = 2131296265;
	public static final int font_large = 2131296266;
	public static final int font_large_even = 2131296267;
	public static final int font_larger = 2131296268;
	public static final int font_larger_even = 2131296269;
	public static final int font_largest = 2131296270;
	public static final int font_medium = 2131296271;
	public static final int font_medium_even = 2131296272;
	public static final int font_normal = 2131296273;
	public static final int font_normal_even = 2131296274;
	public static final int font_small = 2131296275;
	public static final int font_small_even = 2131296276;
	public static final int font_smaller = 2131296277;
	public static final int font_smallest = 2131296278;

	/**
	 * Grid names are sorted as text, not as numbers: grid_10 is grid_1 plus one (2131296280), and
	 * grid_2 only follows grid_18, so a grid id cannot be worked out from the number in its name.
	 */
	public static final int grid_1 = 2131296279;
	public static final int grid_10 = 2131296280;
	public static final int grid_11 = 2131296281;
	public static final int grid_12 = 2131296282;
	public static final int grid_13 = 2131296283;
	public static final int grid_14 = 2131296284;
	public static final int grid_15 = 2131296285;
	public static final int grid_16 = 2131296286;
	public static final int grid_17 = 2131296287;
	public static final int grid_18 = 2131296288;
	public static final int grid_2 = 2131296289;
	public static final int grid_20 = 2131296290;
	public static final int grid_26 = 2131296291;
	public static final int grid_27 = 2131296292;
	public static final int grid_28 = 2131296293;
	public static final int grid_3 = 2131296294;
	public static final int grid_4 = 2131296295;
	public static final int grid_43 = 2131296296;
	public static final int grid_44 = 2131296297;
	public static final int grid_45 = 2131296298;
	public static final int grid_46 = 2131296299;
	public static final int grid_5 = 2131296300;
	public static final int grid_55 = 2131296301;
	public static final int grid_57 = 2131296302;
	public static final int grid_58 = 2131296303;
	public static final int grid_6 = 2131296304;
	public static final int grid_7 = 2131296305;
	public static final int grid_8 = 2131296306;
	public static final int grid_9 = 2131296307;
	public static final int grid_90 = 2131296308;

	public static final int header_footer_left_right_padding = 2131296309;
	public static final int header_footer_top_bottom_padding = 2131296310;
	public static final int historyscore_tb = 2131296311;
	public static final int indicator_corner_radius = 2131296312;
	public static final int indicator_internal_padding = 2131296313;
	public static final int indicator_right_padding = 2131296314;
	public static final int round_imageview_border = 2131296319;
	public static final int round_imageview_radius = 2131296320;
	public static final int title_more_sp_font = 2131296321;
	public static final int title_most_sp_font = 2131296322;
	public static final int title_small_sp_font = 2131296323;

}

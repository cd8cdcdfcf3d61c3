/*
 * Groups integer tables for styled widgets. Each int[] lists its values in ascending order. Each
 * Name_attr constant is the zero-based position of one entry in the array called Name, so code
 * that reads a styled result by position gets the right entry through the matching constant. The
 * members share no state and need no call order; they are only read. The index constants are
 * ordered by name, not by value. In every array, the entries whose constant name contains android_
 * come before the larger values.
 */
package com.velnotra.health;

/**
 * Holds only public static final members and no methods. Any change to an index must be matched by
 * the array element at that position, or a read through that constant fetches a different entry.
 */
public final class R$styleable
{
    /**
     * AbsListView_* indexes run 0 to 10 with no gaps, one per element of the eleven-entry
     * AbsListView array. For example, AbsListView_listSelector = 0 picks 2130771970 and
     * AbsListView_fastScrollAlwaysVisible = 10 picks 2130771980.
     */
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * ActionSheet_* indexes cover 0 to 11 across twelve entries, so
     * ActionSheet_actionSheetTextSize = 11 is the last element of the ActionSheet array,
     * 2130771992.
     */
    public static final int ActionSheet_actionSheetBackground = 0;
    public static final int ActionSheet_actionSheetPadding = 8;
    public static final int ActionSheet_actionSheetTextSize = 11;
    public static final int ActionSheet_cancelButtonBackground = 1;
    public static final int ActionSheet_cancelButtonMarginTop = 10;
    public static final int ActionSheet_cancelButtonTextColor = 6;
    public static final int ActionSheet_otherButtonBottomBackground = 4;
    public static final int ActionSheet_otherButtonMiddleBackground = 3;
    public static final int ActionSheet_otherButtonSingleBackground = 5;
    public static final int ActionSheet_otherButtonSpacing = 9;
    public static final int ActionSheet_otherButtonTextColor = 7;
    public static final int ActionSheet_otherButtonTopBackground = 2;
    /**
     * ActionSheets has a single entry, so its only index is 0.
     */
    public static final int ActionSheets_actionSheetStyle = 0;
    /**
     * The five BootstrapButton_android_* indexes take positions 0 to 4, which hold the five
     * smaller values of the BootstrapButton array. The bb_* indexes follow at 5 to 12, so
     * BootstrapButton_bb_type = 5 reads 2130771994.
     */
    public static final int BootstrapButton_android_enabled = 0;
    public static final int BootstrapButton_android_layout_weight = 4;
    public static final int BootstrapButton_android_layout_width = 2;
    public static final int BootstrapButton_android_text = 3;
    public static final int BootstrapButton_android_textSize = 1;
    public static final int BootstrapButton_bb_icon_left = 6;
    public static final int BootstrapButton_bb_icon_right = 7;
    public static final int BootstrapButton_bb_roundedCorners = 8;
    public static final int BootstrapButton_bb_size = 10;
    public static final int BootstrapButton_bb_textColor = 12;
    public static final int BootstrapButton_bb_text_alignment = 9;
    public static final int BootstrapButton_bb_text_gravity = 11;
    public static final int BootstrapButton_bb_type = 5;
    /**
     * Only android_text sits before the bct_* entries here. bct_size is 2 and bct_minimal is 3, so
     * the name order of these constants does not follow their positions.
     */
    public static final int BootstrapCircleThumbnail_android_text = 0;
    public static final int BootstrapCircleThumbnail_bct_image = 1;
    public static final int BootstrapCircleThumbnail_bct_minimal = 3;
    public static final int BootstrapCircleThumbnail_bct_size = 2;
    /**
     * android_enabled and android_textSize are at 0 and 1 here, the same positions as in
     * BootstrapButton. But android_text is 2 here and 3 there, so each index is valid only for its
     * own array.
     */
    public static final int BootstrapEditText_android_enabled = 0;
    public static final int BootstrapEditText_android_hint = 3;
    public static final int BootstrapEditText_android_text = 2;
    public static final int BootstrapEditText_android_textSize = 1;
    public static final int BootstrapEditText_be_roundedCorners = 4;
    public static final int BootstrapEditText_be_state = 5;
    /**
     * BootstrapThumbnail_* spans 0 to 5 over a six-entry array, with android_text first and the
     * bt_* values after it.
     */
    public static final int BootstrapThumbnail_android_text = 0;
    public static final int BootstrapThumbnail_bt_height = 4;
    public static final int BootstrapThumbnail_bt_image = 2;
    public static final int BootstrapThumbnail_bt_inside_padding = 5;
    public static final int BootstrapThumbnail_bt_roundedCorners = 1;
    public static final int BootstrapThumbnail_bt_width = 3;
    /**
     * DialogStyle_* indexes fill 0 to 12; dialogBackground is the first of the thirteen elements
     * and listItemSeparatorColor the last.
     */
    public static final int DialogStyle_buttonBackgroundColorFocused = 8;
    public static final int DialogStyle_buttonBackgroundColorNormal = 6;
    public static final int DialogStyle_buttonBackgroundColorPressed = 7;
    public static final int DialogStyle_buttonSeparatorColor = 5;
    public static final int DialogStyle_buttonTextColor = 4;
    public static final int DialogStyle_dialogBackground = 0;
    public static final int DialogStyle_listItemColorFocused = 10;
    public static final int DialogStyle_listItemColorNormal = 9;
    public static final int DialogStyle_listItemColorPressed = 11;
    public static final int DialogStyle_listItemSeparatorColor = 12;
    public static final int DialogStyle_messageTextColor = 3;
    public static final int DialogStyle_titleSeparatorColor = 2;
    public static final int DialogStyle_titleTextColor = 1;
    /**
     * FancyCoverFlow_* covers 0 to 5 over six consecutive values starting at 2130772025.
     */
    public static final int FancyCoverFlow_actionDistance = 5;
    public static final int FancyCoverFlow_maxRotation = 3;
    public static final int FancyCoverFlow_scaleDownGravity = 4;
    public static final int FancyCoverFlow_unselectedAlpha = 0;
    public static final int FancyCoverFlow_unselectedSaturation = 1;
    public static final int FancyCoverFlow_unselectedScale = 2;
    /**
     * Both constants are 0, but each belongs to a different array.
     * FlowLayout_Layout_android_layout_gravity indexes FlowLayout_Layout and
     * FlowLayout_android_gravity indexes FlowLayout, and the two arrays hold different values.
     */
    public static final int FlowLayout_Layout_android_layout_gravity = 0;
    public static final int FlowLayout_android_gravity = 0;
    /**
     * FontAwesomeText keeps its two android_* entries at 0 and 1 and fa_icon at 2, the only value
     * in its array from the larger range.
     */
    public static final int FontAwesomeText_android_textColor = 1;
    public static final int FontAwesomeText_android_textSize = 0;
    public static final int FontAwesomeText_fa_icon = 2;
    /**
     * ListView_* indexes 0 to 4 refer to the ListView array in this class, whose five entries are
     * all from the larger range.
     */
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;
    /**
     * The portrait and landscape column counts sit at 0 and 1, and the two padding indexes at 2
     * and 3.
     */
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * PullToRefresh_* indexes are a full 0 to 18 over nineteen entries. For example,
     * PullToRefresh_ptrMode = 4 reads the fifth element, 2130772045.
     */
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * RoundProgressBar_* uses 0 to 7; RoundProgressBar_style = 7 is the last of the eight entries.
     */
    public static final int RoundProgressBar_max = 5;
    public static final int RoundProgressBar_roundColor = 0;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int RoundProgressBar_roundWidth = 2;
    public static final int RoundProgressBar_style = 7;
    public static final int RoundProgressBar_textColor = 3;
    public static final int RoundProgressBar_textIsDisplayable = 6;
    public static final int RoundProgressBar_textSize = 4;
    /**
     * android_scaleType is position 0, the one smaller value in RoundedImageView, and the riv_*
     * indexes follow at 1 to 5.
     */
    public static final int RoundedImageView_android_scaleType = 0;
    public static final int RoundedImageView_riv_border_color = 3;
    public static final int RoundedImageView_riv_border_width = 2;
    public static final int RoundedImageView_riv_corner_radius = 1;
    public static final int RoundedImageView_riv_mutate_background = 4;
    public static final int RoundedImageView_riv_oval = 5;
    /**
     * left_text and right_text index the two entries of SegmentView in that order.
     */
    public static final int SegmentView_left_text = 0;
    public static final int SegmentView_right_text = 1;
    /**
     * The three StyledDialogs indexes are listed by name, so their values appear out of order as
     * 0, 2, 1.
     */
    public static final int StyledDialogs_sdlDialogStyle = 0;
    public static final int StyledDialogs_sdlMessageTextStyle = 2;
    public static final int StyledDialogs_sdlTitleTextStyle = 1;
    /**
     * SwipeMenuListView has one entry, and noScroll is its only index.
     */
    public static final int SwipeMenuListView_noScroll = 0;
    /**
     * ViewGroup_* indexes 0 to 9 map to the ten entries of the ViewGroup array, whose values
     * follow straight after the View range.
     */
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
    /**
     * The View_* indexes use every position from 0 to 66, one per element of the sixty-seven-entry
     * View array. View_id = 0 reads its first element, 2130772079, and View_accessibilityFocusable
     * = 66 reads its last, 2130772145.
     */
    public static final int View_accessibilityFocusable = 66;
    public static final int View_alpha = 50;
    public static final int View_clickable = 36;
    public static final int View_contentDescription = 47;
    public static final int View_drawingCacheQuality = 40;
    public static final int View_duplicateParentState = 42;
    public static final int View_fadeScrollbars = 18;
    public static final int View_fadingEdge = 28;
    public static final int View_fadingEdgeLength = 30;
    public static final int View_filterTouchesWhenObscured = 39;
    public static final int View_fitsSystemWindows = 14;
    public static final int View_focusable = 11;
    public static final int View_focusableInTouchMode = 12;
    public static final int View_hapticFeedbackEnabled = 46;
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 65;
    public static final int View_isScrollContainer = 17;
    public static final int View_keepScreenOn = 41;
    public static final int View_layerType = 61;
    public static final int View_layoutDirection = 62;
    public static final int View_longClickable = 37;
    public static final int View_minHeight = 43;
    public static final int View_minWidth = 44;
    public static final int View_nextFocusDown = 34;
    public static final int View_nextFocusForward = 35;
    public static final int View_nextFocusLeft = 31;
    public static final int View_nextFocusRight = 32;
    public static final int View_nextFocusUp = 33;
    public static final int View_onClick = 48;
    public static final int View_overScrollMode = 49;
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingEnd = 10;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingStart = 9;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 29;
    public static final int View_rotation = 55;
    public static final int View_rotationX = 56;
    public static final int View_rotationY = 57;
    public static final int View_saveEnabled = 38;
    public static final int View_scaleX = 58;
    public static final int View_scaleY = 59;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
    public static final int View_scrollbarDefaultDelayBeforeFade = 20;
    public static final int View_scrollbarFadeDuration = 19;
    public static final int View_scrollbarSize = 21;
    public static final int View_scrollbarStyle = 16;
    public static final int View_scrollbarThumbHorizontal = 22;
    public static final int View_scrollbarThumbVertical = 23;
    public static final int View_scrollbarTrackHorizontal = 24;
    public static final int View_scrollbarTrackVertical = 25;
    public static final int View_scrollbars = 15;
    public static final int View_soundEffectsEnabled = 45;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 64;
    public static final int View_textDirection = 63;
    public static final int View_transformPivotX = 53;
    public static final int View_transformPivotY = 54;
    public static final int View_translationX = 51;
    public static final int View_translationY = 52;
    public static final int View_verticalScrollbarPosition = 60;
    public static final int View_visibility = 13;
    /**
     * WheelPicker_* spans 0 to 9 over ten entries. Spellings such as selecredTextColor, maskHight
     * and unitHight are part of the constant names and must be used as written.
     */
    public static final int WheelPicker_isEnable = 9;
    public static final int WheelPicker_itemNumber = 5;
    public static final int WheelPicker_lineColor = 6;
    public static final int WheelPicker_maskHight = 7;
    public static final int WheelPicker_noEmpty = 8;
    public static final int WheelPicker_normalTextColor = 0;
    public static final int WheelPicker_normalTextSize = 1;
    public static final int WheelPicker_selecredTextColor = 2;
    public static final int WheelPicker_selecredTextSize = 3;
    public static final int WheelPicker_unitHight = 4;
    /**
     * Each array lists its values in ascending order. Across arrays the larger values run
     * consecutively with none shared, and AbsListView takes the first eleven.
     */
    public static final int[] AbsListView = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974, 2130771975,
            2130771976, 2130771977, 2130771978, 2130771979, 2130771980};
    public static final int[] ActionSheet = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986,
            2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992};
    public static final int[] ActionSheets = {2130771993};
    /**
     * BootstrapButton puts five smaller values before eight larger ones. The smaller values recur
     * in other arrays at other positions: 16843087 is at position 3 here but at position 0 in
     * BootstrapCircleThumbnail and BootstrapThumbnail.
     */
    public static final int[] BootstrapButton = {16842766, 16842901, 16842996, 16843087, 16843137, 2130771994,
            2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000, 2130772001};
    public static final int[] BootstrapCircleThumbnail = {16843087, 2130772002, 2130772003, 2130772004};
    /**
     * BootstrapEditText starts with the same two values as BootstrapButton, 16842766 and 16842901,
     * which is why their android_enabled and android_textSize indexes agree.
     */
    public static final int[] BootstrapEditText = {16842766, 16842901, 16843087, 16843088, 2130772005, 2130772006};
    public static final int[] BootstrapThumbnail = {16843087, 2130772007, 2130772008, 2130772009, 2130772010,
            2130772011};
    public static final int[] DialogStyle = {2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017,
            2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024};
    public static final int[] FancyCoverFlow = {2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030};
    /**
     * FlowLayout and FlowLayout_Layout each hold one smaller value, reached through index 0.
     */
    public static final int[] FlowLayout = {16842927};
    public static final int[] FlowLayout_Layout = {16842931};
    /**
     * 16842901 is at position 0 here but at position 1 in BootstrapButton and BootstrapEditText,
     * which is why FontAwesomeText_android_textSize is 0.
     */
    public static final int[] FontAwesomeText = {16842901, 16842904, 2130772031};
    public static final int[] ListView = {2130772032, 2130772033, 2130772034, 2130772035, 2130772036};
    public static final int[] PinterestLikeAdapterView = {2130772037, 2130772038, 2130772039, 2130772040};
    /**
     * PullToRefresh holds nineteen consecutive values, from 2130772041 to 2130772059.
     */
    public static final int[] PullToRefresh = {2130772041, 2130772042, 2130772043, 2130772044, 2130772045, 2130772046,
            2130772047, 2130772048, 2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055,
            2130772056, 2130772057, 2130772058, 2130772059};
    public static final int[] RoundProgressBar = {2130772060, 2130772061, 2130772062, 2130772063, 2130772064,
            2130772065, 2130772066, 2130772067};
    public static final int[] RoundedImageView = {16843037, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072};
    public static final int[] SegmentView = {2130772073, 2130772074};
    public static final int[] StyledDialogs = {2130772075, 2130772076, 2130772077};
    public static final int[] SwipeMenuListView = {2130772078};
    /**
     * View is the largest array: sixty-seven consecutive values from 2130772079 to 2130772145,
     * matching the View_* indexes 0 to 66.
     */
    public static final int[] View = {2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084,
            2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093,
            2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102,
            2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111,
            2130772112, 2130772113, 2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120,
            2130772121, 2130772122, 2130772123, 2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129,
            2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138,
            2130772139, 2130772140, 2130772141, 2130772142, 2130772143, 2130772144, 2130772145};
    public static final int[] ViewGroup = {2130772146, 2130772147, 2130772148, 2130772149, 2130772150, 2130772151,
            2130772152, 2130772153, 2130772154, 2130772155};
    /**
     * WheelPicker ends the consecutive run of larger values at 2130772165.
     */
    public static final int[] WheelPicker = {2130772156, 2130772157, 2130772158, 2130772159, 2130772160, 2130772161,
            2130772162, 2130772163, 2130772164, 2130772165};
}

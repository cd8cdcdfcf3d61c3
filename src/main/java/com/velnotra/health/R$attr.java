/*
 * Declares int ids for custom attribute resources used by the app's views and dialogs, grouped by
 * name prefixes such as bb_, bt_, ptr, riv_ and sdl. Declaration order does not follow value order
 * here: fields are listed mostly by name while the numbers cluster by feature. As a result, the
 * smallest value, absListViewStyle at 2130771968, and the largest, isEnable at 2130772165, sit far
 * apart in the listing. Several names such as padding, alpha or visibility repeat platform View
 * attribute names but carry this class's own values.
 */
package com.velnotra.health;

/**
 * Attribute resource ids
 */
public final class R$attr {
    /**
     * Lowest value in the class. The list-view attributes scattered alphabetically through this
     * file take the next twelve values, 2130771969 through 2130771980: listViewStyle,
     * listSelector, drawSelectorOnTop, stackFromBottom, scrollingCache, textFilterEnabled,
     * transcriptMode, cacheColorHint, fastScrollEnabled, smoothScrollbar, choiceMode,
     * fastScrollAlwaysVisible.
     */
    public static final int absListViewStyle = 2130771968;
    public static final int actionDistance = 2130772030;
    /**
     * Action-sheet attributes share the block 2130771981 to 2130771993. cancelButtonBackground,
     * the four otherButton backgrounds and the padding, spacing and text-size entries fill it, so
     * their numbers interleave with names declared far below.
     */
    public static final int actionSheetBackground = 2130771981;
    public static final int actionSheetPadding = 2130771989;
    public static final int actionSheetStyle = 2130771993;
    public static final int actionSheetTextSize = 2130771992;
    /**
     * The bb_ entries occupy 2130771994 to 2130772001, with bb_type first at 2130771994. The bct_
     * entries follow at 2130772002 to 2130772004, be_ at 2130772005 and 2130772006, and bt_ at
     * 2130772007 to 2130772011.
     */
    public static final int bb_icon_left = 2130771995;
    public static final int bb_icon_right = 2130771996;
    public static final int bb_roundedCorners = 2130771997;
    public static final int bb_size = 2130771999;
    public static final int bb_text_alignment = 2130771998;
    public static final int bb_text_gravity = 2130772000;
    public static final int bb_textColor = 2130772001;
    public static final int bb_type = 2130771994;
    public static final int bct_image = 2130772002;
    public static final int bct_minimal = 2130772004;
    public static final int bct_size = 2130772003;
    public static final int be_roundedCorners = 2130772005;
    public static final int be_state = 2130772006;
    public static final int bt_height = 2130772010;
    public static final int bt_image = 2130772008;
    public static final int bt_inside_padding = 2130772011;
    public static final int bt_roundedCorners = 2130772007;
    public static final int bt_width = 2130772009;
    /**
     * Dialog colour attributes run from dialogBackground at 2130772012 to listItemSeparatorColor
     * at 2130772024. Button backgrounds are numbered normal, pressed, focused (2130772018 to
     * 2130772020), but list items are numbered normal, focused, pressed (2130772021 to
     * 2130772023), so the two sets cannot be matched by a shared offset.
     */
    public static final int buttonBackgroundColorFocused = 2130772020;
    public static final int buttonBackgroundColorNormal = 2130772018;
    public static final int buttonBackgroundColorPressed = 2130772019;
    public static final int buttonSeparatorColor = 2130772017;
    public static final int buttonTextColor = 2130772016;
    public static final int cacheColorHint = 2130771976;
    public static final int cancelButtonBackground = 2130771982;
    public static final int cancelButtonMarginTop = 2130771991;
    public static final int cancelButtonTextColor = 2130771987;
    public static final int choiceMode = 2130771979;
    public static final int dialogBackground = 2130772012;
    public static final int dividerHeight = 2130772032;
    public static final int drawSelectorOnTop = 2130771971;
    public static final int fa_icon = 2130772031;
    public static final int fastScrollAlwaysVisible = 2130771980;
    public static final int fastScrollEnabled = 2130771977;
    public static final int footerDividersEnabled = 2130772034;
    public static final int headerDividersEnabled = 2130772033;
    public static final int isEnable = 2130772165;
    public static final int itemNumber = 2130772161;
    public static final int lineColor = 2130772162;
    public static final int listItemColorFocused = 2130772022;
    public static final int listItemColorNormal = 2130772021;
    public static final int listItemColorPressed = 2130772023;
    public static final int listItemSeparatorColor = 2130772024;
    public static final int listSelector = 2130771970;
    public static final int listViewStyle = 2130771969;
    public static final int maskHight = 2130772163;
    public static final int maxRotation = 2130772028;
    public static final int messageTextColor = 2130772015;
    public static final int noEmpty = 2130772164;
    public static final int normalTextColor = 2130772156;
    public static final int normalTextSize = 2130772157;
    public static final int otherButtonBottomBackground = 2130771985;
    public static final int otherButtonMiddleBackground = 2130771984;
    public static final int otherButtonSingleBackground = 2130771986;
    public static final int otherButtonSpacing = 2130771990;
    public static final int otherButtonTextColor = 2130771988;
    public static final int otherButtonTopBackground = 2130771983;
    public static final int overScrollFooter = 2130772036;
    public static final int overScrollHeader = 2130772035;
    /**
     * plaColumnNumber and plaLandscapeColumnNumber take 2130772037 and 2130772038, ahead of the
     * two padding entries at 2130772039 and 2130772040, even though the padding names are declared
     * between them.
     */
    public static final int plaColumnNumber = 2130772037;
    public static final int plaColumnPaddingLeft = 2130772039;
    public static final int plaColumnPaddingRight = 2130772040;
    public static final int plaLandscapeColumnNumber = 2130772038;
    /**
     * The ptr attributes fill 2130772041 to 2130772059. ptrMode, declared far below beside
     * unrelated fields, is 2130772045 inside this block, between ptrHeaderSubTextColor and
     * ptrShowIndicator.
     */
    public static final int ptrDrawable = 2130772047;
    public static final int ptrDrawableBottom = 2130772059;
    public static final int ptrDrawableEnd = 2130772049;
    public static final int ptrDrawableStart = 2130772048;
    public static final int ptrDrawableTop = 2130772058;
    public static final int ptrAnimationStyle=2130772053;
    public static final int ptrAdapterViewBackground = 2130772057;
    public static final int ptrRefreshableViewBackground = 2130772041;
    public static final int ptrHeaderBackground = 2130772042;
    public static final int ptrHeaderTextColor = 2130772043;
    public static final int ptrHeaderSubTextColor = 2130772044;
    public static final int ptrShowIndicator = 2130772046;
    public static final int ptrOverScroll = 2130772050;
    public static final int ptrHeaderTextAppearance = 2130772051;
    public static final int ptrSubHeaderTextAppearance = 2130772052;
    public static final int ptrScrollingWhileRefreshingEnabled = 2130772054;
    public static final int ptrRotateDrawableWhilePulling = 2130772056;
    public static final int ptrListViewExtrasEnabled=2130772055;
    /**
     * From roundColor at 2130772060, values rise by one in declaration order through style at
     * 2130772067. The riv_ entries continue at 2130772068 to 2130772072, then left_text,
     * right_text, the three sdl entries and noScroll follow up to 2130772078.
     */
    public static final int roundColor = 2130772060;
    public static final int roundProgressColor = 2130772061;
    public static final int roundWidth = 2130772062;
    /**
     * textColor, textSize, max and style repeat platform attribute names. In Java,
     * R$attr.textColor yields 2130772063, so code that wants the platform attribute has to name
     * android.R.attr.textColor explicitly.
     */
    public static final int textColor = 2130772063;
    public static final int textSize = 2130772064;
    public static final int max = 2130772065;
    public static final int textIsDisplayable = 2130772066;
    public static final int style = 2130772067;
    public static final int riv_corner_radius = 2130772068;
    public static final int riv_border_width = 2130772069;
    public static final int riv_border_color = 2130772070;
    public static final int riv_mutate_background = 2130772071;
    public static final int riv_oval = 2130772072;
    public static final int left_text = 2130772073;
    public static final int right_text = 2130772074;
    public static final int sdlDialogStyle = 2130772075;
    public static final int sdlTitleTextStyle = 2130772076;
    public static final int sdlMessageTextStyle = 2130772077;
    public static final int noScroll = 2130772078;
    /**
     * From id through splitMotionEvents, seventy-seven fields, each value is one more than the
     * previous, from 2130772079 to 2130772155. Every number in that range is already taken, so a
     * new field cannot reuse one of them.
     */
    public static final int id = 2130772079;
    public static final int tag = 2130772080;
    public static final int scrollX = 2130772081;
    public static final int scrollY = 2130772082;
    public static final int padding = 2130772083;
    public static final int paddingLeft = 2130772084;
    public static final int paddingTop = 2130772085;
    public static final int paddingRight = 2130772086;
    public static final int paddingBottom = 2130772087;
    public static final int paddingStart = 2130772088;
    public static final int paddingEnd = 2130772089;
    public static final int focusable = 2130772090;
    public static final int focusableInTouchMode = 2130772091;
    public static final int visibility = 2130772092;
    public static final int fitsSystemWindows = 2130772093;
    public static final int scrollbars = 2130772094;
    public static final int scrollbarStyle = 2130772095;
    public static final int isScrollContainer = 2130772096;
    public static final int fadeScrollbars = 2130772097;
    public static final int scrollbarFadeDuration = 2130772098;
    public static final int scrollbarDefaultDelayBeforeFade = 2130772099;
    public static final int scrollbarSize = 2130772100;
    public static final int scrollbarThumbHorizontal = 2130772101;
    public static final int scrollbarThumbVertical = 2130772102;
    public static final int scrollbarTrackHorizontal = 2130772103;
    public static final int scrollbarTrackVertical = 2130772104;
    public static final int scrollbarAlwaysDrawHorizontalTrack = 2130772105;
    public static final int scrollbarAlwaysDrawVerticalTrack = 2130772106;
    public static final int fadingEdge = 2130772107;
    public static final int requiresFadingEdge = 2130772108;
    public static final int fadingEdgeLength = 2130772109;
    public static final int nextFocusLeft = 2130772110;
    public static final int nextFocusRight = 2130772111;
    public static final int nextFocusUp = 2130772112;
    public static final int nextFocusDown = 2130772113;
    public static final int nextFocusForward = 2130772114;
    public static final int clickable = 2130772115;
    public static final int longClickable = 2130772116;
    public static final int saveEnabled = 2130772117;
    public static final int filterTouchesWhenObscured = 2130772118;
    public static final int drawingCacheQuality = 2130772119;
    public static final int keepScreenOn = 2130772120;
    public static final int duplicateParentState = 2130772121;
    public static final int minHeight = 2130772122;
    public static final int minWidth = 2130772123;
    public static final int soundEffectsEnabled = 2130772124;
    public static final int hapticFeedbackEnabled = 2130772125;
    public static final int contentDescription = 2130772126;
    public static final int onClick = 2130772127;
    public static final int overScrollMode = 2130772128;
    public static final int alpha = 2130772129;
    public static final int translationX = 2130772130;
    public static final int translationY = 2130772131;
    public static final int transformPivotX = 2130772132;
    public static final int transformPivotY = 2130772133;
    public static final int rotation = 2130772134;
    public static final int rotationX = 2130772135;
    public static final int rotationY = 2130772136;
    public static final int scaleX = 2130772137;
    public static final int scaleY = 2130772138;
    public static final int verticalScrollbarPosition = 2130772139;
    public static final int layerType = 2130772140;
    public static final int layoutDirection = 2130772141;
    public static final int textDirection = 2130772142;
    public static final int textAlignment = 2130772143;
    public static final int importantForAccessibility = 2130772144;
    public static final int accessibilityFocusable = 2130772145;
    public static final int animateLayoutChanges = 2130772146;
    public static final int clipChildren = 2130772147;
    public static final int clipToPadding = 2130772148;
    public static final int layoutAnimation = 2130772149;
    public static final int animationCache = 2130772150;
    public static final int persistentDrawingCache = 2130772151;
    public static final int alwaysDrawnWithCache = 2130772152;
    public static final int addStatesFromChildren = 2130772153;
    public static final int descendantFocusability = 2130772154;
    public static final int splitMotionEvents = 2130772155;
    /**
     * selecredTextColor, selecredTextSize and unitHight take 2130772158 to 2130772160. They sit
     * inside a ten-value block that opens with normalTextColor and normalTextSize at 2130772156
     * and 2130772157 and closes with itemNumber, lineColor, maskHight, noEmpty and isEnable up to
     * 2130772165.
     */
    public static final int selecredTextColor = 2130772158;
    public static final int selecredTextSize = 2130772159;
    public static final int unitHight = 2130772160;
    /**
     * A field's position has no effect on its id, because each constant carries its own literal;
     * moving or sorting these lines changes no value. Callers compiled against an older value keep
     * it until they are rebuilt.
     */
    public static final int ptrMode = 2130772045;
    public static final int scaleDownGravity = 2130772029;
    public static final int scrollingCache = 2130771973;
    public static final int smoothScrollbar = 2130771978;
    public static final int stackFromBottom = 2130771972;
    public static final int textFilterEnabled = 2130771974;
    public static final int titleSeparatorColor = 2130772014;
    public static final int titleTextColor = 2130772013;
    public static final int transcriptMode = 2130771975;
    /**
     * unselectedAlpha, unselectedSaturation and unselectedScale are 2130772025 to 2130772027, the
     * start of a block completed by maxRotation, scaleDownGravity and actionDistance up to
     * 2130772030.
     */
    public static final int unselectedAlpha = 2130772025;
    public static final int unselectedSaturation = 2130772026;
    public static final int unselectedScale = 2130772027;
}

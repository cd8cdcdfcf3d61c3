/*
 * Holds one int constant per layout name for com.velnotra.health, under shared prefixes such as
 * activity_, dialog_part_, fragment_, item_, row_ and view_. The 125 fields are sorted
 * alphabetically, and each value is one more than the one before, running from 2130903040 to
 * 2130903164 with no gaps or repeats. All fields are compile-time constants, so their values are
 * copied into any class that reads them and can serve as switch case labels. A changed value
 * reaches callers only after those callers are recompiled.
 */
package com.velnotra.health;

public final class R$layout {
    //资源自动生成器，请勿修改

    public static final int activity_captcha_password = 2130903040;
    /**
     * Values track alphabetical position. If a field were added in sorted place with the numbering
     * kept consecutive, every later value would move up by one, and any raw number stored outside
     * this class would stop matching its name.
     */
    public static final int activity_disease_examine_item = 2130903041;
    public static final int activity_disease_list = 2130903042;
    public static final int activity_disease_main = 2130903043;
    public static final int activity_disease_search = 2130903044;
    public static final int activity_disease_search_result = 2130903045;
    public static final int activity_examine_detail = 2130903046;
    public static final int activity_find_hospital_by_clinic = 2130903047;
    public static final int activity_gesture_password = 2130903048;
    public static final int activity_hospital_detail = 2130903049;
    /**
     * activity_hospital_detail1 is its own id, one above activity_hospital_detail. The trailing
     * digit only places it after the unsuffixed name in sort order, and the two ids are not
     * interchangeable.
     */
    public static final int activity_hospital_detail1 = 2130903050;
    public static final int activity_hospital_evluate = 2130903051;
    public static final int activity_index_self_check = 2130903052;
    public static final int activity_loading = 2130903053;
    public static final int activity_main = 2130903054;
    public static final int activity_medicine_detail = 2130903055;
    public static final int activity_notice_care = 2130903056;
    public static final int activity_poisearch = 2130903057;
    public static final int activity_query_object = 2130903058;
    public static final int activity_register = 2130903059;
    public static final int activity_route = 2130903060;
    public static final int activity_shortcut_login = 2130903061;
    public static final int activity_test = 2130903062;
    public static final int activity_user_about = 2130903063;
    public static final int activity_user_collect = 2130903064;
    public static final int activity_user_habit_list = 2130903065;
    public static final int activity_user_info = 2130903066;
    public static final int activity_user_info_edit = 2130903067;
    public static final int activity_user_login = 2130903068;
    public static final int activity_user_medical_add = 2130903069;
    public static final int activity_user_medical_history = 2130903070;
    public static final int activity_user_protocol = 2130903071;
    public static final int activity_user_pwd_forget = 2130903072;
    public static final int activity_user_pwd_modify = 2130903073;
    public static final int activity_user_relatives_list = 2130903074;
    public static final int activity_user_setting = 2130903075;
    /**
     * The bootstrap_ entries sit between the activity_ and dialog_ blocks by alphabet alone, so a
     * prefix does not mark a reserved id range.
     */
    public static final int bootstrap_button = 2130903076;
    public static final int bootstrap_edit_text = 2130903077;
    public static final int bootstrap_thumbnail = 2130903078;
    public static final int bootstrap_thumbnail_circle = 2130903079;
    public static final int dialog_list_item = 2130903080;
    public static final int dialog_loading = 2130903081;
    /**
     * The ten dialog_part_ ids run consecutively from 2130903082 to 2130903091, only because no
     * other name sorts between them.
     */
    public static final int dialog_part_button = 2130903082;
    public static final int dialog_part_button_panel = 2130903083;
    public static final int dialog_part_button_separator = 2130903084;
    public static final int dialog_part_custom = 2130903085;
    public static final int dialog_part_datepicker = 2130903086;
    public static final int dialog_part_list = 2130903087;
    public static final int dialog_part_message = 2130903088;
    public static final int dialog_part_progress = 2130903089;
    public static final int dialog_part_timepicker = 2130903090;
    public static final int dialog_part_title = 2130903091;
    /**
     * font_awesome_text is the only field under its prefix and lands between the dialog_ and
     * fragment_ blocks by sort order alone.
     */
    public static final int font_awesome_text = 2130903092;
    public static final int fragment_disease_examine = 2130903093;
    public static final int fragment_disease_info = 2130903094;
    public static final int fragment_disease_medicine = 2130903095;
    public static final int fragment_disease_relevance = 2130903096;
    public static final int fragment_flow_symptom_tag = 2130903097;
    /**
     * fragment_home and fragment_home_new are separate ids with adjacent values, 2130903098 and
     * 2130903099, and referencing one never yields the other.
     */
    public static final int fragment_home = 2130903098;
    public static final int fragment_home_new = 2130903099;
    public static final int fragment_hospital = 2130903100;
    public static final int fragment_line_column_dependency = 2130903101;
    public static final int fragment_nearby = 2130903102;
    public static final int fragment_search_place = 2130903103;
    public static final int fragment_user = 2130903104;
    /**
     * The item_ block spans 2130903105 to 2130903121. Within it, item_two_text_with_arrow2 follows
     * item_two_text_with_arrow because the shorter name sorts first.
     */
    public static final int item_clinic_choose = 2130903105;
    public static final int item_examine_check = 2130903106;
    public static final int item_hospital = 2130903107;
    public static final int item_hospital_detail_content = 2130903108;
    public static final int item_hospital_detail_head = 2130903109;
    public static final int item_hospital_evluate = 2130903110;
    public static final int item_index_check = 2130903111;
    public static final int item_index_except = 2130903112;
    public static final int item_medicine = 2130903113;
    public static final int item_one_text_with_delete = 2130903114;
    public static final int item_search_disease = 2130903115;
    public static final int item_search_location = 2130903116;
    public static final int item_two_text_with_arrow = 2130903117;
    public static final int item_two_text_with_arrow2 = 2130903118;
    public static final int item_user_habit = 2130903119;
    public static final int item_user_medical = 2130903120;
    public static final int item_user_relative = 2130903121;
    public static final int listview_delete_slide_view_merge = 2130903122;
    /**
     * The horizontal header sorts before the vertical one, so they take 2130903123 and 2130903124
     * in that order.
     */
    public static final int pull_to_refresh_header_horizontal = 2130903123;
    public static final int pull_to_refresh_header_vertical = 2130903124;
    public static final int row_title = 2130903125;
    public static final int row_title_and_subtitle = 2130903126;
    public static final int row_two_columns = 2130903127;
    /**
     * The twelve smssdk_ ids run consecutively from 2130903128 to 2130903139, in the same
     * alphabetical order as the rest of the class.
     */
    public static final int smssdk_back_verify_dialog = 2130903128;
    public static final int smssdk_contact_detail_page = 2130903129;
    public static final int smssdk_contact_list_page = 2130903130;
    public static final int smssdk_contacts_listview_item = 2130903131;
    public static final int smssdk_country_list_page = 2130903132;
    public static final int smssdk_input_identify_num_page = 2130903133;
    public static final int smssdk_listview_title_layout = 2130903134;
    public static final int smssdk_progress_dialog = 2130903135;
    public static final int smssdk_regist_page = 2130903136;
    public static final int smssdk_search_title_layout = 2130903137;
    public static final int smssdk_send_msg_dialog = 2130903138;
    public static final int smssdk_title_layout = 2130903139;
    /**
     * tb_munion_aditem and tb_munion_adview are separate ids, and aditem sorts first because i
     * comes before v.
     */
    public static final int tb_munion_aditem = 2130903140;
    public static final int tb_munion_adview = 2130903141;
    /**
     * The six umeng_ ids run from 2130903142 to 2130903147 in name order.
     */
    public static final int umeng_common_download_notification = 2130903142;
    public static final int umeng_fb_activity_conversation = 2130903143;
    public static final int umeng_fb_list_header = 2130903144;
    public static final int umeng_fb_list_item = 2130903145;
    public static final int umeng_fb_new_reply_alert_dialog = 2130903146;
    public static final int umeng_update_dialog = 2130903147;
    /**
     * The view_ block closes the list, from view_blank at 2130903148 to view_search_select_item at
     * 2130903164, the highest id in this class.
     */
    public static final int view_blank = 2130903148;
    public static final int view_bottom_pop = 2130903149;
    public static final int view_choose_sex_age = 2130903150;
    public static final int view_collect_item = 2130903151;
    public static final int view_disease_examine_notice = 2130903152;
    public static final int view_hospital_detail_head = 2130903153;
    public static final int view_hospital_evluate = 2130903154;
    public static final int view_hospital_list_head = 2130903155;
    public static final int view_input_sex_age = 2130903156;
    public static final int view_my_input_sex_age = 2130903157;
    /**
     * view_no_data and view_no_data_small are distinct ids, 2130903158 and 2130903159.
     */
    public static final int view_no_data = 2130903158;
    public static final int view_no_data_small = 2130903159;
    public static final int view_no_login = 2130903160;
    public static final int view_popuwindow_clinics = 2130903161;
    public static final int view_popuwindow_sort = 2130903162;
    public static final int view_search_result_notice = 2130903163;
    public static final int view_search_select_item = 2130903164;
}

/*
 * Maps resource names to fixed int ids, one public static final int per name, in the platform's
 * resource id layout: the top byte is the package, the next byte is the type and the low 16 bits
 * are the entry. Every constant here shares the high half 0x7F0A, and the values rise by one from
 * 2131361792 to 2131362183, so the 392 names take entries 0 through 391 with no gaps or repeats.
 * Names appear in character-code order, which is why the capitalised group comes first. A lookup
 * such as Resources.getString(int) resolves one of these ids against the app's packaged resource
 * table, so the numbers only work while they match that table.
 */
package com.velnotra.health;

/**
 * Every field is a compile-time constant, so javac copies the literal value into any class that
 * reads it instead of reading this field at run time. Editing a number here without rebuilding
 * those classes leaves them holding the old id. Because the fields are constants, the ids can also
 * serve as case labels in a switch. The class is final and holds only static data, so its ids are
 * reached through the class name rather than through subclasses or objects.
 */
public final class R$string {
    /**
     * Worked example for the first entry: 2131361792 is 0x7F0A0000, which is package byte 0x7F,
     * type byte 0x0A and entry 0. Adding or removing any name shifts every later entry, so these
     * values must be changed in step with the resource table, never one at a time. A stale id
     * makes a lookup fetch the wrong string or fail with Resources.NotFoundException. Capitalised
     * names sort ahead of all lower-case ones because 'U' (0x55) is below 'a' (0x61).
     */
    public static final int UMAppUpdate = 2131361792;
    public static final int UMBreak_Network = 2131361793;
    public static final int UMDialog_InstallAPK = 2131361794;
    public static final int UMGprsCondition = 2131361795;
    public static final int UMIgnore = 2131361796;
    public static final int UMNewVersion = 2131361797;
    public static final int UMNotNow = 2131361798;
    public static final int UMTargetSize = 2131361799;
    public static final int UMToast_IsUpdating = 2131361800;
    public static final int UMUpdateCheck = 2131361801;
    public static final int UMUpdateContent = 2131361802;
    public static final int UMUpdateNow = 2131361803;
    public static final int UMUpdateSize = 2131361804;
    public static final int UMUpdateTitle = 2131361805;
    /**
     * The lower-case block begins here at 2131361806, entry 14, straight after the fourteen
     * capitalised names at entries 0 to 13. The step from the last of those is still exactly one,
     * so the change of case opens no gap in the numbering.
     */
    public static final int about_aiyou = 2131361806;
    public static final int action_forgot_passwd = 2131361807;
    public static final int action_login = 2131361808;
    public static final int action_logout = 2131361809;
    public static final int action_other_login = 2131361810;
    public static final int action_qq = 2131361811;
    public static final int action_quick_register = 2131361812;
    public static final int action_settings = 2131361813;
    public static final int action_unregister = 2131361814;
    public static final int action_weibo = 2131361815;
    public static final int action_weixin = 2131361816;
    public static final int add_medical = 2131361817;
    public static final int add_query_object = 2131361818;
    public static final int adverse_effect = 2131361819;
    public static final int age = 2131361820;
    /**
     * age (entry 28) comes before age1 (entry 29) because a name that is a prefix of another sorts
     * first. A digit suffix also sorts ahead of any underscore suffix on the same stem, since '1'
     * (0x31) is below '_' (0x5F).
     */
    public static final int age1 = 2131361821;
    /**
     * Worked lookup: app_name holds 2131361822, and subtracting the base 2131361792 gives 30,
     * which is 0x1E, so the id reads 0x7F0A001E. The same subtraction gives the entry index for
     * any constant in this class, and it always equals the field's zero-based position in the
     * list.
     */
    public static final int app_name = 2131361822;
    public static final int app_other_name = 2131361823;
    public static final int approval_doc = 2131361824;
    public static final int around = 2131361825;
    public static final int attention = 2131361826;
    public static final int back = 2131361827;
    public static final int bluetooth = 2131361828;
    public static final int cancel = 2131361829;
    public static final int cancel_diagnose_quickly = 2131361830;
    public static final int change = 2131361831;
    public static final int check_gesture_pwd_tip = 2131361832;
    public static final int check_gesture_pwd_tip11 = 2131361833;
    public static final int coll_risk_drug = 2131361834;
    public static final int coll_risk_health = 2131361835;
    public static final int coll_risk_know = 2131361836;
    public static final int common_disease = 2131361837;
    public static final int common_medicine = 2131361838;
    public static final int common_medicine_tip = 2131361839;
    public static final int component = 2131361840;
    public static final int create_query = 2131361841;
    public static final int current_no_login = 2131361842;
    public static final int data_loading = 2131361843;
    public static final int define = 2131361844;
    public static final int define_roundedimageview = 2131361845;
    public static final int delete = 2131361846;
    public static final int diagnose_quickly = 2131361847;
    public static final int dialog_close = 2131361848;
    public static final int diff_people_count = 2131361849;
    public static final int direct_choose = 2131361850;
    public static final int disease = 2131361851;
    public static final int disease_common_examine = 2131361852;
    public static final int disease_knowledge = 2131361853;
    public static final int disease_no_exmaine = 2131361854;
    public static final int disease_no_relate_exmaine = 2131361855;
    public static final int disease_no_relate_office = 2131361856;
    public static final int disease_relate_examine = 2131361857;
    public static final int disease_relate_office = 2131361858;
    public static final int disease_symptom = 2131361859;
    public static final int disease_wiki = 2131361860;
    public static final int distance_how = 2131361861;
    public static final int distance_sort = 2131361862;
    public static final int dj_sort = 2131361863;
    public static final int done = 2131361864;
    public static final int douban = 2131361865;
    public static final int dropbox = 2131361866;
    public static final int drug_interaction = 2131361867;
    public static final int edit = 2131361868;
    public static final int edit_user_mobile = 2131361869;
    public static final int email = 2131361870;
    public static final int end_manage_medical = 2131361871;
    public static final int ensure = 2131361872;
    public static final int enter_nickname = 2131361873;
    public static final int evernote = 2131361874;
    public static final int examine_indicator_meaning = 2131361875;
    public static final int expand = 2131361876;
    public static final int facebook = 2131361877;
    public static final int find_by_ks = 2131361878;
    public static final int find_more_symptiom = 2131361879;
    public static final int find_other_symptom = 2131361880;
    public static final int finish = 2131361881;
    public static final int flickr = 2131361882;
    public static final int foursquare = 2131361883;
    public static final int friend_goon = 2131361884;
    public static final int gesture_pwd_check_error = 2131361885;
    public static final int get = 2131361886;
    /**
     * Midpoint check of the numbering: 2131361887 minus 2131361792 is 95, and this is the
     * ninety-sixth field, so position and entry still agree here.
     */
    public static final int google_plus_client_inavailable = 2131361887;
    public static final int googleplus = 2131361888;
    public static final int hello_world = 2131361889;
    public static final int home = 2131361890;
    public static final int hospital = 2131361891;
    public static final int index_check = 2131361892;
    public static final int index_except_ask = 2131361893;
    public static final int index_except_tip = 2131361894;
    public static final int index_exception_tip = 2131361895;
    public static final int indications = 2131361896;
    public static final int indicator_disease_relate = 2131361897;
    public static final int input_medical_hoistory = 2131361898;
    public static final int input_mobile = 2131361899;
    public static final int input_new_password = 2131361900;
    public static final int input_passwd = 2131361901;
    public static final int input_password_again = 2131361902;
    public static final int input_symptom = 2131361903;
    public static final int input_valide_code = 2131361904;
    public static final int instagram = 2131361905;
    public static final int instagram_client_inavailable = 2131361906;
    public static final int kaixin = 2131361907;
    public static final int kakaostory = 2131361908;
    public static final int kakaostory_client_inavailable = 2131361909;
    public static final int kakaotalk = 2131361910;
    public static final int kakaotalk_client_inavailable = 2131361911;
    /**
     * The nine library_roundedimageview_ names form one block at entries 120 to 128.
     * libraryWebsite still sorts before licenseId, because "libr" and "lice" first differ at 'b'
     * (0x62) against 'c' (0x63).
     */
    public static final int library_roundedimageview_author = 2131361912;
    public static final int library_roundedimageview_authorWebsite = 2131361913;
    public static final int library_roundedimageview_isOpenSource = 2131361914;
    public static final int library_roundedimageview_libraryDescription = 2131361915;
    public static final int library_roundedimageview_libraryName = 2131361916;
    public static final int library_roundedimageview_libraryVersion = 2131361917;
    public static final int library_roundedimageview_libraryWebsite = 2131361918;
    public static final int library_roundedimageview_licenseId = 2131361919;
    public static final int library_roundedimageview_repositoryLink = 2131361920;
    public static final int line = 2131361921;
    public static final int line_client_inavailable = 2131361922;
    public static final int linkedin = 2131361923;
    public static final int list_friends = 2131361924;
    public static final int manage_medical = 2131361925;
    public static final int me = 2131361926;
    public static final int medical_examine = 2131361927;
    public static final int medical_history = 2131361928;
    public static final int medical_history_relate = 2131361929;
    public static final int medical_history_tip = 2131361930;
    public static final int medical_shop = 2131361931;
    public static final int mine = 2131361932;
    public static final int mingdao = 2131361933;
    public static final int mingdao_share_content = 2131361934;
    public static final int modify = 2131361935;
    public static final int modify_query = 2131361936;
    public static final int multi_share = 2131361937;
    public static final int mz = 2131361938;
    public static final int neteasemicroblog = 2131361939;
    /**
     * nextStep follows neteasemicroblog even though it contains a capital letter. The two names
     * first differ at the third character, 'x' (0x78) against 't' (0x74), so the later capital 'S'
     * never enters the comparison. Ordering is by raw character code, not by any case-folded or
     * locale order.
     */
    public static final int nextStep = 2131361940;
    public static final int no_data_tip = 2131361941;
    public static final int no_disease_info = 2131361942;
    public static final int no_index_meaning_permantly = 2131361943;
    public static final int no_other_symptom = 2131361944;
    public static final int no_patient_data_permontly = 2131361945;
    public static final int no_query_object_tip = 2131361946;
    public static final int no_with_symptom = 2131361947;
    public static final int normal_indicator_value = 2131361948;
    public static final int notify_item = 2131361949;
    public static final int patient_index_exception_tip = 2131361950;
    public static final int patient_index_exception_tip_normal = 2131361951;
    public static final int people_count_rate = 2131361952;
    public static final int perfect_user_info = 2131361953;
    public static final int pinterest = 2131361954;
    public static final int pinterest_client_inavailable = 2131361955;
    public static final int pocket = 2131361956;
    public static final int prevalence_rate = 2131361957;
    public static final int pull_to_refresh = 2131361958;
    /**
     * pull_to_refresh (entry 166) precedes every longer pull_to_refresh_ name because it is their
     * prefix. Among those variants, the from_bottom ones come ahead of the pull, refreshing and
     * release labels because 'f' is the lowest of their first differing characters. refreshing
     * then precedes release because 'f' is below 'l'.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131361959;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131361960;
    public static final int pull_to_refresh_from_bottom_release_label = 2131361961;
    public static final int pull_to_refresh_pull_label = 2131361962;
    public static final int pull_to_refresh_refreshing_label = 2131361963;
    public static final int pull_to_refresh_release_label = 2131361964;
    public static final int qq = 2131361965;
    public static final int qq_client_inavailable = 2131361966;
    public static final int query = 2131361967;
    public static final int query_obj = 2131361968;
    public static final int quick_query = 2131361969;
    public static final int qzone = 2131361970;
    public static final int refreshing = 2131361971;
    public static final int register = 2131361972;
    public static final int register_agree = 2131361973;
    public static final int register_digits = 2131361974;
    public static final int register_nickname_title = 2131361975;
    public static final int register_set_password = 2131361976;
    public static final int register_sure = 2131361977;
    public static final int relate_examine = 2131361978;
    public static final int release_to_refresh = 2131361979;
    public static final int relevance_disease = 2131361980;
    public static final int relevance_disease_description = 2131361981;
    public static final int renren = 2131361982;
    public static final int resetting_password = 2131361983;
    public static final int save = 2131361984;
    public static final int search = 2131361985;
    public static final int search_disease = 2131361986;
    public static final int search_disease_null_tip = 2131361987;
    public static final int search_disease_null_tip1 = 2131361988;
    public static final int search_disease_or_symptom = 2131361989;
    public static final int search_disease_result_null_tip = 2131361990;
    public static final int search_disease_tip = 2131361991;
    public static final int search_free = 2131361992;
    public static final int search_history = 2131361993;
    public static final int search_result = 2131361994;
    public static final int search_symptom = 2131361995;
    public static final int search_symptom_null_tip = 2131361996;
    public static final int search_symptom_null_tip1 = 2131361997;
    public static final int search_symptom_tip = 2131361998;
    public static final int select_one_plat_at_least = 2131361999;
    public static final int self_search = 2131362000;
    /**
     * sendCode is entry 209 (2131362001) and lands after self_search. "sel" and "sen" first differ
     * at 'l' (0x6C) against 'n' (0x6E).
     */
    public static final int sendCode = 2131362001;
    public static final int set_gesture_pwd_again_tip = 2131362002;
    public static final int set_gesture_pwd_tip = 2131362003;
    public static final int set_gesture_pwd_tip1 = 2131362004;
    public static final int setting = 2131362005;
    public static final int setting_advice = 2131362006;
    public static final int setting_password = 2131362007;
    public static final int setting_point = 2131362008;
    public static final int setting_sevice_protocal = 2131362009;
    public static final int setting_shard_app = 2131362010;
    public static final int setting_version = 2131362011;
    public static final int sex = 2131362012;
    public static final int shake2share = 2131362013;
    public static final int share = 2131362014;
    public static final int share_canceled = 2131362015;
    public static final int share_completed = 2131362016;
    public static final int share_content = 2131362017;
    public static final int share_failed = 2131362018;
    public static final int share_title = 2131362019;
    public static final int share_to = 2131362020;
    public static final int share_to_mingdao = 2131362021;
    public static final int share_to_qq = 2131362022;
    public static final int share_to_qzone = 2131362023;
    public static final int share_to_qzone_default = 2131362024;
    public static final int sharing = 2131362025;
    public static final int shortmessage = 2131362026;
    public static final int shrink = 2131362027;
    public static final int sinaweibo = 2131362028;
    public static final int sms_content = 2131362029;
    public static final int sms_messge = 2131362030;
    /**
     * Sorting keeps every field with a shared prefix in one contiguous run, so the smssdk_ fields
     * sit at entries 239 through 310, 72 ids in a row. Inserting another name with this prefix
     * would push every field after the insertion point, through zh, up by one.
     */
    public static final int smssdk_add_contact = 2131362031;
    public static final int smssdk_back = 2131362032;
    public static final int smssdk_cancel = 2131362033;
    public static final int smssdk_choice_invite_phones = 2131362034;
    public static final int smssdk_choose_country = 2131362035;
    public static final int smssdk_close_identify_page_dialog = 2131362036;
    public static final int smssdk_contacts_detail = 2131362037;
    public static final int smssdk_contacts_in_app = 2131362038;
    public static final int smssdk_contacts_out_app = 2131362039;
    public static final int smssdk_contacts_phones = 2131362040;
    public static final int smssdk_country = 2131362041;
    public static final int smssdk_country_not_support_currently = 2131362042;
    /**
     * The suffixes 511 to 525 are only part of the names and have no arithmetic link to the ids.
     * For example, smssdk_error_desc_511 is entry 251 (2131362043, 0x7F0A00FB). All fifteen
     * suffixes have three digits, so text order and numeric order agree here. A suffix with a
     * different digit count would not sort numerically.
     */
    public static final int smssdk_error_desc_511 = 2131362043;
    public static final int smssdk_error_desc_512 = 2131362044;
    public static final int smssdk_error_desc_513 = 2131362045;
    public static final int smssdk_error_desc_514 = 2131362046;
    public static final int smssdk_error_desc_515 = 2131362047;
    public static final int smssdk_error_desc_516 = 2131362048;
    public static final int smssdk_error_desc_517 = 2131362049;
    public static final int smssdk_error_desc_518 = 2131362050;
    public static final int smssdk_error_desc_519 = 2131362051;
    public static final int smssdk_error_desc_520 = 2131362052;
    public static final int smssdk_error_desc_521 = 2131362053;
    public static final int smssdk_error_desc_522 = 2131362054;
    public static final int smssdk_error_desc_523 = 2131362055;
    public static final int smssdk_error_desc_524 = 2131362056;
    public static final int smssdk_error_desc_525 = 2131362057;
    /**
     * server_busy ends the desc group after 525 because 's' (0x73) is above every digit. The
     * detail group that follows repeats the same fifteen numeric suffixes at entries 267 to 281.
     */
    public static final int smssdk_error_desc_server_busy = 2131362058;
    public static final int smssdk_error_detail_511 = 2131362059;
    public static final int smssdk_error_detail_512 = 2131362060;
    public static final int smssdk_error_detail_513 = 2131362061;
    public static final int smssdk_error_detail_514 = 2131362062;
    public static final int smssdk_error_detail_515 = 2131362063;
    public static final int smssdk_error_detail_516 = 2131362064;
    public static final int smssdk_error_detail_517 = 2131362065;
    public static final int smssdk_error_detail_518 = 2131362066;
    public static final int smssdk_error_detail_519 = 2131362067;
    public static final int smssdk_error_detail_520 = 2131362068;
    public static final int smssdk_error_detail_521 = 2131362069;
    public static final int smssdk_error_detail_522 = 2131362070;
    public static final int smssdk_error_detail_523 = 2131362071;
    public static final int smssdk_error_detail_524 = 2131362072;
    public static final int smssdk_error_detail_525 = 2131362073;
    public static final int smssdk_get_phone_verifycode_today_frequentlly = 2131362074;
    public static final int smssdk_get_verifycode_frequentlly = 2131362075;
    public static final int smssdk_identify_code = 2131362076;
    public static final int smssdk_invite = 2131362077;
    public static final int smssdk_invite_content = 2131362078;
    public static final int smssdk_make_sure_country_mobile = 2131362079;
    public static final int smssdk_make_sure_mobile_detail = 2131362080;
    public static final int smssdk_make_sure_mobile_num = 2131362081;
    public static final int smssdk_network_error = 2131362082;
    public static final int smssdk_next = 2131362083;
    public static final int smssdk_not_invite = 2131362084;
    public static final int smssdk_ok = 2131362085;
    public static final int smssdk_receive_msg = 2131362086;
    /**
     * Second position check: 2131362087 minus the base is 295, matching the field's zero-based
     * position, so no entry has been skipped or doubled up to this point.
     */
    public static final int smssdk_regist = 2131362087;
    public static final int smssdk_resend_identify_code = 2131362088;
    public static final int smssdk_search = 2131362089;
    public static final int smssdk_search_contact = 2131362090;
    public static final int smssdk_send_invitation = 2131362091;
    public static final int smssdk_send_mobile_detail = 2131362092;
    public static final int smssdk_submit = 2131362093;
    public static final int smssdk_unreceive_identify_code = 2131362094;
    public static final int smssdk_user_info_submited = 2131362095;
    public static final int smssdk_virificaition_code_sent = 2131362096;
    public static final int smssdk_virificaition_code_wrong = 2131362097;
    public static final int smssdk_wait = 2131362098;
    public static final int smssdk_write_identify_code = 2131362099;
    public static final int smssdk_write_mobile_phone = 2131362100;
    public static final int smssdk_write_right_mobile_phone = 2131362101;
    public static final int smssdk_your_ccount_is_verified = 2131362102;
    public static final int sohumicroblog = 2131362103;
    public static final int sohusuishenkan = 2131362104;
    public static final int sort_intelligence = 2131362105;
    public static final int specification = 2131362106;
    public static final int sure = 2131362107;
    public static final int symptom = 2131362108;
    public static final int symptom_display = 2131362109;
    public static final int taboo = 2131362110;
    public static final int tb_munion_tip_download_prefix = 2131362111;
    public static final int tencentweibo = 2131362112;
    public static final int think_search = 2131362113;
    public static final int title_general_illness = 2131362114;
    public static final int to_login = 2131362115;
    public static final int treat_office = 2131362116;
    public static final int try_again = 2131362117;
    public static final int tumblr = 2131362118;
    public static final int twitter = 2131362119;
    public static final int umeng_common_action_cancel = 2131362120;
    public static final int umeng_common_action_continue = 2131362121;
    public static final int umeng_common_action_info_exist = 2131362122;
    public static final int umeng_common_action_pause = 2131362123;
    public static final int umeng_common_download_failed = 2131362124;
    public static final int umeng_common_download_finish = 2131362125;
    public static final int umeng_common_download_notification_prefix = 2131362126;
    public static final int umeng_common_icon = 2131362127;
    public static final int umeng_common_info_interrupt = 2131362128;
    public static final int umeng_common_network_break_alert = 2131362129;
    public static final int umeng_common_patch_finish = 2131362130;
    public static final int umeng_common_pause_notification_prefix = 2131362131;
    public static final int umeng_common_silent_download_finish = 2131362132;
    public static final int umeng_common_start_download_notification = 2131362133;
    public static final int umeng_common_start_patch_notification = 2131362134;
    public static final int umeng_fb_back = 2131362135;
    public static final int umeng_fb_contact_info = 2131362136;
    public static final int umeng_fb_contact_info_hint = 2131362137;
    public static final int umeng_fb_contact_title = 2131362138;
    public static final int umeng_fb_contact_update_at = 2131362139;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131362140;
    public static final int umeng_fb_notification_content_formatter_single_msg = 2131362141;
    public static final int umeng_fb_notification_ticker_text = 2131362142;
    public static final int umeng_fb_powered_by = 2131362143;
    public static final int umeng_fb_reply_content_default = 2131362144;
    public static final int umeng_fb_reply_content_hint = 2131362145;
    public static final int umeng_fb_reply_date_default = 2131362146;
    public static final int umeng_fb_send = 2131362147;
    public static final int umeng_fb_title = 2131362148;
    public static final int usage = 2131362149;
    public static final int use_login_button = 2131362150;
    public static final int user_base_info = 2131362151;
    public static final int user_base_info_tip = 2131362152;
    public static final int user_bind_device = 2131362153;
    public static final int user_change_mobile = 2131362154;
    public static final int user_default_login = 2131362155;
    public static final int user_forget_passwd = 2131362156;
    public static final int user_good_habit = 2131362157;
    public static final int user_habit_tip = 2131362158;
    public static final int user_ill_history = 2131362159;
    public static final int user_my_collect = 2131362160;
    public static final int user_my_modify_pwd = 2131362161;
    public static final int user_my_new_pwd = 2131362162;
    public static final int user_my_nickname = 2131362163;
    public static final int user_my_old_pwd = 2131362164;
    public static final int user_over = 2131362165;
    public static final int user_phone = 2131362166;
    public static final int vkontakte = 2131362167;
    public static final int website = 2131362168;
    public static final int wechat = 2131362169;
    public static final int wechat_client_inavailable = 2131362170;
    public static final int wechatfavorite = 2131362171;
    public static final int wechatmoments = 2131362172;
    public static final int weibo_oauth_regiseter = 2131362173;
    public static final int weibo_upload_content = 2131362174;
    public static final int welcome_text = 2131362175;
    public static final int whatsapp = 2131362176;
    public static final int when_see_doctor = 2131362177;
    public static final int whether_support = 2131362178;
    public static final int yixin = 2131362179;
    public static final int yixin_client_inavailable = 2131362180;
    public static final int yixinmoments = 2131362181;
    public static final int youdao = 2131362182;
    /**
     * Last entry: 2131362183 minus 2131361792 is 391, or 0x187, giving 0x7F0A0187. The entry part
     * is 16 bits wide, so the type has room for 65536 names before an entry would spill into the
     * type byte, and 392 is far below that. Style ids carry type byte 0x0B, so no value in this
     * class can equal one of them.
     */
    public static final int zh = 2131362183;

    /**
     * The public no-argument constructor yields an instance with no state of its own, since every
     * member above is static. Reading a constant through such an instance still compiles to the
     * same inlined literal.
     */
    public R$string() {
    }
}

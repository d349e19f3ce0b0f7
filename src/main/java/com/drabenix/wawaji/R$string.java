/*
 * Holds the integer ids of the app's string resources, one public static final int per name, with
 * no methods and no mutable state. The values start at 0x7f100000 and rise by exactly one per
 * declaration up to 0x7f100252, so they form a range with no gaps. An id from here resolves to its
 * text through Android resource lookups such as Context.getString; the class itself only supplies
 * the numbers.
 */
package com.drabenix.wawaji;

/**
 * Declared final and given only static members, so it carries no per-instance state and cannot be
 * subclassed to add or override constants.
 */
public final class R$string {

    /**
     * The private constructor blocks instantiation, so every use goes through the class name, for
     * example R$string.yes.
     */
    private R$string() {}

    /**
     * Each field is a compile-time constant, so the Java compiler copies its value into any class
     * that reads it. After a value changes, every class that uses it must be recompiled, or it
     * keeps the old number. N_A holds the lowest id, 0x7f100000, whose low 16 bits are 0, so it is
     * entry zero of the range.
     */
    public static final int N_A = 0x7f100000;

    /**
     * Every constant has the same top byte, 0x7f, and the same second byte, 0x10; only the low 16
     * bits vary. For TrackType_audio the low part is 0x0001, one step past N_A.
     */
    public static final int TrackType_audio = 0x7f100001;

    public static final int TrackType_metadata = 0x7f100002;

    public static final int TrackType_subtitle = 0x7f100003;

    public static final int TrackType_timedtext = 0x7f100004;

    public static final int TrackType_unknown = 0x7f100005;

    public static final int TrackType_video = 0x7f100006;

    /**
     * The VideoView_ar_ run holds six ids, 0x7f100007 through 0x7f10000c, with low parts 7 to 12.
     * Inserting a constant inside a run like this keeps the one-step pattern only if every later
     * field is renumbered.
     */
    public static final int VideoView_ar_16_9_fit_parent = 0x7f100007;

    public static final int VideoView_ar_4_3_fit_parent = 0x7f100008;

    public static final int VideoView_ar_aspect_fill_parent = 0x7f100009;

    public static final int VideoView_ar_aspect_fit_parent = 0x7f10000a;

    public static final int VideoView_ar_aspect_wrap_content = 0x7f10000b;

    public static final int VideoView_ar_match_parent = 0x7f10000c;

    public static final int VideoView_error_button = 0x7f10000d;

    public static final int VideoView_error_text_invalid_progressive_playback = 0x7f10000e;

    public static final int VideoView_error_text_unknown = 0x7f10000f;

    public static final int VideoView_player_AndroidMediaPlayer = 0x7f100010;

    public static final int VideoView_player_IjkExoMediaPlayer = 0x7f100011;

    public static final int VideoView_player_IjkMediaPlayer = 0x7f100012;

    public static final int VideoView_render_none = 0x7f100013;

    public static final int VideoView_render_surface_view = 0x7f100014;

    public static final int VideoView_render_texture_view = 0x7f100015;

    /**
     * A field named continue would not compile because continue is a Java keyword, and the leading
     * underscore keeps the name legal. Its low part, 0x0016, is 22, which makes it the
     * twenty-third entry counting from N_A.
     */
    public static final int _continue = 0x7f100016;

    public static final int a_cache = 0x7f100017;

    /**
     * The abc_ ids run from 0x7f100018 to 0x7f100032. That is 27 consecutive values: 0x32 minus
     * 0x18 is 26, plus one for the first entry.
     */
    public static final int abc_action_bar_home_description = 0x7f100018;

    public static final int abc_action_bar_up_description = 0x7f100019;

    public static final int abc_action_menu_overflow_description = 0x7f10001a;

    public static final int abc_action_mode_done = 0x7f10001b;

    public static final int abc_activity_chooser_view_see_all = 0x7f10001c;

    public static final int abc_activitychooserview_choose_application = 0x7f10001d;

    public static final int abc_capital_off = 0x7f10001e;

    public static final int abc_capital_on = 0x7f10001f;

    public static final int abc_menu_alt_shortcut_label = 0x7f100020;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f100021;

    public static final int abc_menu_delete_shortcut_label = 0x7f100022;

    public static final int abc_menu_enter_shortcut_label = 0x7f100023;

    public static final int abc_menu_function_shortcut_label = 0x7f100024;

    public static final int abc_menu_meta_shortcut_label = 0x7f100025;

    public static final int abc_menu_shift_shortcut_label = 0x7f100026;

    public static final int abc_menu_space_shortcut_label = 0x7f100027;

    public static final int abc_menu_sym_shortcut_label = 0x7f100028;

    public static final int abc_prepend_shortcut_label = 0x7f100029;

    public static final int abc_search_hint = 0x7f10002a;

    public static final int abc_searchview_description_clear = 0x7f10002b;

    public static final int abc_searchview_description_query = 0x7f10002c;

    public static final int abc_searchview_description_search = 0x7f10002d;

    public static final int abc_searchview_description_submit = 0x7f10002e;

    public static final int abc_searchview_description_voice = 0x7f10002f;

    public static final int abc_shareactionprovider_share_with = 0x7f100030;

    public static final int abc_shareactionprovider_share_with_application = 0x7f100031;

    public static final int abc_toolbar_collapse_description = 0x7f100032;

    /**
     * about_us sits at 0x7f100033, directly after the last abc_ id, 0x7f100032. The numbering
     * carries on across prefix groups without restarting.
     */
    public static final int about_us = 0x7f100033;

    public static final int account_error = 0x7f100034;

    public static final int ad = 0x7f100035;

    public static final int add_new_address = 0x7f100036;

    public static final int address = 0x7f100037;

    public static final int album_name_all = 0x7f100038;

    public static final int alipay = 0x7f100039;

    public static final int alipay_for_coins = 0x7f10003a;

    public static final int already_appealed = 0x7f10003b;

    public static final int already_exchanged = 0x7f10003c;

    public static final int already_input_invite_code = 0x7f10003d;

    public static final int already_saved = 0x7f10003e;

    public static final int already_synthesised = 0x7f10003f;

    public static final int app_id = 0x7f100040;

    public static final int app_name = 0x7f100041;

    public static final int appbar_scrolling_view_behavior = 0x7f100042;

    public static final int appeal = 0x7f100043;

    public static final int appeal_compensation = 0x7f100044;

    public static final int appeal_reason_one = 0x7f100045;

    public static final int appeal_reason_three = 0x7f100046;

    public static final int appeal_reason_two = 0x7f100047;

    public static final int appeal_success = 0x7f100048;

    public static final int appealing = 0x7f100049;

    public static final int award = 0x7f10004a;

    public static final int bad_arrow = 0x7f10004b;

    public static final int balance_not_enough = 0x7f10004c;

    public static final int be_invited_success = 0x7f10004d;

    public static final int be_vip = 0x7f10004e;

    /**
     * The bga_pp_ ids cover 0x7f10004f through 0x7f100059. That is eleven entries, since 0x59
     * minus 0x4f is 10, plus one.
     */
    public static final int bga_pp_all_image = 0x7f10004f;

    public static final int bga_pp_choose = 0x7f100050;

    public static final int bga_pp_confirm = 0x7f100051;

    public static final int bga_pp_download_img_failure = 0x7f100052;

    public static final int bga_pp_not_support_crop = 0x7f100053;

    public static final int bga_pp_not_support_take_photo = 0x7f100054;

    public static final int bga_pp_save_img_failure = 0x7f100055;

    public static final int bga_pp_save_img_success_folder = 0x7f100056;

    public static final int bga_pp_take_picture = 0x7f100057;

    public static final int bga_pp_toast_photo_picker_max = 0x7f100058;

    public static final int bga_pp_view_photo = 0x7f100059;

    public static final int bgm = 0x7f10005a;

    public static final int bit_rate = 0x7f10005b;

    public static final int bottom_sheet_behavior = 0x7f10005c;

    /**
     * The four brvah_ ids, 0x7f10005d to 0x7f100060, follow bottom_sheet_behavior at 0x7f10005c
     * with no gap.
     */
    public static final int brvah_app_name = 0x7f10005d;

    public static final int brvah_load_end = 0x7f10005e;

    public static final int brvah_load_failed = 0x7f10005f;

    public static final int brvah_loading = 0x7f100060;

    public static final int busy = 0x7f100061;

    public static final int button_apply = 0x7f100062;

    public static final int button_apply_default = 0x7f100063;

    public static final int button_back = 0x7f100064;

    public static final int button_ok = 0x7f100065;

    public static final int button_original = 0x7f100066;

    public static final int button_preview = 0x7f100067;

    public static final int button_sure = 0x7f100068;

    public static final int button_sure_default = 0x7f100069;

    public static final int camera = 0x7f10006a;

    public static final int can_exchange = 0x7f10006b;

    public static final int cancel = 0x7f10006c;

    public static final int cancel_pay = 0x7f10006d;

    public static final int cannot_select_more_than_three_dolls = 0x7f10006e;

    public static final int cant_battle = 0x7f10006f;

    public static final int catch_failed = 0x7f100070;

    public static final int catch_num = 0x7f100071;

    public static final int catch_success = 0x7f100072;

    public static final int catched = 0x7f100073;

    public static final int change_info = 0x7f100074;

    public static final int change_nickname = 0x7f100075;

    public static final int change_portrait = 0x7f100076;

    public static final int character_counter_content_description = 0x7f100077;

    public static final int character_counter_pattern = 0x7f100078;

    public static final int check_update = 0x7f100079;

    public static final int choose_deliver_address = 0x7f10007a;

    public static final int choose_from_gallery = 0x7f10007b;

    public static final int choose_pay_method = 0x7f10007c;

    public static final int claw_down = 0x7f10007d;

    public static final int click_back_again_to_exit = 0x7f10007e;

    public static final int close = 0x7f10007f;

    public static final int coins = 0x7f100080;

    public static final int coins_num = 0x7f100081;

    public static final int coins_play_once = 0x7f100082;

    public static final int coins_present = 0x7f100083;

    public static final int commit_appeal = 0x7f100084;

    public static final int compat_lolipop = 0x7f100085;

    public static final int confirm = 0x7f100086;

    public static final int confirm_appeal_tips = 0x7f100087;

    public static final int confirm_delete_address = 0x7f100088;

    public static final int confirm_order = 0x7f100089;

    public static final int confirm_to_appeal = 0x7f10008a;

    public static final int confirm_to_exchange = 0x7f10008b;

    public static final int confirm_to_synthetize = 0x7f10008c;

    public static final int congratulate_to_grab = 0x7f10008d;

    public static final int congratulation1 = 0x7f10008e;

    public static final int congratulation2 = 0x7f10008f;

    public static final int congratulation3 = 0x7f100090;

    public static final int congratulation4 = 0x7f100091;

    public static final int connect_error = 0x7f100092;

    public static final int convert_coins = 0x7f100093;

    public static final int convert_coins_desc = 0x7f100094;

    public static final int converted = 0x7f100095;

    public static final int copyright = 0x7f100096;

    public static final int count_down = 0x7f100097;

    /**
     * The crop_image_ ids span 0x7f100098 to 0x7f10009f. That is eight values, since 0x9f minus
     * 0x98 is 7, plus one.
     */
    public static final int crop_image_activity_no_permissions = 0x7f100098;

    public static final int crop_image_activity_title = 0x7f100099;

    public static final int crop_image_menu_crop = 0x7f10009a;

    public static final int crop_image_menu_flip = 0x7f10009b;

    public static final int crop_image_menu_flip_horizontally = 0x7f10009c;

    public static final int crop_image_menu_flip_vertically = 0x7f10009d;

    public static final int crop_image_menu_rotate_left = 0x7f10009e;

    public static final int crop_image_menu_rotate_right = 0x7f10009f;

    public static final int current_coins = 0x7f1000a0;

    public static final int current_room = 0x7f1000a1;

    public static final int current_state = 0x7f1000a2;

    public static final int current_viewer = 0x7f1000a3;

    public static final int danmaku_drop = 0x7f1000a4;

    public static final int danmaku_failed = 0x7f1000a5;

    public static final int danmaku_in = 0x7f1000a6;

    public static final int danmaku_out = 0x7f1000a7;

    public static final int danmaku_succeed = 0x7f1000a8;

    public static final int deadline = 0x7f1000a9;

    public static final int default_address = 0x7f1000aa;

    public static final int default_app_font_path = 0x7f1000ab;

    public static final int delete = 0x7f1000ac;

    public static final int delivered = 0x7f1000ad;

    public static final int detail = 0x7f1000ae;

    public static final int detail_address_not_less_than_five_words = 0x7f1000af;

    public static final int details = 0x7f1000b0;

    public static final int device_not_supported = 0x7f1000b1;

    public static final int device_price = 0x7f1000b2;

    public static final int dialog_title = 0x7f1000b3;

    public static final int doll_name_count = 0x7f1000b4;

    public static final int dolls_can_level_up = 0x7f1000b5;

    public static final int dolls_not_need = 0x7f1000b6;

    public static final int done = 0x7f1000b7;

    public static final int download_not_supported = 0x7f1000b8;

    public static final int edit = 0x7f1000b9;

    public static final int edit_address = 0x7f1000ba;

    public static final int edit_failed = 0x7f1000bb;

    public static final int edit_success = 0x7f1000bc;

    public static final int empty_text = 0x7f1000bd;

    public static final int enter_room = 0x7f1000be;

    public static final int error_file_type = 0x7f1000bf;

    public static final int error_no_video_activity = 0x7f1000c0;

    public static final int error_over_count = 0x7f1000c1;

    public static final int error_over_count_default = 0x7f1000c2;

    public static final int error_over_original_count = 0x7f1000c3;

    public static final int error_over_original_size = 0x7f1000c4;

    public static final int error_over_quality = 0x7f1000c5;

    public static final int error_type_conflict = 0x7f1000c6;

    public static final int error_under_quality = 0x7f1000c7;

    public static final int exchange_success = 0x7f1000c8;

    public static final int exchange_welfare_code_success = 0x7f1000c9;

    public static final int exchange_welfare_code_success_get_dolls = 0x7f1000ca;

    public static final int exit = 0x7f1000cb;

    public static final int expire_delete = 0x7f1000cc;

    public static final int expired_status = 0x7f1000cd;

    public static final int express = 0x7f1000ce;

    public static final int fab_transformation_scrim_behavior = 0x7f1000cf;

    public static final int fab_transformation_sheet_behavior = 0x7f1000d0;

    public static final int fail_loading_room = 0x7f1000d1;

    public static final int fail_recording = 0x7f1000d2;

    public static final int feedback = 0x7f1000d3;

    public static final int feedback_recieved = 0x7f1000d4;

    public static final int fgh_mask_bottom = 0x7f1000d5;

    public static final int fgh_mask_top_pull = 0x7f1000d6;

    public static final int fgh_mask_top_release = 0x7f1000d7;

    public static final int fgh_text_game_over = 0x7f1000d8;

    public static final int fgh_text_loading = 0x7f1000d9;

    public static final int fgh_text_loading_failed = 0x7f1000da;

    public static final int fgh_text_loading_finish = 0x7f1000db;

    public static final int file_provider = 0x7f1000dc;

    public static final int five_sec = 0x7f1000dd;

    public static final int follow_wechat_to_get_invite_code = 0x7f1000de;

    public static final int forbid_under_age_use = 0x7f1000df;

    public static final int fps = 0x7f1000e0;

    public static final int game_detail = 0x7f1000e1;

    public static final int game_number = 0x7f1000e2;

    public static final int game_question = 0x7f1000e3;

    public static final int game_video = 0x7f1000e4;

    public static final int game_watcher_number = 0x7f1000e5;

    public static final int gdt_app_id = 0x7f1000e6;

    public static final int gdt_app_key = 0x7f1000e7;

    public static final int get_code = 0x7f1000e8;

    public static final int get_coins_for_free = 0x7f1000e9;

    public static final int go_setting_to_enable_notification = 0x7f1000ea;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f1000eb;

    public static final int hours = 0x7f1000ec;

    public static final int idle = 0x7f1000ed;

    public static final int if_bad_grabs_go_to_appeal = 0x7f1000ee;

    public static final int in_appeal_cannot_send = 0x7f1000ef;

    public static final int in_appealing = 0x7f1000f0;

    public static final int info_abnormal = 0x7f1000f1;

    public static final int input_correct_phone = 0x7f1000f2;

    public static final int input_detail_address = 0x7f1000f3;

    public static final int input_invite_code_to_get_coins = 0x7f1000f4;

    public static final int input_welfare_code = 0x7f1000f5;

    public static final int invite_award = 0x7f1000f6;

    public static final int invite_failed = 0x7f1000f7;

    public static final int invite_rule1 = 0x7f1000f8;

    public static final int invite_rule2 = 0x7f1000f9;

    public static final int invite_rule3 = 0x7f1000fa;

    public static final int invite_success_tip = 0x7f1000fb;

    public static final int invite_you_to_get_coins = 0x7f1000fc;

    public static final int is_downloading = 0x7f1000fd;

    public static final int is_synthetizing = 0x7f1000fe;

    public static final int join_qq_group_to_get_welfare = 0x7f1000ff;

    public static final int jump_ad = 0x7f100100;

    public static final int left_brackets = 0x7f100101;

    public static final int load_cost = 0x7f100102;

    public static final int loading = 0x7f100103;

    public static final int location = 0x7f100104;

    public static final int login = 0x7f100105;

    public static final int long_press_to_scan_qrcode = 0x7f100106;

    public static final int drabenix_inc = 0x7f100107;

    public static final int lucky_box_only_for_lucky_user = 0x7f100108;

    public static final int macheine_feedback = 0x7f100109;

    public static final int machine_in_repairing = 0x7f10010a;

    public static final int magic_ball_rule = 0x7f10010b;

    public static final int magic_ball_rule1 = 0x7f10010c;

    public static final int magic_ball_rule2 = 0x7f10010d;

    public static final int magic_ball_rule3 = 0x7f10010e;

    public static final int magic_ball_rule4 = 0x7f10010f;

    public static final int manager_address = 0x7f100110;

    public static final int media_information = 0x7f100111;

    /**
     * The mi_ group, including the names with a double underscore, spans 0x7f100112 to 0x7f100122.
     * That is 17 entries, since 0x122 minus 0x112 is 16, plus one. Java compares identifiers
     * exactly, so mi__selected_audio_track and a single-underscore spelling would be different
     * fields.
     */
    public static final int mi__selected_audio_track = 0x7f100112;

    public static final int mi__selected_subtitle_track = 0x7f100113;

    public static final int mi__selected_video_track = 0x7f100114;

    public static final int mi_bit_rate = 0x7f100115;

    public static final int mi_channels = 0x7f100116;

    public static final int mi_codec = 0x7f100117;

    public static final int mi_frame_rate = 0x7f100118;

    public static final int mi_language = 0x7f100119;

    public static final int mi_length = 0x7f10011a;

    public static final int mi_media = 0x7f10011b;

    public static final int mi_pixel_format = 0x7f10011c;

    public static final int mi_player = 0x7f10011d;

    public static final int mi_profile_level = 0x7f10011e;

    public static final int mi_resolution = 0x7f10011f;

    public static final int mi_sample_rate = 0x7f100120;

    public static final int mi_stream_fmt1 = 0x7f100121;

    public static final int mi_type = 0x7f100122;

    public static final int minutes = 0x7f100123;

    public static final int mobile_network_tip = 0x7f100124;

    public static final int mobile_register = 0x7f100125;

    public static final int mobile_user_login = 0x7f100126;

    public static final int money_sum = 0x7f100127;

    public static final int more_time = 0x7f100128;

    public static final int mtrl_chip_close_icon_content_description = 0x7f100129;

    public static final int name_not_less_than_two_words = 0x7f10012a;

    public static final int network_common = 0x7f10012b;

    public static final int network_fine = 0x7f10012c;

    /**
     * No two constants share a value, because each one is the previous plus one. If two fields
     * held the same value, both names would resolve to the same stored text.
     */
    public static final int network_poor = 0x7f10012d;

    public static final int nickname = 0x7f10012e;

    public static final int no = 0x7f10012f;

    public static final int no_address_click_to_add = 0x7f100130;

    public static final int no_deadline = 0x7f100131;

    public static final int no_goods = 0x7f100132;

    public static final int no_info = 0x7f100133;

    public static final int no_more_infos = 0x7f100134;

    public static final int no_net = 0x7f100135;

    public static final int no_success_cap_cannot_appeal = 0x7f100136;

    public static final int no_url = 0x7f100137;

    public static final int no_video = 0x7f100138;

    public static final int no_videos = 0x7f100139;

    public static final int nomore_room = 0x7f10013a;

    public static final int not_to_select = 0x7f10013b;

    public static final int notification_tips = 0x7f10013c;

    public static final int objectbox_objectBrowserNotificationText = 0x7f10013d;

    public static final int objectbox_objectBrowserNotificationTitle = 0x7f10013e;

    public static final int ok = 0x7f10013f;

    public static final int only_need = 0x7f100140;

    public static final int only_one_chance_treasure_it = 0x7f100141;

    public static final int ooops_failed = 0x7f100142;

    public static final int open_now = 0x7f100143;

    public static final int order_abnormal = 0x7f100144;

    public static final int order_address = 0x7f100145;

    public static final int order_complete_time = 0x7f100146;

    public static final int order_confirmed_wait_delivering = 0x7f100147;

    public static final int order_num = 0x7f100148;

    public static final int order_preparing = 0x7f100149;

    public static final int order_price = 0x7f10014a;

    public static final int other = 0x7f10014b;

    public static final int other_situation = 0x7f10014c;

    public static final int package_num = 0x7f10014d;

    public static final int password_toggle_content_description = 0x7f10014e;

    public static final int path_password_eye = 0x7f10014f;

    public static final int path_password_eye_mask_strike_through = 0x7f100150;

    public static final int path_password_eye_mask_visible = 0x7f100151;

    public static final int path_password_strike_through = 0x7f100152;

    public static final int pay = 0x7f100153;

    public static final int pay_abnormal = 0x7f100154;

    public static final int pay_success = 0x7f100155;

    public static final int people_playing = 0x7f100156;

    public static final int permissions_not_granted = 0x7f100157;

    public static final int personal_information_collection_list = 0x7f100158;

    public static final int personal_information_collection_url = 0x7f100159;

    public static final int personal_information_share_list = 0x7f10015a;

    public static final int personal_information_share_url = 0x7f10015b;

    public static final int phone_error = 0x7f10015c;

    public static final int phone_number = 0x7f10015d;

    public static final int photo_grid_capture = 0x7f10015e;

    public static final int pick_image_intent_chooser_title = 0x7f10015f;

    public static final int pickerview_cancel = 0x7f100160;

    public static final int pickerview_day = 0x7f100161;

    public static final int pickerview_hours = 0x7f100162;

    public static final int pickerview_minutes = 0x7f100163;

    public static final int pickerview_month = 0x7f100164;

    public static final int pickerview_seconds = 0x7f100165;

    public static final int pickerview_submit = 0x7f100166;

    public static final int pickerview_year = 0x7f100167;

    public static final int please_check_phone = 0x7f100168;

    public static final int please_input_correct_code = 0x7f100169;

    public static final int please_input_correct_welfare_code = 0x7f10016a;

    public static final int please_input_invite_code = 0x7f10016b;

    public static final int please_input_welfare_code = 0x7f10016c;

    public static final int please_select = 0x7f10016d;

    public static final int please_select_area = 0x7f10016e;

    public static final int please_select_dolls = 0x7f10016f;

    /**
     * The pref_key_ ids run from 0x7f100170 to 0x7f10017c. That is thirteen entries, since 0x17c
     * minus 0x170 is 12, plus one.
     */
    public static final int pref_key_enable_background_play = 0x7f100170;

    public static final int pref_key_enable_detached_surface_texture = 0x7f100171;

    public static final int pref_key_enable_no_view = 0x7f100172;

    public static final int pref_key_enable_surface_view = 0x7f100173;

    public static final int pref_key_enable_texture_view = 0x7f100174;

    public static final int pref_key_last_directory = 0x7f100175;

    public static final int pref_key_media_codec_handle_resolution_change = 0x7f100176;

    public static final int pref_key_pixel_format = 0x7f100177;

    public static final int pref_key_player = 0x7f100178;

    public static final int pref_key_using_media_codec = 0x7f100179;

    public static final int pref_key_using_media_codec_auto_rotate = 0x7f10017a;

    public static final int pref_key_using_mediadatasource = 0x7f10017b;

    public static final int pref_key_using_opensl_es = 0x7f10017c;

    public static final int press_to_recognize_qrcode_and_invite = 0x7f10017d;

    public static final int price_count = 0x7f10017e;

    public static final int privacy_olicy_url = 0x7f10017f;

    public static final int privacy_policy = 0x7f100180;

    public static final int privacy_policy_desc = 0x7f100181;

    public static final int privacy_protocol = 0x7f100182;

    public static final int privacy_protocol_url = 0x7f100183;

    public static final int prize = 0x7f100184;

    public static final int problem_feedback = 0x7f100185;

    public static final int qq_group = 0x7f100186;

    public static final int qq_group_num = 0x7f100187;

    public static final int query_delivery_info = 0x7f100188;

    public static final int quit_login = 0x7f100189;

    public static final int rationale_ask = 0x7f10018a;

    public static final int rationale_ask_again = 0x7f10018b;

    public static final int reason_detail = 0x7f10018c;

    public static final int receiver = 0x7f10018d;

    public static final int receiver_name = 0x7f10018e;

    public static final int recent_award_record = 0x7f10018f;

    public static final int record_failed = 0x7f100190;

    public static final int record_perms_not_granted_cannot_appeal = 0x7f100191;

    public static final int record_unknown_error = 0x7f100192;

    public static final int reset = 0x7f100193;

    public static final int right_brackets = 0x7f100194;

    public static final int rmb_for_coins = 0x7f100195;

    public static final int rmb_to_coins = 0x7f100196;

    public static final int room_count = 0x7f100197;

    public static final int room_info_abnormal = 0x7f100198;

    public static final int room_not_existed = 0x7f100199;

    public static final int s_null = 0x7f10019a;

    public static final int same_dolls_room = 0x7f10019b;

    public static final int save = 0x7f10019c;

    public static final int save_details = 0x7f10019d;

    public static final int scan_to_follow_wechat = 0x7f10019e;

    public static final int search_menu_title = 0x7f10019f;

    public static final int second_skip = 0x7f1001a0;

    public static final int seek_cost = 0x7f1001a1;

    public static final int seek_load_cost = 0x7f1001a2;

    public static final int select_street = 0x7f1001a3;

    public static final int send_feedback = 0x7f1001a4;

    public static final int set_default = 0x7f1001a5;

    public static final int share_invite = 0x7f1001a6;

    public static final int share_not_supported = 0x7f1001a7;

    public static final int share_to_friends = 0x7f1001a8;

    public static final int share_tp = 0x7f1001a9;

    public static final int share_videos = 0x7f1001aa;

    public static final int show_detail = 0x7f1001ab;

    public static final int simpleAllInfo = 0x7f1001ac;

    public static final int simpleAppName = 0x7f1001ad;

    public static final int simpleBrand = 0x7f1001ae;

    public static final int simpleClassName = 0x7f1001af;

    public static final int simpleCopied = 0x7f1001b0;

    public static final int simpleCopyText = 0x7f1001b1;

    public static final int simpleCrashInfo = 0x7f1001b2;

    public static final int simpleExceptionType = 0x7f1001b3;

    public static final int simpleFunName = 0x7f1001b4;

    public static final int simpleImageNotExist = 0x7f1001b5;

    public static final int simpleLineNum = 0x7f1001b6;

    public static final int simpleModel = 0x7f1001b7;

    public static final int simpleNoSdCard = 0x7f1001b8;

    public static final int simplePermissionSd = 0x7f1001b9;

    public static final int simpleShare = 0x7f1001ba;

    public static final int simpleShareImage = 0x7f1001bb;

    public static final int simpleShareText = 0x7f1001bc;

    public static final int simpleShareTo = 0x7f1001bd;

    public static final int simpleTime = 0x7f1001be;

    public static final int simpleTitle = 0x7f1001bf;

    public static final int simpleVersion = 0x7f1001c0;

    /**
     * The srl_ group spans 0x7f1001c1 to 0x7f1001d1. That is 17 values, since 0x1d1 minus 0x1c1 is
     * 16, plus one.
     */
    public static final int srl_component_falsify = 0x7f1001c1;

    public static final int srl_content_empty = 0x7f1001c2;

    public static final int srl_footer_failed = 0x7f1001c3;

    public static final int srl_footer_finish = 0x7f1001c4;

    public static final int srl_footer_loading = 0x7f1001c5;

    public static final int srl_footer_nothing = 0x7f1001c6;

    public static final int srl_footer_pulling = 0x7f1001c7;

    public static final int srl_footer_refreshing = 0x7f1001c8;

    public static final int srl_footer_release = 0x7f1001c9;

    public static final int srl_header_failed = 0x7f1001ca;

    public static final int srl_header_finish = 0x7f1001cb;

    public static final int srl_header_loading = 0x7f1001cc;

    public static final int srl_header_pulling = 0x7f1001cd;

    public static final int srl_header_refreshing = 0x7f1001ce;

    public static final int srl_header_release = 0x7f1001cf;

    public static final int srl_header_secondary = 0x7f1001d0;

    public static final int srl_header_update = 0x7f1001d1;

    public static final int start = 0x7f1001d2;

    public static final int start_claw = 0x7f1001d3;

    public static final int status_bar_notification_info_overflow = 0x7f1001d4;

    /**
     * Field names here mix camelCase and underscores. stfRetryButtonText, at 0x7f1001da, and
     * stf_retry, at 0x7f1001db, are separate constants with different ids.
     */
    public static final int stfEmptyMessage = 0x7f1001d5;

    public static final int stfErrorMessage = 0x7f1001d6;

    public static final int stfLoadingMessage = 0x7f1001d7;

    public static final int stfLocationOffMessage = 0x7f1001d8;

    public static final int stfOfflineMessage = 0x7f1001d9;

    public static final int stfRetryButtonText = 0x7f1001da;

    public static final int stf_retry = 0x7f1001db;

    /**
     * The str-prefixed ids run from 0x7f1001dc to 0x7f1001f3. That is 24 entries: 0x1f3 is 499 and
     * 0x1dc is 476, the difference is 23, plus one.
     */
    public static final int strNetworkTipsCancelBtn = 0x7f1001dc;

    public static final int strNetworkTipsConfirmBtn = 0x7f1001dd;

    public static final int strNetworkTipsMessage = 0x7f1001de;

    public static final int strNetworkTipsTitle = 0x7f1001df;

    public static final int strNotificationClickToContinue = 0x7f1001e0;

    public static final int strNotificationClickToInstall = 0x7f1001e1;

    public static final int strNotificationClickToRetry = 0x7f1001e2;

    public static final int strNotificationClickToView = 0x7f1001e3;

    public static final int strNotificationDownloadError = 0x7f1001e4;

    public static final int strNotificationDownloadSucc = 0x7f1001e5;

    public static final int strNotificationDownloading = 0x7f1001e6;

    public static final int strNotificationHaveNewVersion = 0x7f1001e7;

    public static final int strToastCheckUpgradeError = 0x7f1001e8;

    public static final int strToastCheckingUpgrade = 0x7f1001e9;

    public static final int strToastYourAreTheLatestVersion = 0x7f1001ea;

    public static final int strUpgradeDialogCancelBtn = 0x7f1001eb;

    public static final int strUpgradeDialogContinueBtn = 0x7f1001ec;

    public static final int strUpgradeDialogFeatureLabel = 0x7f1001ed;

    public static final int strUpgradeDialogFileSizeLabel = 0x7f1001ee;

    public static final int strUpgradeDialogInstallBtn = 0x7f1001ef;

    public static final int strUpgradeDialogRetryBtn = 0x7f1001f0;

    public static final int strUpgradeDialogUpdateTimeLabel = 0x7f1001f1;

    public static final int strUpgradeDialogUpgradeBtn = 0x7f1001f2;

    public static final int strUpgradeDialogVersionLabel = 0x7f1001f3;

    public static final int street_name = 0x7f1001f4;

    public static final int success_open_sound = 0x7f1001f5;

    public static final int syntheized = 0x7f1001f6;

    public static final int synthesis_elements = 0x7f1001f7;

    public static final int synthesis_rules = 0x7f1001f8;

    public static final int synthesize_desc = 0x7f1001f9;

    public static final int synthesize_now = 0x7f1001fa;

    public static final int synthesized = 0x7f1001fb;

    public static final int synthetize_suc_title = 0x7f1001fc;

    public static final int tcp_speed = 0x7f1001fd;

    public static final int tel = 0x7f1001fe;

    public static final int three_dolls_to_one = 0x7f1001ff;

    public static final int tip_new_limited_time_discount = 0x7f100200;

    public static final int tips_not_wifi = 0x7f100201;

    public static final int tips_not_wifi_cancel = 0x7f100202;

    public static final int tips_not_wifi_confirm = 0x7f100203;

    public static final int title_settings_dialog = 0x7f100204;

    public static final int to_express = 0x7f100205;

    public static final int to_get = 0x7f100206;

    public static final int to_pay = 0x7f100207;

    public static final int to_urge = 0x7f100208;

    public static final int try_loading = 0x7f100209;

    public static final int tuibi_problem_tip = 0x7f10020a;

    public static final int tuibi_problem_title = 0x7f10020b;

    public static final int turn_on_notification = 0x7f10020c;

    public static final int turn_on_sound = 0x7f10020d;

    public static final int turn_on_sound_to_better_exp = 0x7f10020e;

    public static final int type_code = 0x7f10020f;

    public static final int type_phone_num = 0x7f100210;

    public static final int urge_tip = 0x7f100211;

    public static final int urged = 0x7f100212;

    public static final int user_not_exist = 0x7f100213;

    public static final int v_cache = 0x7f100214;

    public static final int vdec = 0x7f100215;

    public static final int version_name = 0x7f100216;

    public static final int video_download = 0x7f100217;

    public static final int video_share = 0x7f100218;

    public static final int video_will_save_for_week = 0x7f100219;

    public static final int vip = 0x7f10021a;

    public static final int vip_express = 0x7f10021b;

    public static final int vip_feedback = 0x7f10021c;

    public static final int vip_mark = 0x7f10021d;

    public static final int vip_more = 0x7f10021e;

    public static final int vip_progress = 0x7f10021f;

    public static final int vip_rights = 0x7f100220;

    public static final int vip_rooms = 0x7f100221;

    public static final int vip_tip1 = 0x7f100222;

    public static final int vip_tip2 = 0x7f100223;

    public static final int vip_tip3 = 0x7f100224;

    public static final int vip_tip4 = 0x7f100225;

    public static final int vip_tip5 = 0x7f100226;

    public static final int vip_tips = 0x7f100227;

    public static final int wa_detail = 0x7f100228;

    public static final int wait_for_deliver = 0x7f100229;

    public static final int wait_for_you = 0x7f10022a;

    public static final int wechat_group = 0x7f10022b;

    public static final int wechat_pay = 0x7f10022c;

    public static final int wechat_pay_for_coins = 0x7f10022d;

    public static final int wechat_timeline = 0x7f10022e;

    public static final int wechatpay_click_tip = 0x7f10022f;

    public static final int weibo = 0x7f100230;

    public static final int woo_grabs = 0x7f100231;

    public static final int x3 = 0x7f100232;

    /**
     * The xui_ ids cover 0x7f100233 through 0x7f100251. That is 31 entries: 0x251 is 593 and 0x233
     * is 563, the difference is 30, plus one.
     */
    public static final int xui_bottom_behavior = 0x7f100233;

    public static final int xui_count_down_finish = 0x7f100234;

    public static final int xui_float_behavior = 0x7f100235;

    public static final int xui_jump = 0x7f100236;

    public static final int xui_lab_button_cancel = 0x7f100237;

    public static final int xui_lab_button_reset = 0x7f100238;

    public static final int xui_lab_button_submit = 0x7f100239;

    public static final int xui_met_input_error = 0x7f10023a;

    public static final int xui_met_not_allow_empty = 0x7f10023b;

    public static final int xui_picker_view_cancel = 0x7f10023c;

    public static final int xui_picker_view_day = 0x7f10023d;

    public static final int xui_picker_view_hours = 0x7f10023e;

    public static final int xui_picker_view_minutes = 0x7f10023f;

    public static final int xui_picker_view_month = 0x7f100240;

    public static final int xui_picker_view_seconds = 0x7f100241;

    public static final int xui_picker_view_submit = 0x7f100242;

    public static final int xui_picker_view_year = 0x7f100243;

    public static final int xui_preview_count_string = 0x7f100244;

    public static final int xui_preview_play_failed = 0x7f100245;

    public static final int xui_preview_video_path_error = 0x7f100246;

    public static final int xui_search_hint = 0x7f100247;

    public static final int xui_tip_empty_message = 0x7f100248;

    public static final int xui_tip_error_message = 0x7f100249;

    public static final int xui_tip_expand = 0x7f10024a;

    public static final int xui_tip_loading_message = 0x7f10024b;

    public static final int xui_tip_no_network = 0x7f10024c;

    public static final int xui_tip_no_recognize_speech = 0x7f10024d;

    public static final int xui_tip_retry = 0x7f10024e;

    public static final int xui_tip_shrink = 0x7f10024f;

    public static final int xui_title_behavior = 0x7f100250;

    public static final int xui_try_immediately = 0x7f100251;

    /**
     * The last id, 0x7f100252, has a low part of 0x0252, which is 594. Since N_A is 0 and each
     * step adds one, the class holds 595 constants. A constant appended after this one would take
     * 0x7f100253 to keep the range without gaps.
     */
    public static final int yes = 0x7f100252;
}

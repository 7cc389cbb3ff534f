/*
 * Holds a flat table of named int constants, grouped by name prefix, with no methods and no
 * instance state; other code reads each field directly as DrawableResources.name. Most fields are
 * set inline with a literal, which makes them compile-time constants that javac copies into every
 * class that reads them. Nine fields are blank finals that get their values in the static
 * initializer at the end, so reads of those go through the field at run time and force this class
 * to be initialized first. Going down the file the values climb, with gaps between some
 * neighbours.
 */
package app.res3;

/**
 * Being final, the class cannot be subclassed, but with no constructor declared it still gets the
 * implicit public no-argument one, so instances can be created; they carry nothing, since every
 * member is static. Callers should only read the fields through the class name. A new field placed
 * in value order keeps the file's climbing layout, which makes a value that is used twice easy to
 * spot by eye.
 */
public final class DrawableResources {
    /**
     * Each inline-initialized field such as this one is a constant variable in the Java sense, so
     * javac copies the literal into the bytecode of each class that uses it. If this value changed
     * from 2131165204, classes compiled earlier would keep using 2131165204 until they are
     * recompiled as well. Such fields also work as switch case labels and annotation arguments,
     * and reading them does not trigger initialization of this class.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165204;

    public static final int abc_action_bar_item_background_material = 2131165205;

    public static final int abc_btn_borderless_material = 2131165206;

    public static final int abc_btn_check_material = 2131165207;

    public static final int abc_btn_check_material_anim = 2131165208;

    /**
     * The numeric suffixes in names like _000 and _015 have nothing to do with the values: this
     * field is 2131165209 and the _015 field below it is 2131165210, one apart, not fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165209;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131165210;

    public static final int abc_btn_colored_material = 2131165211;

    public static final int abc_btn_default_mtrl_shape = 2131165212;

    public static final int abc_btn_radio_material = 2131165213;

    public static final int abc_btn_radio_material_anim = 2131165214;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165215;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165216;

    /**
     * The same holds here: _00001 is 2131165217 and _00012 is 2131165218, so a value cannot be
     * computed from the digits in a name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165217;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165218;

    public static final int abc_cab_background_internal_bg = 2131165219;

    public static final int abc_cab_background_top_material = 2131165220;

    public static final int abc_cab_background_top_mtrl_alpha = 2131165221;

    public static final int abc_control_background_material = 2131165222;

    public static final int abc_dialog_material_background = 2131165223;

    public static final int abc_edit_text_material = 2131165224;

    public static final int abc_ic_ab_back_material = 2131165225;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165226;

    public static final int abc_ic_clear_material = 2131165227;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165228;

    public static final int abc_ic_go_search_api_material = 2131165229;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165230;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165231;

    public static final int abc_ic_menu_overflow_material = 2131165232;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165233;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165234;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131165235;

    public static final int abc_ic_search_api_material = 2131165236;

    public static final int abc_ic_voice_search_api_material = 2131165237;

    public static final int abc_item_background_holo_dark = 2131165238;

    public static final int abc_item_background_holo_light = 2131165239;

    public static final int abc_list_divider_material = 2131165240;

    public static final int abc_list_divider_mtrl_alpha = 2131165241;

    public static final int abc_list_focused_holo = 2131165242;

    public static final int abc_list_longpressed_holo = 2131165243;

    public static final int abc_list_pressed_holo_dark = 2131165244;

    public static final int abc_list_pressed_holo_light = 2131165245;

    public static final int abc_list_selector_background_transition_holo_dark = 2131165246;

    public static final int abc_list_selector_background_transition_holo_light = 2131165247;

    public static final int abc_list_selector_disabled_holo_dark = 2131165248;

    public static final int abc_list_selector_disabled_holo_light = 2131165249;

    public static final int abc_list_selector_holo_dark = 2131165250;

    public static final int abc_list_selector_holo_light = 2131165251;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165252;

    public static final int abc_popup_background_mtrl_mult = 2131165253;

    public static final int abc_ratingbar_indicator_material = 2131165254;

    public static final int abc_ratingbar_material = 2131165255;

    public static final int abc_ratingbar_small_material = 2131165256;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165257;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165258;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165259;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131165260;

    public static final int abc_scrubber_track_mtrl_alpha = 2131165261;

    public static final int abc_seekbar_thumb_material = 2131165262;

    public static final int abc_seekbar_tick_mark_material = 2131165263;

    public static final int abc_seekbar_track_material = 2131165264;

    public static final int abc_spinner_mtrl_am_alpha = 2131165265;

    public static final int abc_spinner_textfield_background_material = 2131165266;

    public static final int abc_star_black_48dp = 2131165267;

    public static final int abc_star_half_black_48dp = 2131165268;

    public static final int abc_switch_thumb_material = 2131165269;

    public static final int abc_switch_track_mtrl_alpha = 2131165270;

    public static final int abc_tab_indicator_material = 2131165271;

    public static final int abc_tab_indicator_mtrl_alpha = 2131165272;

    public static final int abc_text_cursor_material = 2131165273;

    public static final int abc_text_select_handle_left_mtrl = 2131165274;

    public static final int abc_text_select_handle_middle_mtrl = 2131165275;

    public static final int abc_text_select_handle_right_mtrl = 2131165276;

    public static final int abc_textfield_activated_mtrl_alpha = 2131165277;

    public static final int abc_textfield_default_mtrl_alpha = 2131165278;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165279;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131165280;

    public static final int abc_textfield_search_material = 2131165281;

    /**
     * The abc_ group runs without gaps from 2131165204 at the top to 2131165282 here, 79 fields in
     * all, since (161 − 5) / 2 + 1 = 79 declarations and 2131165282 − 2131165204 + 1 = 79 values.
     */
    public static final int abc_vector_test = 2131165282;

    /**
     * After the abc_ block the values stop being consecutive: this field is 2131165295, thirteen
     * above the 2131165282 just before it. Code must not find a field's value by adding an offset
     * to a neighbour's.
     */
    public static final int alert_dialog_full_bg = 2131165295;

    /**
     * The next three steps are uneven too: 2131165301 here, then 2131165311 and 2131165312 for the
     * two avd_ fields.
     */
    public static final int app_icon = 2131165301;

    public static final int avd_hide_password = 2131165311;

    public static final int avd_show_password = 2131165312;

    /**
     * This field is 2131165351 and bg_positon_duration below is 2131165369. The name
     * bg_positon_duration is kept exactly as spelled, and any code that reads it must use that
     * spelling.
     */
    public static final int bg_join_button = 2131165351;

    public static final int bg_positon_duration = 2131165369;

    /**
     * The btn_ group is split: 2131165412 to 2131165415 for the checkbox fields, then 2131165417
     * to 2131165423 for btn_dialog and the radio fields, with 2131165416 not used by any field
     * here.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165412;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165413;

    public static final int btn_checkbox_unchecked_mtrl = 2131165414;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165415;

    public static final int btn_dialog = 2131165417;

    public static final int btn_dialog_normal = 2131165418;

    public static final int btn_dialog_pressed = 2131165419;

    public static final int btn_radio_off_mtrl = 2131165420;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131165421;

    public static final int btn_radio_on_mtrl = 2131165422;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131165423;

    /**
     * close is a plain, unprefixed name at 2131165431, eight above the last btn_ value 2131165423.
     * Because it is a compile-time constant, a local variable or parameter named close in a class
     * that also imports this field statically will shadow it.
     */
    public static final int close = 2131165431;

    /**
     * The common_ fields start at 2131165460, and the eighteen signin fields after this one fill
     * 2131165461 to 2131165478 with no gaps: nine icon_ variants first, then nine text_ variants
     * in the same dark, light and state pattern.
     */
    public static final int common_full_open_on_phone = 2131165460;

    public static final int common_google_signin_btn_icon_dark = 2131165461;

    public static final int common_google_signin_btn_icon_dark_focused = 2131165462;

    public static final int common_google_signin_btn_icon_dark_normal = 2131165463;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131165464;

    public static final int common_google_signin_btn_icon_disabled = 2131165465;

    public static final int common_google_signin_btn_icon_light = 2131165466;

    public static final int common_google_signin_btn_icon_light_focused = 2131165467;

    public static final int common_google_signin_btn_icon_light_normal = 2131165468;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131165469;

    public static final int common_google_signin_btn_text_dark = 2131165470;

    public static final int common_google_signin_btn_text_dark_focused = 2131165471;

    public static final int common_google_signin_btn_text_dark_normal = 2131165472;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131165473;

    public static final int common_google_signin_btn_text_disabled = 2131165474;

    public static final int common_google_signin_btn_text_light = 2131165475;

    public static final int common_google_signin_btn_text_light_focused = 2131165476;

    public static final int common_google_signin_btn_text_light_normal = 2131165477;

    public static final int common_google_signin_btn_text_light_normal_background = 2131165478;

    /**
     * The dark_ group begins at 2131165487 and takes one value per field up to
     * dark_video_unselected at 2131165570, 84 fields over 84 consecutive values.
     */
    public static final int dark_bg_bluey_grey_4 = 2131165487;

    public static final int dark_bg_channel_edit = 2131165488;

    public static final int dark_bg_chat_item_left = 2131165489;

    public static final int dark_bg_chat_item_right = 2131165490;

    public static final int dark_bg_edit_input = 2131165491;

    public static final int dark_bg_follow_card = 2131165492;

    public static final int dark_bg_grey_serchbar_v42 = 2131165493;

    public static final int dark_bg_join_button = 2131165494;

    public static final int dark_bg_pale_grey_10 = 2131165495;

    public static final int dark_bg_pale_grey_11 = 2131165496;

    public static final int dark_bg_pale_grey_4 = 2131165497;

    public static final int dark_bg_pale_grey_6 = 2131165498;

    public static final int dark_bg_push_turn_on = 2131165499;

    public static final int dark_bg_push_turn_on_contact = 2131165500;

    public static final int dark_bg_stroke_blue_grey_17 = 2131165501;

    public static final int dark_bg_tribe_card = 2131165502;

    public static final int dark_bg_view_full = 2131165503;

    /**
     * Here the order follows the value, not the name: dark_bg_lannetro_comment_list sorts before
     * dark_bg_view_full alphabetically, yet it is declared after it because its value, 2131165504,
     * is one higher than 2131165503.
     */
    public static final int dark_bg_lannetro_comment_list = 2131165504;

    public static final int dark_btn_bg = 2131165505;

    public static final int dark_contact_pop = 2131165506;

    public static final int dark_corner_background = 2131165507;

    public static final int dark_done_btn = 2131165508;

    public static final int dark_empty_content = 2131165509;

    public static final int dark_feed_tribe_background = 2131165510;

    public static final int dark_follow_first = 2131165511;

    public static final int dark_gradient_rect = 2131165512;

    public static final int dark_guide_desc = 2131165513;

    public static final int dark_ic_avatar_default = 2131165514;

    public static final int dark_ic_back_black_24dp = 2131165515;

    public static final int dark_ic_clear = 2131165516;

    public static final int dark_ic_close_circle_gray = 2131165517;

    public static final int dark_ic_default = 2131165518;

    public static final int dark_ic_download_delete = 2131165519;

    public static final int dark_ic_download_unsel = 2131165520;

    public static final int dark_ic_follow_default = 2131165521;

    public static final int dark_ic_follow_down = 2131165522;

    public static final int dark_ic_follow_up = 2131165523;

    public static final int dark_ic_home = 2131165524;

    public static final int dark_ic_home_active = 2131165525;

    public static final int dark_ic_inbox = 2131165526;

    public static final int dark_ic_inbox_active = 2131165527;

    /**
     * dark_ic_user_not_login is 2131165528, the last of the dark_ic_ fields, and
     * dark_icon_tab_explore_select carries on at 2131165529. The near-identical dark_ic_ and
     * dark_icon_ prefixes are two separate sets of names.
     */
    public static final int dark_ic_user_not_login = 2131165528;

    public static final int dark_icon_tab_explore_select = 2131165529;

    public static final int dark_icon_tab_explore_unselect = 2131165530;

    public static final int dark_location_pop = 2131165531;

    public static final int dark_message = 2131165532;

    public static final int dark_net_error = 2131165533;

    public static final int dark_news_selected = 2131165534;

    public static final int dark_news_unselected = 2131165535;

    public static final int dark_no_content = 2131165536;

    public static final int dark_oops = 2131165537;

    public static final int dark_ph_empty = 2131165538;

    public static final int dark_post_add = 2131165539;

    public static final int dark_post_bg_image_list_rect_white_16 = 2131165540;

    public static final int dark_post_bg_rect_pale_grey_10 = 2131165541;

    public static final int dark_post_bg_rect_pale_grey_four_16 = 2131165542;

    public static final int dark_post_bg_rect_watermelon_16 = 2131165543;

    public static final int dark_post_bg_rect_white_6 = 2131165544;

    public static final int dark_post_bg_search_edit = 2131165545;

    public static final int dark_post_selector_post_btn = 2131165546;

    public static final int dark_post_tribe_icon = 2131165547;

    public static final int dark_progress_btn_bg = 2131165548;

    public static final int dark_register_or_login_hint = 2131165549;

    public static final int dark_select_team = 2131165550;

    public static final int dark_selector_explore_bottom = 2131165551;

    public static final int dark_selector_home_bottom = 2131165552;

    public static final int dark_selector_message_bottom = 2131165553;

    public static final int dark_selector_news_bottom = 2131165554;

    /**
     * The name dark_selector_vide_bottom is spelled this way in the code, and it differs from
     * dark_video_selected and dark_video_unselected further down. Any lookup by name must match it
     * exactly.
     */
    public static final int dark_selector_vide_bottom = 2131165555;

    public static final int dark_shape_bg_white_10_radius = 2131165556;

    public static final int dark_shape_bg_white_4_radius = 2131165557;

    public static final int dark_shape_bg_white_8_radius = 2131165558;

    public static final int dark_shape_login_rect_23 = 2131165559;

    public static final int dark_shape_my_ranking_bg = 2131165560;

    public static final int dark_shape_red_point_with_num = 2131165561;

    public static final int dark_shape_repost_link = 2131165562;

    public static final int dark_shape_select_country = 2131165563;

    public static final int dark_tribe_circle = 2131165564;

    public static final int dark_tribe_empty_logo = 2131165565;

    public static final int dark_turn_on_permission = 2131165566;

    public static final int dark_user_header_bg = 2131165567;

    public static final int dark_video_ic_default = 2131165568;

    public static final int dark_video_selected = 2131165569;

    public static final int dark_video_unselected = 2131165570;

    /**
     * design_ continues straight on from the dark_ group: dark_video_unselected is 2131165570 and
     * this field is 2131165571. The five design_ fields fill 2131165571 to 2131165575.
     */
    public static final int design_fab_background = 2131165571;

    public static final int design_ic_visibility = 2131165572;

    public static final int design_ic_visibility_off = 2131165573;

    public static final int design_password_eye = 2131165574;

    public static final int design_snackbar_background = 2131165575;

    /**
     * edit_text_bg jumps to 2131165584, nine above 2131165575, and the exo_ group then starts at
     * 2131165590, six above that.
     */
    public static final int edit_text_bg = 2131165584;

    public static final int exo_bg_video_bottom = 2131165590;

    public static final int exo_bg_video_top = 2131165591;

    public static final int exo_controls_fastforward = 2131165592;

    public static final int exo_controls_fullscreen_enter = 2131165593;

    public static final int exo_controls_fullscreen_exit = 2131165594;

    public static final int exo_controls_next = 2131165595;

    public static final int exo_controls_pause = 2131165596;

    public static final int exo_controls_play = 2131165597;

    public static final int exo_controls_previous = 2131165598;

    /**
     * This and the next two fields are blank finals. Each gets its value exactly once in the
     * static initializer, and javac rejects the class if any of them is left unassigned or
     * assigned twice. They cannot appear as switch case labels or annotation arguments, and the
     * first read of any of them runs class initialization.
     */
    public static final int exo_controls_repeat_all;

    public static final int exo_controls_repeat_off;

    public static final int exo_controls_repeat_one;

    /**
     * The static initializer gives the three fields above 2131165599, 2131165600 and 2131165601,
     * so they fit between exo_controls_previous at 2131165598 and this field at 2131165602, and
     * the value order of the exo_controls_ run still holds.
     */
    public static final int exo_controls_rewind = 2131165602;

    public static final int exo_controls_shuffle_off = 2131165603;

    public static final int exo_controls_shuffle_on = 2131165604;

    public static final int exo_controls_vr = 2131165605;

    /**
     * exo_edit_mode_logo is another blank final. The static initializer sets it to 2131165606,
     * which sits between exo_controls_vr at 2131165605 and exo_ic_audiotrack at 2131165607 below.
     */
    public static final int exo_edit_mode_logo;

    public static final int exo_ic_audiotrack = 2131165607;

    public static final int exo_ic_check = 2131165608;

    public static final int exo_ic_chevron_left = 2131165609;

    public static final int exo_ic_chevron_right = 2131165610;

    public static final int exo_ic_default_album_image = 2131165611;

    public static final int exo_ic_forward = 2131165612;

    public static final int exo_ic_fullscreen_enter = 2131165613;

    public static final int exo_ic_fullscreen_exit = 2131165614;

    public static final int exo_ic_pause_circle_filled = 2131165615;

    public static final int exo_ic_play_circle_filled = 2131165616;

    public static final int exo_ic_rewind = 2131165617;

    public static final int exo_ic_settings = 2131165618;

    public static final int exo_ic_skip_next = 2131165619;

    public static final int exo_ic_skip_previous = 2131165620;

    public static final int exo_ic_speed = 2131165621;

    public static final int exo_ic_subtitle_off = 2131165622;

    public static final int exo_ic_subtitle_on = 2131165623;

    /**
     * exo_icon_ is a different prefix from exo_ic_ above, and the two sets have some names in
     * common: exo_ic_fullscreen_enter is 2131165613 and exo_icon_fullscreen_enter is 2131165626. A
     * caller must pick the right constant by its full name.
     */
    public static final int exo_icon_circular_play = 2131165624;

    public static final int exo_icon_fastforward = 2131165625;

    public static final int exo_icon_fullscreen_enter = 2131165626;

    public static final int exo_icon_fullscreen_exit = 2131165627;

    public static final int exo_icon_next = 2131165628;

    public static final int exo_icon_pause = 2131165629;

    public static final int exo_icon_play = 2131165630;

    public static final int exo_icon_previous = 2131165631;

    public static final int exo_icon_repeat_all = 2131165632;

    public static final int exo_icon_repeat_off = 2131165633;

    public static final int exo_icon_repeat_one = 2131165634;

    public static final int exo_icon_rewind = 2131165635;

    public static final int exo_icon_shuffle_off = 2131165636;

    public static final int exo_icon_shuffle_on = 2131165637;

    public static final int exo_icon_stop = 2131165638;

    public static final int exo_icon_vr = 2131165639;

    /**
     * The exo_notification_ fields run from 2131165640 to 2131165647 with no gap, followed by
     * exo_rounded_rectangle at 2131165648.
     */
    public static final int exo_notification_fastforward = 2131165640;

    public static final int exo_notification_next = 2131165641;

    public static final int exo_notification_pause = 2131165642;

    public static final int exo_notification_play = 2131165643;

    public static final int exo_notification_previous = 2131165644;

    public static final int exo_notification_rewind = 2131165645;

    public static final int exo_notification_small_icon = 2131165646;

    public static final int exo_notification_stop = 2131165647;

    public static final int exo_rounded_rectangle = 2131165648;

    public static final int exo_styled_controls_audiotrack = 2131165649;

    public static final int exo_styled_controls_check = 2131165650;

    public static final int exo_styled_controls_fastforward = 2131165651;

    public static final int exo_styled_controls_fullscreen_enter = 2131165652;

    public static final int exo_styled_controls_fullscreen_exit = 2131165653;

    /**
     * One value is skipped here: exo_styled_controls_fullscreen_exit above is 2131165653 and this
     * field is 2131165655, so no field in this class holds 2131165654.
     */
    public static final int exo_styled_controls_next = 2131165655;

    public static final int exo_styled_controls_overflow_hide = 2131165656;

    public static final int exo_styled_controls_overflow_show = 2131165657;

    public static final int exo_styled_controls_pause = 2131165658;

    public static final int exo_styled_controls_play = 2131165659;

    public static final int exo_styled_controls_previous = 2131165660;

    public static final int exo_styled_controls_repeat_all = 2131165661;

    public static final int exo_styled_controls_repeat_off = 2131165662;

    public static final int exo_styled_controls_repeat_one = 2131165663;

    public static final int exo_styled_controls_rewind = 2131165664;

    public static final int exo_styled_controls_settings = 2131165665;

    public static final int exo_styled_controls_shuffle_off = 2131165666;

    public static final int exo_styled_controls_shuffle_on = 2131165667;

    /**
     * A second gap in the styled controls: exo_styled_controls_shuffle_on is 2131165667 and this
     * field is 2131165669, which leaves 2131165668 unused in this class.
     */
    public static final int exo_styled_controls_speed = 2131165669;

    public static final int exo_styled_controls_subtitle_off = 2131165670;

    public static final int exo_styled_controls_subtitle_on = 2131165671;

    public static final int exo_styled_controls_vr = 2131165672;

    /**
     * The flag_ fields mostly come in pairs of a base name and a _round variant one value higher,
     * as with 2131165680 and 2131165681 here. The pairing is not complete, so the round value
     * cannot be computed by adding one to the base.
     */
    public static final int flag_algeria = 2131165680;

    public static final int flag_algeria_round = 2131165681;

    public static final int flag_benin = 2131165682;

    public static final int flag_benin_round = 2131165683;

    public static final int flag_botswana = 2131165684;

    public static final int flag_botswana_round = 2131165685;

    public static final int flag_burkina_faso = 2131165686;

    public static final int flag_burkina_faso_round = 2131165687;

    /**
     * flag_burundi has no _round field: it is 2131165688 and the next field, flag_cameroon, is
     * 2131165689. The same is true of flag_chad, flag_congo, flag_madagascar, flag_south_africa,
     * flag_sudan and flag_togo.
     */
    public static final int flag_burundi = 2131165688;

    public static final int flag_cameroon = 2131165689;

    public static final int flag_cameroon_round = 2131165690;

    public static final int flag_centrafricaine = 2131165691;

    public static final int flag_centrafricaine_round = 2131165692;

    public static final int flag_chad = 2131165693;

    public static final int flag_comoros = 2131165694;

    public static final int flag_comoros_round = 2131165695;

    public static final int flag_congo = 2131165696;

    public static final int flag_cote_divoire = 2131165697;

    public static final int flag_cote_divoire_round = 2131165698;

    public static final int flag_djibouti = 2131165699;

    /**
     * This round field is named with dr_congo at 2131165700, while the base field below is named
     * drcongo at 2131165701. Here the round value comes before the base value and the names
     * differ, so a lookup built from the base name plus _round would not find it.
     */
    public static final int flag_dr_congo_round = 2131165700;

    public static final int flag_drcongo = 2131165701;

    /**
     * Some flag names use short codes such as eg, gh, ke, ng, ug and za, and others use full
     * names. flag_za at 2131165770 and flag_south_africa at 2131165753 are separate constants with
     * different values.
     */
    public static final int flag_eg = 2131165702;

    public static final int flag_eg_round = 2131165703;

    public static final int flag_equatorialguinea = 2131165704;

    public static final int flag_equatorialguinea_round = 2131165705;

    public static final int flag_eritrea = 2131165706;

    public static final int flag_eritrea_round = 2131165707;

    public static final int flag_ethiopia = 2131165708;

    public static final int flag_ethiopia_round = 2131165709;

    public static final int flag_gabon = 2131165710;

    public static final int flag_gabon_round = 2131165711;

    public static final int flag_gambia = 2131165712;

    public static final int flag_gambia_round = 2131165713;

    public static final int flag_gh = 2131165714;

    public static final int flag_gh_round = 2131165715;

    public static final int flag_guinea = 2131165716;

    public static final int flag_guinea_round = 2131165717;

    public static final int flag_ke = 2131165718;

    public static final int flag_ke_round = 2131165719;

    public static final int flag_lesotho = 2131165720;

    public static final int flag_lesotho_round = 2131165721;

    public static final int flag_liberia = 2131165722;

    public static final int flag_liberia_round = 2131165723;

    public static final int flag_libya = 2131165724;

    public static final int flag_libya_round = 2131165725;

    public static final int flag_madagascar = 2131165726;

    public static final int flag_malawi = 2131165727;

    public static final int flag_malawi_round = 2131165728;

    public static final int flag_mali = 2131165729;

    public static final int flag_mali_round = 2131165730;

    public static final int flag_mauritania = 2131165731;

    public static final int flag_mauritania_round = 2131165732;

    public static final int flag_mauritius = 2131165733;

    public static final int flag_mauritius_round = 2131165734;

    public static final int flag_morocco = 2131165735;

    public static final int flag_morocco_round = 2131165736;

    public static final int flag_namibia = 2131165737;

    public static final int flag_namibia_round = 2131165738;

    public static final int flag_ng = 2131165739;

    public static final int flag_ng_round = 2131165740;

    public static final int flag_niger = 2131165741;

    public static final int flag_niger_round = 2131165742;

    public static final int flag_rwanda = 2131165743;

    public static final int flag_rwanda_round = 2131165744;

    public static final int flag_senegal = 2131165745;

    public static final int flag_senegal_round = 2131165746;

    public static final int flag_seychelles = 2131165747;

    public static final int flag_seychelles_round = 2131165748;

    public static final int flag_sierraleone = 2131165749;

    public static final int flag_sierraleone_round = 2131165750;

    public static final int flag_somalia = 2131165751;

    public static final int flag_somalia_round = 2131165752;

    public static final int flag_south_africa = 2131165753;

    public static final int flag_southsudan = 2131165754;

    public static final int flag_southsudan_round = 2131165755;

    /**
     * The spellings suadi_arabia and uea are the actual field names. Code that refers to them must
     * use them as written, or it will not compile.
     */
    public static final int flag_suadi_arabia = 2131165756;

    public static final int flag_suadi_arabia_round = 2131165757;

    public static final int flag_sudan = 2131165758;

    public static final int flag_swaziland = 2131165759;

    public static final int flag_swaziland_round = 2131165760;

    public static final int flag_tanzania = 2131165761;

    public static final int flag_tanzania_round = 2131165762;

    public static final int flag_togo = 2131165763;

    public static final int flag_tunisia = 2131165764;

    public static final int flag_tunisia_round = 2131165765;

    public static final int flag_uea = 2131165766;

    public static final int flag_uea_round = 2131165767;

    public static final int flag_ug = 2131165768;

    public static final int flag_ug_round = 2131165769;

    public static final int flag_za = 2131165770;

    public static final int flag_za_round = 2131165771;

    public static final int flag_zambia = 2131165772;

    public static final int flag_zambia_round = 2131165773;

    public static final int flag_zimbabwe = 2131165774;

    /**
     * The flag_ group ends at 2131165775 with this field. It covers 96 declarations over 96
     * consecutive values, starting at 2131165680.
     */
    public static final int flag_zimbabwe_round = 2131165775;

    /**
     * full_screen is a blank final set in the static initializer to 2131165784. That value lies
     * between flag_zimbabwe_round at 2131165775 and googleg_disabled_color_18 at 2131165792, so
     * the declaration stays in value order.
     */
    public static final int full_screen;

    public static final int googleg_disabled_color_18 = 2131165792;

    public static final int googleg_standard_color_18 = 2131165793;

    /**
     * The ic_ group is spread out: it starts at 2131165822 here and ends at
     * ic_volume_up_white_48px, 2131166044, with many gaps, for example from ic_follow_tip at
     * 2131165911 to ic_keyboard_black_24dp at 2131165958.
     */
    public static final int ic_arrow_right_white_14dp_24dp = 2131165822;

    public static final int ic_back_svg = 2131165827;

    public static final int ic_brightness_6_white_48px = 2131165833;

    public static final int ic_brightness_bg = 2131165834;

    /**
     * The ic_call_ fields fill 2131165835 to 2131165840 with no gap, in the pattern of a plain
     * value followed by its _low value, one higher.
     */
    public static final int ic_call_answer = 2131165835;

    public static final int ic_call_answer_low = 2131165836;

    public static final int ic_call_answer_video = 2131165837;

    public static final int ic_call_answer_video_low = 2131165838;

    public static final int ic_call_decline = 2131165839;

    public static final int ic_call_decline_low = 2131165840;

    public static final int ic_cancel_black_24dp = 2131165841;

    public static final int ic_check_white_24dp = 2131165844;

    public static final int ic_clock_black_24dp = 2131165847;

    public static final int ic_close_black_24dp = 2131165849;

    public static final int ic_exo_back = 2131165882;

    /**
     * ic_exo_mute and ic_exo_sound below are blank finals. They get 2131165888 and 2131165895 in
     * the static initializer, which places them between ic_exo_back at 2131165882 and
     * ic_fill_4_copy_12 at 2131165902.
     */
    public static final int ic_exo_mute;

    public static final int ic_exo_sound;

    public static final int ic_fill_4_copy_12 = 2131165902;

    public static final int ic_follow_tip = 2131165911;

    public static final int ic_keyboard_black_24dp = 2131165958;

    public static final int ic_launcher_background = 2131165959;

    public static final int ic_mtrl_checked_circle = 2131165970;

    public static final int ic_mtrl_chip_checked_black = 2131165971;

    public static final int ic_mtrl_chip_checked_circle = 2131165972;

    public static final int ic_mtrl_chip_close_circle = 2131165973;

    public static final int ic_news_video_play = 2131165987;

    public static final int ic_share = 2131166019;

    /**
     * These two volume fields are blank finals set to 2131166043 and 2131166044. That puts them
     * after ic_share at 2131166019 and before material_cursor_drawable at 2131166128, an 84-value
     * jump.
     */
    public static final int ic_volume_off_white_48px;

    public static final int ic_volume_up_white_48px;

    /**
     * The material_ fields fill 2131166128 to 2131166137, then mtrl_ continues from 2131166147 to
     * 2131166156, and navigation_empty_icon follows at 2131166158.
     */
    public static final int material_cursor_drawable = 2131166128;

    public static final int material_ic_calendar_black_24dp = 2131166129;

    public static final int material_ic_clear_black_24dp = 2131166130;

    public static final int material_ic_edit_black_24dp = 2131166131;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131166132;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131166133;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131166134;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131166135;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131166136;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131166137;

    public static final int mtrl_dialog_background = 2131166147;

    public static final int mtrl_dropdown_arrow = 2131166148;

    public static final int mtrl_ic_arrow_drop_down = 2131166149;

    public static final int mtrl_ic_arrow_drop_up = 2131166150;

    public static final int mtrl_ic_cancel = 2131166151;

    public static final int mtrl_ic_error = 2131166152;

    public static final int mtrl_navigation_bar_item_background = 2131166153;

    public static final int mtrl_popupmenu_background = 2131166154;

    public static final int mtrl_popupmenu_background_dark = 2131166155;

    public static final int mtrl_tabs_default_indicator = 2131166156;

    public static final int navigation_empty_icon = 2131166158;

    /**
     * The notification_ group fills 2131166250 to 2131166258, then skips to 2131166263 for
     * notification_template_icon_bg. Values 2131166259 to 2131166262 are not used by any field
     * here.
     */
    public static final int notification_action_background = 2131166250;

    public static final int notification_bg = 2131166251;

    public static final int notification_bg_low = 2131166252;

    public static final int notification_bg_low_normal = 2131166253;

    public static final int notification_bg_low_pressed = 2131166254;

    public static final int notification_bg_normal = 2131166255;

    public static final int notification_bg_normal_pressed = 2131166256;

    public static final int notification_icon_background = 2131166257;

    public static final int notification_oversize_large_icon_bg = 2131166258;

    public static final int notification_template_icon_bg = 2131166263;

    public static final int notification_template_icon_low_bg = 2131166264;

    public static final int notification_tile_bg = 2131166265;

    public static final int notify_panel_notification_icon_bg = 2131166266;

    /**
     * The three places_ fields are consecutive, 2131166285 to 2131166287. The light and dark
     * variants are separate constants, so a caller chooses one of them explicitly.
     */
    public static final int places_autocomplete_toolbar_shadow = 2131166285;

    public static final int places_powered_by_google_dark = 2131166286;

    public static final int places_powered_by_google_light = 2131166287;

    /**
     * The post_ fields are far apart: 2131166313, 2131166316, 2131166336 and 2131166350.
     * progress_btn_bg follows one above the last of them, at 2131166351.
     */
    public static final int post_bg_rect_pale_grey_6 = 2131166313;

    public static final int post_bg_rect_white_6 = 2131166316;

    public static final int post_link_small = 2131166336;

    public static final int post_vote_ic = 2131166350;

    /**
     * progress_btn_bg at 2131166351 and dark_progress_btn_bg at 2131165548 are separate constants
     * with different values. The dark_ prefix gives a parallel name, not a value related by any
     * offset.
     */
    public static final int progress_btn_bg = 2131166351;

    public static final int progress_horizontal_new = 2131166357;

    public static final int quantum_ic_arrow_back_grey600_24 = 2131166363;

    public static final int quantum_ic_clear_grey600_24 = 2131166364;

    public static final int quantum_ic_cloud_off_vd_theme_24 = 2131166365;

    public static final int quantum_ic_search_grey600_24 = 2131166366;

    /**
     * shape_bg_white_4_radius at 2131166414 has a dark_ twin at 2131165557. As with the other
     * pairs, the two values differ by an amount that follows no rule in this class.
     */
    public static final int shape_bg_white_4_radius = 2131166414;

    public static final int shape_bg_white_8_radius = 2131166415;

    public static final int shape_cursor = 2131166426;

    public static final int shape_dark_rect_23 = 2131166429;

    /**
     * The double underscore in shape_nick_dialog__bg is part of the field name and has to be
     * written that way at each use.
     */
    public static final int shape_nick_dialog__bg = 2131166453;

    public static final int shape_toast_bg = 2131166470;

    public static final int shape_video_preview_bg = 2131166476;

    /**
     * The six skin_ fields fill 2131166494 to 2131166499 with no gap.
     */
    public static final int skin_btn_check = 2131166494;

    public static final int skin_btn_check_box = 2131166495;

    public static final int skin_btn_check_box_outline_blank = 2131166496;

    public static final int skin_btn_radio = 2131166497;

    public static final int skin_btn_radio_checked = 2131166498;

    public static final int skin_btn_radio_unchecked = 2131166499;

    public static final int svg_arrow_right_bluey_grey_16dp = 2131166519;

    public static final int svg_close_black_24dp = 2131166527;

    /**
     * The test_ fields are ordinary public constants at 2131166574 and 2131166575, and any class
     * can read them like any other field.
     */
    public static final int test_custom_background = 2131166574;

    public static final int test_ic_post = 2131166575;

    /**
     * The tooltip_ pair at 2131166584 and 2131166585 runs straight into the tpush_ group that
     * starts at 2131166586.
     */
    public static final int tooltip_frame_dark = 2131166584;

    public static final int tooltip_frame_light = 2131166585;

    public static final int tpush_notification_action_btn_bg = 2131166586;

    public static final int tpush_notification_action_btn_disable = 2131166587;

    public static final int tpush_notification_action_btn_normal = 2131166588;

    public static final int tpush_notification_action_btn_press = 2131166589;

    public static final int tpush_notification_action_btn_text_color = 2131166590;

    public static final int tpush_notification_btn_bg = 2131166591;

    public static final int tpush_notification_point_red = 2131166592;

    /**
     * tpush_notify_icon is the last field declared, and at 2131166593 it is the largest value in
     * the class. That is 16317054 below Integer.MAX_VALUE of 2147483647, so adding a large offset
     * to one of these values in int arithmetic can overflow and wrap to a negative number.
     */
    public static final int tpush_notify_icon = 2131166593;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The assignments may run in any order, because none of them reads another field. They run
        // once, when the class is first initialized, so until then code only ever sees the
        // finished values. Each value fits its field's place in the file's value order, as noted
        // at each declaration.
        exo_controls_repeat_all = 2131165599;
        exo_controls_repeat_off = 2131165600;
        exo_controls_repeat_one = 2131165601;
        exo_edit_mode_logo = 2131165606;
        // full_screen gets 2131165784 here. Because it is not a constant variable, other classes
        // read it at run time, so a change to this line takes effect in them without recompiling
        // them.
        full_screen = 2131165784;
        ic_exo_mute = 2131165888;
        ic_exo_sound = 2131165895;
        // The last two assignments give consecutive values, 2131166043 and 2131166044, to the pair
        // of volume fields declared together near the end of the ic_ group.
        ic_volume_off_white_48px = 2131166043;
        ic_volume_up_white_48px = 2131166044;
    }
}

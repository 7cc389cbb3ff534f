/*
 * Declares named integer ids, one public static final int per name, which other code reads as
 * DrawableIds.name instead of writing the number itself. Nothing is computed at run time. Every
 * member is an int literal, so the Java compiler treats each one as a constant expression: it
 * copies the value into each class that reads it, and the constant can serve as a switch case
 * label. Declaration order mostly follows ascending value, one higher per entry. A few entries are
 * declared among names they sort with, while their values fill gaps elsewhere in the run.
 * Like-named groups, such as a dark_ entry and the entry named without that prefix, are bound by
 * no arithmetic and must be picked by name.
 */
package com.fentedex.news;

/**
 * The class is final and declares no constructor, so Java supplies an implicit public no-argument
 * one. An instance would hold nothing, since every member is static, and final stops any subclass
 * from adding entries under this type.
 */
public final class DrawableIds {
  /**
   * Opens the run at 2131165204, the lowest value declared. From here each entry in declaration
   * order is normally one above the entry before it, so the next line is 2131165205 and
   * abc_btn_borderless_material is 2131165206.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165204;

  public static final int abc_action_bar_item_background_material = 2131165205;

  public static final int abc_btn_borderless_material = 2131165206;

  public static final int abc_btn_check_material = 2131165207;

  public static final int abc_btn_check_material_anim = 2131165208;

  /**
   * Digits at the end of a name carry no numeric meaning in this class.
   * abc_btn_check_to_on_mtrl_000 is 2131165209 and the _015 entry below it is 2131165210, one
   * apart rather than fifteen, so no id can be derived from another by the number in its name.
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
   * The same holds here: the _00001 and _00012 entries are 2131165217 and 2131165218, consecutive
   * despite the eleven that separates their suffixes.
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

  /**
   * The _000 and _005 scrubber entries are again consecutive, 2131165258 and 2131165259, so a loop
   * over frame numbers cannot reach them by adding the suffix to a base id.
   */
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
   * abc_vector_test ends the abc_ names at 2131165282. The run carries on across a change of
   * prefix without a gap, so action_btn below is 2131165283.
   */
  public static final int abc_vector_test = 2131165282;

  public static final int action_btn = 2131165283;

  /**
   * From here through the admob_ close entries the values stay unbroken, 2131165284 to 2131165294,
   * with add_alert at 2131165291 sitting among the ad_ and admob_ names by spelling.
   */
  public static final int ad_action_but_bg = 2131165284;

  public static final int ad_bg_default = 2131165285;

  public static final int ad_choice = 2131165286;

  public static final int ad_error = 2131165287;

  public static final int ad_interstitial_bg = 2131165288;

  public static final int ad_pg = 2131165289;

  public static final int ad_skip_button = 2131165290;

  public static final int add_alert = 2131165291;

  /**
   * The three admob_ close variants take consecutive ids, 2131165292 to 2131165294. Each is a
   * separate id, so choosing among them means choosing a constant, not adding an index to the
   * first.
   */
  public static final int admob_close_button_black_circle_white_cross = 2131165292;

  public static final int admob_close_button_white_circle_black_cross = 2131165293;

  public static final int admob_close_button_white_cross = 2131165294;

  public static final int alert_dialog_full_bg = 2131165295;

  public static final int alert_dialog_list_item_bottom_bg = 2131165296;

  public static final int alert_dialog_list_item_bottom_pressed = 2131165297;

  public static final int alert_dialog_list_item_top_bg = 2131165298;

  public static final int alert_dialog_list_item_top_pressed = 2131165299;

  public static final int all_off = 2131165300;

  public static final int app_icon = 2131165301;

  public static final int arrow_down = 2131165302;

  public static final int arrow_down_push = 2131165303;

  public static final int arrow_left = 2131165304;

  public static final int arrow_left_back = 2131165305;

  public static final int arrow_right = 2131165306;

  public static final int arrow_up = 2131165307;

  public static final int assist = 2131165308;

  public static final int auto = 2131165309;

  public static final int avatar = 2131165310;

  public static final int avd_hide_password = 2131165311;

  public static final int avd_show_password = 2131165312;

  /**
   * The digits in bg_33_70_6 are only part of the identifier. Its value is simply the next in the
   * run, 2131165313, one above abc-free action and ad entries' successor app and arrow names
   * before it.
   */
  public static final int bg_33_70_6 = 2131165313;

  public static final int bg_bar_me_header = 2131165314;

  public static final int bg_bluey_grey_23 = 2131165315;

  public static final int bg_bluey_grey_4 = 2131165316;

  public static final int bg_bluey_grey_8 = 2131165317;

  public static final int bg_bluey_grey_football_8 = 2131165318;

  public static final int bg_btn_theme = 2131165319;

  public static final int bg_channel_edit = 2131165320;

  public static final int bg_chat_item_left = 2131165321;

  public static final int bg_chat_item_right = 2131165322;

  public static final int bg_color_gradient = 2131165323;

  public static final int bg_comment_bar = 2131165324;

  public static final int bg_edit_input = 2131165325;

  public static final int bg_explore_banner_mask = 2131165326;

  public static final int bg_fame_hall = 2131165327;

  public static final int bg_featured_topics_view_all = 2131165328;

  public static final int bg_float_remain = 2131165329;

  public static final int bg_follow_card = 2131165330;

  /**
   * Last entry before a break in the step: bg_football_details is 2131165331, yet the next
   * declared entry, bg_free_red, is 2131165334.
   */
  public static final int bg_football_details = 2131165331;

  /**
   * The two values skipped before this entry, 2131165332 and 2131165333, belong to
   * bg_notify_hot_word and bg_notify_hot_word_no_padding, declared further down among the bg_n
   * names. Reading a value off its neighbours' lines does not work here.
   */
  public static final int bg_free_red = 2131165334;

  public static final int bg_free_white = 2131165335;

  public static final int bg_full_screen_video_comment = 2131165336;

  public static final int bg_fullvideo_bottom_gradient_dark = 2131165337;

  public static final int bg_fullvideo_comment = 2131165338;

  /**
   * bg_fullvideo_top_gradient_dark is 2131165340, while bg_fullvideo_comment just above is
   * 2131165338. The 2131165339 between them is bg_notification_hot_tag, declared further down.
   */
  public static final int bg_fullvideo_top_gradient_dark = 2131165340;

  public static final int bg_green_rect = 2131165341;

  public static final int bg_grey_20 = 2131165342;

  public static final int bg_grey_serchbar_v42 = 2131165343;

  public static final int bg_header_shadow = 2131165344;

  public static final int bg_header_shadow_8dp = 2131165345;

  public static final int bg_headline_pic = 2131165346;

  public static final int bg_history_shadow = 2131165347;

  /**
   * Another skipped value: bg_history_shadow is 2131165347 and bg_ic_circle is 2131165349, and
   * 2131165348 is held by bg_rect_4 further down.
   */
  public static final int bg_ic_circle = 2131165349;

  public static final int bg_item_lannetro_list = 2131165350;

  public static final int bg_join_button = 2131165351;

  public static final int bg_join_tribe = 2131165352;

  public static final int bg_league_follow = 2131165353;

  public static final int bg_listen_detail = 2131165354;

  public static final int bg_local_history = 2131165355;

  public static final int bg_location = 2131165356;

  public static final int bg_new_article_warning = 2131165357;

  public static final int bg_new_badge = 2131165358;

  public static final int bg_new_bage_txt = 2131165359;

  /**
   * Declared here by spelling, between bg_new_bage_txt and bg_notify_hot_word, but its value
   * 2131165339 is 20 below bg_new_bage_txt's 2131165359. By value it belongs between
   * bg_fullvideo_comment and bg_fullvideo_top_gradient_dark.
   */
  public static final int bg_notification_hot_tag = 2131165339;

  /**
   * This entry and the next take 2131165332 and 2131165333, the values skipped after
   * bg_football_details. The ascending step resumes at bg_orange_2 with 2131165360, one above
   * bg_new_bage_txt.
   */
  public static final int bg_notify_hot_word = 2131165332;

  public static final int bg_notify_hot_word_no_padding = 2131165333;

  public static final int bg_orange_2 = 2131165360;

  public static final int bg_orange_8 = 2131165361;

  public static final int bg_pale_grey_10 = 2131165362;

  public static final int bg_pale_grey_10_10_0_0 = 2131165363;

  public static final int bg_pale_grey_11 = 2131165364;

  public static final int bg_pale_grey_12 = 2131165365;

  public static final int bg_pale_grey_20 = 2131165366;

  public static final int bg_pale_grey_4 = 2131165367;

  public static final int bg_pale_grey_6 = 2131165368;

  public static final int bg_positon_duration = 2131165369;

  public static final int bg_push_turn_on = 2131165370;

  public static final int bg_push_turn_on_contact = 2131165371;

  public static final int bg_rect_30 = 2131165372;

  /**
   * bg_rect_4 is 2131165348, although it is declared between bg_rect_30 (2131165372) and bg_rect_8
   * (2131165373). Sorting these three by value gives bg_rect_4, bg_rect_30, bg_rect_8, matching
   * neither their names' digits nor their order here.
   */
  public static final int bg_rect_4 = 2131165348;

  public static final int bg_rect_8 = 2131165373;

  public static final int bg_rect_bottom_radius_12 = 2131165374;

  public static final int bg_red_check_box_30 = 2131165375;

  public static final int bg_red_rect_fill_23 = 2131165376;

  public static final int bg_red_rect_fill_30 = 2131165377;

  public static final int bg_red_refresh_rect = 2131165378;

  public static final int bg_red_search = 2131165379;

  public static final int bg_red_start_reading_rect = 2131165380;

  public static final int bg_select = 2131165381;

  public static final int bg_special_topic = 2131165382;

  public static final int bg_special_topic_16 = 2131165383;

  public static final int bg_special_topic_header = 2131165384;

  public static final int bg_stroke_blue_grey_17 = 2131165385;

  public static final int bg_stroke_grey_16 = 2131165386;

  public static final int bg_stroke_grey_23 = 2131165387;

  public static final int bg_tab_video = 2131165388;

  public static final int bg_topic_homepage = 2131165389;

  public static final int bg_tribe_card = 2131165390;

  public static final int bg_tribe_dark = 2131165391;

  public static final int bg_tribe_header = 2131165392;

  public static final int bg_tribe_header_logo = 2131165393;

  public static final int bg_tribe_left_bg = 2131165394;

  public static final int bg_tribe_left_dark = 2131165395;

  public static final int bg_turn_on_to_push_notification = 2131165396;

  public static final int bg_video_load = 2131165397;

  public static final int bg_video_toast = 2131165398;

  public static final int bg_view_full = 2131165399;

  /**
   * From here the six bg_lannetro_ entries follow bg_view_full by value (2131165399, then
   * 2131165400 to 2131165405) rather than by spelling. bg_watermelon_8 continues at 2131165406
   * once they are done.
   */
  public static final int bg_lannetro_comment = 2131165400;

  public static final int bg_lannetro_comment_edit = 2131165401;

  public static final int bg_lannetro_comment_list = 2131165402;

  public static final int bg_lannetro_video = 2131165403;

  public static final int bg_lannetro_video_act = 2131165404;

  public static final int bg_lannetro_video_holder = 2131165405;

  public static final int bg_watermelon_8 = 2131165406;

  public static final int bg_white = 2131165407;

  public static final int bg_white_corner_81 = 2131165408;

  public static final int block_default_icon = 2131165409;

  public static final int blue_btn_bg = 2131165410;

  public static final int btn_bg = 2131165411;

  /**
   * The btn_checkbox_ entries take 2131165412 to 2131165415 and the btn_radio_ ones 2131165420 to
   * 2131165423. Four other btn_ entries lie between them, so the two groups are not one block of
   * eight.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165412;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165413;

  public static final int btn_checkbox_unchecked_mtrl = 2131165414;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165415;

  public static final int btn_custom_white = 2131165416;

  public static final int btn_dialog = 2131165417;

  public static final int btn_dialog_normal = 2131165418;

  public static final int btn_dialog_pressed = 2131165419;

  public static final int btn_radio_off_mtrl = 2131165420;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165421;

  public static final int btn_radio_on_mtrl = 2131165422;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165423;

  /**
   * btn_white_normal and btn_white_pressed are consecutive, 2131165424 and 2131165425. The same
   * normal-then-pressed pattern appears for btn_dialog_normal and btn_dialog_pressed at 2131165418
   * and 2131165419, but each pair is still reached by its own names.
   */
  public static final int btn_white_normal = 2131165424;

  public static final int btn_white_pressed = 2131165425;

  public static final int button_bg = 2131165426;

  public static final int change_2 = 2131165427;

  public static final int check_circle_red = 2131165428;

  public static final int circle_close = 2131165429;

  public static final int click_change_area = 2131165430;

  public static final int close = 2131165431;

  public static final int close_black = 2131165432;

  public static final int close_icon = 2131165433;

  public static final int clsoe_icon_gray = 2131165434;

  public static final int color_gray_transparent = 2131165435;

  public static final int color_title_pressed = 2131165436;

  public static final int color_trans = 2131165437;

  public static final int color_white_transparent = 2131165438;

  /**
   * The com_facebook_ entries form one unbroken run of 19 values in declaration order, 2131165439
   * to 2131165457, each one above the last.
   */
  public static final int com_facebook_auth_dialog_background = 2131165439;

  public static final int com_facebook_auth_dialog_cancel_background = 2131165440;

  public static final int com_facebook_auth_dialog_header_background = 2131165441;

  public static final int com_facebook_button_background = 2131165442;

  public static final int com_facebook_button_icon = 2131165443;

  public static final int com_facebook_button_like_background = 2131165444;

  public static final int com_facebook_button_like_icon_selected = 2131165445;

  public static final int com_facebook_close = 2131165446;

  public static final int com_facebook_favicon_blue = 2131165447;

  public static final int com_facebook_profile_picture_blank_portrait = 2131165448;

  public static final int com_facebook_profile_picture_blank_square = 2131165449;

  /**
   * The black and blue tooltip sets line up name for name, each blue id four above its black one;
   * the backgrounds, for example, are 2131165450 and 2131165454. That spacing comes only from
   * their listed order.
   */
  public static final int com_facebook_tooltip_black_background = 2131165450;

  public static final int com_facebook_tooltip_black_bottomnub = 2131165451;

  public static final int com_facebook_tooltip_black_topnub = 2131165452;

  public static final int com_facebook_tooltip_black_xout = 2131165453;

  public static final int com_facebook_tooltip_blue_background = 2131165454;

  public static final int com_facebook_tooltip_blue_bottomnub = 2131165455;

  public static final int com_facebook_tooltip_blue_topnub = 2131165456;

  public static final int com_facebook_tooltip_blue_xout = 2131165457;

  public static final int comment_author = 2131165458;

  public static final int comment_hot = 2131165459;

  public static final int common_full_open_on_phone = 2131165460;

  /**
   * The common_google_signin_btn_ entries fill 18 values, 2131165461 to 2131165478: nine icon
   * entries, then nine text entries. Each set has dark and light forms with focused, normal and
   * normal_background states, plus one disabled form.
   */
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
   * contact_pop at 2131165479 has a dark_ partner, dark_contact_pop, at 2131165506, 27 above it.
   * No fixed distance links such pairs, as the dark_ entries below show.
   */
  public static final int contact_pop = 2131165479;

  public static final int copy = 2131165480;

  public static final int copy_link = 2131165481;

  public static final int corner_background = 2131165482;

  public static final int country_selected = 2131165483;

  public static final int custom_track = 2131165484;

  public static final int customswitchselector = 2131165485;

  /**
   * Start of the dark_ group at 2131165486. These entries are declared together in their own run,
   * not next to the entries spelled the same without dark_, so a dark id and its counterpart
   * differ by no fixed amount.
   */
  public static final int dark_bg = 2131165486;

  /**
   * Worked example: dark_bg_bluey_grey_4 is 2131165487 and bg_bluey_grey_4 is 2131165316, 171
   * apart. dark_bg_channel_edit (2131165488) and bg_channel_edit (2131165320) are only 168 apart.
   */
  public static final int dark_bg_bluey_grey_4 = 2131165487;

  public static final int dark_bg_channel_edit = 2131165488;

  public static final int dark_bg_chat_item_left = 2131165489;

  public static final int dark_bg_chat_item_right = 2131165490;

  /**
   * dark_bg_edit_input at 2131165491 against bg_edit_input at 2131165325 gives 166, a third
   * different distance within a few lines, so a dark id cannot be found by adding a constant.
   */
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

  public static final int dark_bg_lannetro_comment_list = 2131165504;

  public static final int dark_btn_bg = 2131165505;

  public static final int dark_contact_pop = 2131165506;

  public static final int dark_corner_background = 2131165507;

  public static final int dark_done_btn = 2131165508;

  public static final int dark_empty_content = 2131165509;

  /**
   * dark_feed_tribe_background is 2131165510, while feed_tribe_background is 2131165678, 168 above
   * it. The sign and size of the distance change from pair to pair.
   */
  public static final int dark_feed_tribe_background = 2131165510;

  public static final int dark_follow_first = 2131165511;

  public static final int dark_gradient_rect = 2131165512;

  public static final int dark_guide_desc = 2131165513;

  /**
   * Here the dark entry is the lower one: dark_ic_avatar_default is 2131165514, while
   * ic_avatar_default is 2131165825. A dark id can therefore lie on either side of its
   * counterpart.
   */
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

  /**
   * dark_ic_home (2131165524) and dark_ic_home_active (2131165525) are consecutive, as are ic_home
   * (2131165923) and ic_home_active (2131165924), but the two pairs are 399 apart.
   */
  public static final int dark_ic_home = 2131165524;

  public static final int dark_ic_home_active = 2131165525;

  public static final int dark_ic_inbox = 2131165526;

  public static final int dark_ic_inbox_active = 2131165527;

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

  /**
   * The five dark_selector_ entries sit at 2131165551 to 2131165555. The selector_ names at
   * 2131166393 to 2131166398 have selector_like_rect_bg between them, so explore and home are 842
   * apart while message, news and vide are 843 apart.
   */
  public static final int dark_selector_explore_bottom = 2131165551;

  public static final int dark_selector_home_bottom = 2131165552;

  public static final int dark_selector_message_bottom = 2131165553;

  public static final int dark_selector_news_bottom = 2131165554;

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

  /**
   * dark_video_selected and dark_video_unselected close the dark_ run at 2131165569 and
   * 2131165570. design_fab_background then continues the step at 2131165571.
   */
  public static final int dark_video_selected = 2131165569;

  public static final int dark_video_unselected = 2131165570;

  /**
   * The five design_ entries are consecutive, 2131165571 to 2131165575, and dial_btn_bg follows at
   * 2131165576.
   */
  public static final int design_fab_background = 2131165571;

  public static final int design_ic_visibility = 2131165572;

  public static final int design_ic_visibility_off = 2131165573;

  public static final int design_password_eye = 2131165574;

  public static final int design_snackbar_background = 2131165575;

  public static final int dial_btn_bg = 2131165576;

  public static final int done_btn = 2131165577;

  public static final int dot = 2131165578;

  public static final int dot_5_width = 2131165579;

  public static final int down = 2131165580;

  public static final int download_ball_bg = 2131165581;

  public static final int edit = 2131165582;

  public static final int edit_bg = 2131165583;

  public static final int edit_text_bg = 2131165584;

  public static final int edit_text_rec_bg = 2131165585;

  public static final int email = 2131165586;

  public static final int emoji_normal_point = 2131165587;

  public static final int emoji_point_focus = 2131165588;

  public static final int empty_content = 2131165589;

  /**
   * The exo_ names run from 2131165590 to exo_styled_controls_vr at 2131165672. Two values inside
   * that span, 2131165654 and 2131165668, and the one just after it, 2131165673, belong to entries
   * declared elsewhere among the names they sort with.
   */
  public static final int exo_bg_video_bottom = 2131165590;

  public static final int exo_bg_video_top = 2131165591;

  public static final int exo_controls_fastforward = 2131165592;

  public static final int exo_controls_fullscreen_enter = 2131165593;

  public static final int exo_controls_fullscreen_exit = 2131165594;

  public static final int exo_controls_next = 2131165595;

  public static final int exo_controls_pause = 2131165596;

  /**
   * The same action name repeats under several prefixes, each with its own id. play, for instance,
   * is exo_controls_play 2131165597, exo_icon_play 2131165630, exo_notification_play 2131165643
   * and exo_styled_controls_play 2131165659, so the prefix is chosen by choosing the constant.
   */
  public static final int exo_controls_play = 2131165597;

  public static final int exo_controls_previous = 2131165598;

  public static final int exo_controls_repeat_all = 2131165599;

  public static final int exo_controls_repeat_off = 2131165600;

  public static final int exo_controls_repeat_one = 2131165601;

  public static final int exo_controls_rewind = 2131165602;

  public static final int exo_controls_shuffle_off = 2131165603;

  public static final int exo_controls_shuffle_on = 2131165604;

  public static final int exo_controls_vr = 2131165605;

  public static final int exo_edit_mode_logo = 2131165606;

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

  /**
   * exo_icon_stop (2131165638) has a notification counterpart, exo_notification_stop (2131165647).
   * No exo_controls_ or exo_styled_controls_ entry of that name is declared.
   */
  public static final int exo_icon_stop = 2131165638;

  public static final int exo_icon_vr = 2131165639;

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

  /**
   * exo_styled_controls_fullscreen_exit is 2131165653 and the next entry,
   * exo_styled_controls_next, is 2131165655. The value between them is group_2_copy_4, declared
   * beside green_btn_bg2.
   */
  public static final int exo_styled_controls_fullscreen_exit = 2131165653;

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

  /**
   * exo_styled_controls_shuffle_on is 2131165667 and exo_styled_controls_speed below it is
   * 2131165669, skipping 2131165668, which is ic_arrow_down_black.
   */
  public static final int exo_styled_controls_shuffle_on = 2131165667;

  public static final int exo_styled_controls_speed = 2131165669;

  public static final int exo_styled_controls_subtitle_off = 2131165670;

  public static final int exo_styled_controls_subtitle_on = 2131165671;

  /**
   * exo_styled_controls_vr at 2131165672 is the last exo_ name. facebook_tv_bg then jumps to
   * 2131165674, leaving 2131165673 to ic_arrow_right_black.
   */
  public static final int exo_styled_controls_vr = 2131165672;

  public static final int facebook_tv_bg = 2131165674;

  public static final int failed = 2131165675;

  public static final int fb_f_logo_white_50 = 2131165676;

  public static final int feed_ad_load = 2131165677;

  public static final int feed_tribe_background = 2131165678;

  public static final int fire_large = 2131165679;

  /**
   * The flag_ entries fill 96 consecutive values, 2131165680 to 2131165775. Most names come as a
   * plain and a _round pair with the round id one higher, for example flag_algeria at 2131165680
   * and flag_algeria_round at 2131165681.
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
   * flag_burundi has no _round partner, so flag_cameroon takes 2131165689 directly after it. The
   * same holds for flag_chad, flag_congo, flag_djibouti, flag_madagascar, flag_south_africa,
   * flag_sudan and flag_togo, so code that forms a round variant from a plain one must allow for
   * these.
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
   * flag_dr_congo_round (2131165700) is declared before flag_drcongo (2131165701) and spelled with
   * an extra underscore. Appending _round to flag_drcongo names no declared constant, and this
   * round id is one below that plain entry rather than one above.
   */
  public static final int flag_dr_congo_round = 2131165700;

  public static final int flag_drcongo = 2131165701;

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

  /**
   * flag_south_africa at 2131165753 is followed directly by flag_southsudan at 2131165754, another
   * name without a _round entry.
   */
  public static final int flag_south_africa = 2131165753;

  public static final int flag_southsudan = 2131165754;

  public static final int flag_southsudan_round = 2131165755;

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

  /**
   * flag_zimbabwe_round at 2131165775 ends the flag_ run; follow_first continues the step at
   * 2131165776.
   */
  public static final int flag_zimbabwe = 2131165774;

  public static final int flag_zimbabwe_round = 2131165775;

  public static final int follow_first = 2131165776;

  public static final int follow_guide_hint = 2131165777;

  public static final int font_double = 2131165778;

  public static final int football = 2131165779;

  public static final int football_ground = 2131165780;

  public static final int fore_ground_download_enter = 2131165781;

  public static final int fore_ground_download_enter_20 = 2131165782;

  public static final int fore_ground_download_enter_20_gradient = 2131165783;

  public static final int full_screen = 2131165784;

  /**
   * The six gnt_ entries are consecutive, 2131165785 to 2131165790, three action_btn forms
   * followed by three shape entries.
   */
  public static final int gnt_action_btn = 2131165785;

  public static final int gnt_action_btn_fullscreen = 2131165786;

  public static final int gnt_action_btn_splash = 2131165787;

  public static final int gnt_outline_shape = 2131165788;

  public static final int gnt_rounded_corners_shape = 2131165789;

  public static final int gnt_shape_ad = 2131165790;

  public static final int goal = 2131165791;

  public static final int googleg_disabled_color_18 = 2131165792;

  public static final int googleg_standard_color_18 = 2131165793;

  public static final int gradient_border_soulu1 = 2131165794;

  public static final int gradient_rect = 2131165795;

  public static final int green_btn_bg = 2131165796;

  public static final int green_btn_bg2 = 2131165797;

  /**
   * Declared here beside green_btn_bg2 (2131165797) and group_foreground_selected (2131165798),
   * but its value, 2131165654, lies inside the exo_styled_controls_ run, between fullscreen_exit
   * and next.
   */
  public static final int group_2_copy_4 = 2131165654;

  public static final int group_foreground_selected = 2131165798;

  public static final int group_foreground_un_selected = 2131165799;

  public static final int guide_desc = 2131165800;

  public static final int headline_tab_bg = 2131165801;

  public static final int heart_off = 2131165802;

  public static final int heart_on = 2131165803;

  /**
   * tornetra_ad starts a block placed by value, not by spelling. heart_on above is 2131165803, the
   * four tornetra_ entries take 2131165804 to 2131165807, and home_icon_offline_copy carries on at
   * 2131165808.
   */
  public static final int tornetra_ad = 2131165804;

  public static final int tornetra_ad_big = 2131165805;

  public static final int tornetra_bg_blue_radius = 2131165806;

  public static final int tornetra_close = 2131165807;

  public static final int home_icon_offline_copy = 2131165808;

  /**
   * home_icon_lannetro_on follows home_icon_offline_copy by value, 2131165809 after 2131165808,
   * and hot continues at 2131165810.
   */
  public static final int home_icon_lannetro_on = 2131165809;

  public static final int hot = 2131165810;

  public static final int ic_ad_logo = 2131165811;

  /**
   * ic_ad_logo above is 2131165811 and ic_add is 2131165813. The 2131165812 between them is
   * ic_notification_close, declared among the ic_n names.
   */
  public static final int ic_add = 2131165813;

  public static final int ic_add_peolpe = 2131165814;

  public static final int ic_app_name = 2131165815;

  public static final int ic_arrow = 2131165816;

  /**
   * This value, 2131165668, is far below its neighbours here, ic_arrow at 2131165816 and
   * ic_arrow_drop_down_black_24dp at 2131165817. It fills the value skipped inside the
   * exo_styled_controls_ run.
   */
  public static final int ic_arrow_down_black = 2131165668;

  public static final int ic_arrow_drop_down_black_24dp = 2131165817;

  public static final int ic_arrow_drop_down_white_24dp = 2131165818;

  public static final int ic_arrow_drop_up_black_24dp = 2131165819;

  public static final int ic_arrow_right = 2131165820;

  public static final int ic_arrow_right_12dp = 2131165821;

  /**
   * Likewise 2131165673 sits between ic_arrow_right_12dp (2131165821) and
   * ic_arrow_right_white_14dp_24dp (2131165822) in declaration order, while by value it follows
   * exo_styled_controls_vr.
   */
  public static final int ic_arrow_right_black = 2131165673;

  public static final int ic_arrow_right_white_14dp_24dp = 2131165822;

  public static final int ic_arrow_upward_black_24dp = 2131165823;

  public static final int ic_audio_white = 2131165824;

  public static final int ic_avatar_default = 2131165825;

  public static final int ic_back_black_24dp = 2131165826;

  public static final int ic_back_svg = 2131165827;

  public static final int ic_back_svg_pale_grey_four = 2131165828;

  public static final int ic_back_svg_white = 2131165829;

  public static final int ic_back_white_24dp = 2131165830;

  public static final int ic_bar_shadow = 2131165831;

  public static final int ic_bg_ad_default = 2131165832;

  public static final int ic_brightness_6_white_48px = 2131165833;

  public static final int ic_brightness_bg = 2131165834;

  public static final int ic_call_answer = 2131165835;

  public static final int ic_call_answer_low = 2131165836;

  public static final int ic_call_answer_video = 2131165837;

  public static final int ic_call_answer_video_low = 2131165838;

  public static final int ic_call_decline = 2131165839;

  public static final int ic_call_decline_low = 2131165840;

  public static final int ic_cancel_black_24dp = 2131165841;

  public static final int ic_channel_delete = 2131165842;

  public static final int ic_check_white_18dp = 2131165843;

  public static final int ic_check_white_24dp = 2131165844;

  public static final int ic_clear = 2131165845;

  public static final int ic_cloase_white = 2131165846;

  public static final int ic_clock_black_24dp = 2131165847;

  public static final int ic_close = 2131165848;

  public static final int ic_close_black_24dp = 2131165849;

  public static final int ic_close_charcoal_grey_24dp = 2131165850;

  public static final int ic_close_circle_gray = 2131165851;

  public static final int ic_close_gray = 2131165852;

  public static final int ic_close_gray_16dp = 2131165853;

  public static final int ic_close_white_10dp = 2131165854;

  public static final int ic_close_white_24dp = 2131165855;

  public static final int ic_comment_icon = 2131165856;

  public static final int ic_comment_list = 2131165857;

  public static final int ic_copy_link = 2131165858;

  public static final int ic_default = 2131165859;

  public static final int ic_default_avatar = 2131165860;

  public static final int ic_delete = 2131165861;

  /**
   * ic_delete above is 2131165861 and ic_discover_black_20dp is 2131165863. The 2131165862 between
   * them belongs to notification_ic_default, declared among the notification_ names.
   */
  public static final int ic_discover_black_20dp = 2131165863;

  public static final int ic_discover_grey_16dp = 2131165864;

  public static final int ic_doub = 2131165865;

  public static final int ic_download = 2131165866;

  public static final int ic_download_default = 2131165867;

  public static final int ic_download_delete = 2131165868;

  public static final int ic_download_down = 2131165869;

  public static final int ic_download_float_done = 2131165870;

  public static final int ic_download_float_down = 2131165871;

  public static final int ic_download_float_error = 2131165872;

  public static final int ic_download_float_retry = 2131165873;

  public static final int ic_download_pause = 2131165874;

  public static final int ic_download_retry = 2131165875;

  public static final int ic_download_sel = 2131165876;

  public static final int ic_download_start = 2131165877;

  public static final int ic_download_unsel = 2131165878;

  public static final int ic_empty_comment = 2131165879;

  public static final int ic_empty_dracula = 2131165880;

  public static final int ic_empty_zhihu = 2131165881;

  public static final int ic_exo_back = 2131165882;

  public static final int ic_exo_download = 2131165883;

  public static final int ic_exo_downloaded = 2131165884;

  public static final int ic_exo_downloading = 2131165885;

  public static final int ic_exo_exit_fullscreen = 2131165886;

  public static final int ic_exo_fullscreen = 2131165887;

  public static final int ic_exo_mute = 2131165888;

  public static final int ic_exo_pause = 2131165889;

  public static final int ic_exo_play = 2131165890;

  public static final int ic_exo_scrubber = 2131165891;

  public static final int ic_exo_scrubber_grey_4 = 2131165892;

  public static final int ic_exo_scrubber_white_16 = 2131165893;

  public static final int ic_exo_scrubber_white_8 = 2131165894;

  public static final int ic_exo_sound = 2131165895;

  public static final int ic_explore_post_video = 2131165896;

  public static final int ic_facebook_lite = 2131165897;

  public static final int ic_favor_list = 2131165898;

  public static final int ic_featured_post = 2131165899;

  public static final int ic_featured_topics_more = 2131165900;

  public static final int ic_feedback_black_24dp = 2131165901;

  public static final int ic_fill_4_copy_12 = 2131165902;

  public static final int ic_follow = 2131165903;

  public static final int ic_follow_add = 2131165904;

  public static final int ic_follow_avatar = 2131165905;

  public static final int ic_follow_cross = 2131165906;

  public static final int ic_follow_cross_dark = 2131165907;

  public static final int ic_follow_cross_white = 2131165908;

  public static final int ic_follow_default = 2131165909;

  public static final int ic_follow_down = 2131165910;

  public static final int ic_follow_tip = 2131165911;

  public static final int ic_follow_up = 2131165912;

  public static final int ic_following = 2131165913;

  public static final int ic_full_screen_play = 2131165914;

  public static final int ic_fullvideo_post = 2131165915;

  public static final int ic_gender_female = 2131165916;

  public static final int ic_gender_male = 2131165917;

  public static final int ic_gif = 2131165918;

  public static final int ic_grey = 2131165919;

  public static final int ic_headline_line = 2131165920;

  public static final int ic_hist = 2131165921;

  public static final int ic_history = 2131165922;

  public static final int ic_home = 2131165923;

  public static final int ic_home_active = 2131165924;

  public static final int ic_hot_headline = 2131165925;

  public static final int ic_ico_share_white = 2131165926;

  public static final int ic_ico_share_white_22dp = 2131165927;

  public static final int ic_ico_subscribe = 2131165928;

  public static final int ic_icon_dark_mode = 2131165929;

  public static final int ic_icon_edit_write_comment = 2131165930;

  public static final int ic_icon_edit_write_comment_bluey_grey = 2131165931;

  public static final int ic_icon_refresh = 2131165932;

  public static final int ic_icon_share = 2131165933;

  public static final int ic_icon_subscribed = 2131165934;

  public static final int ic_icon_success = 2131165935;

  public static final int ic_icon_tv_tab = 2131165936;

  public static final int ic_icon_video = 2131165937;

  public static final int ic_icon_video_play = 2131165938;

  public static final int ic_icon_view = 2131165939;

  public static final int ic_icon_vote = 2131165940;

  public static final int ic_icon_vote_filled = 2131165941;

  public static final int ic_icon_lannetro_pause = 2131165942;

  public static final int ic_icons_close = 2131165943;

  public static final int ic_icons_listen_btn = 2131165944;

  public static final int ic_icons_main_tab_listen_active = 2131165945;

  public static final int ic_icons_repost = 2131165946;

  public static final int ic_icons_send = 2131165947;

  public static final int ic_icons_video = 2131165948;

  public static final int ic_icons_vote_stock = 2131165949;

  public static final int ic_inbox = 2131165950;

  public static final int ic_inbox_active = 2131165951;

  public static final int ic_injured = 2131165952;

  public static final int ic_invalid_name = 2131165953;

  public static final int ic_item_comment = 2131165954;

  public static final int ic_keyboard_arrow_right_black_16dp = 2131165955;

  public static final int ic_keyboard_arrow_right_black_18dp = 2131165956;

  public static final int ic_keyboard_arrow_right_black_24dp = 2131165957;

  public static final int ic_keyboard_black_24dp = 2131165958;

  public static final int ic_launcher_background = 2131165959;

  public static final int ic_link = 2131165960;

  public static final int ic_live_bg = 2131165961;

  /**
   * ic_live_bg above is 2131165961 and ic_location_name is 2131165963. The 2131165962 between them
   * is push_round_icon, declared beside push_dark_bg.
   */
  public static final int ic_location_name = 2131165963;

  public static final int ic_me = 2131165964;

  public static final int ic_me_icon = 2131165965;

  public static final int ic_me_verify = 2131165966;

  public static final int ic_message_follow = 2131165967;

  public static final int ic_messagesetting = 2131165968;

  public static final int ic_more_ver = 2131165969;

  /**
   * The four ic_mtrl_ entries take 2131165970 to 2131165973. They are separate from the mtrl_
   * block further down, which starts at 2131166147.
   */
  public static final int ic_mtrl_checked_circle = 2131165970;

  public static final int ic_mtrl_chip_checked_black = 2131165971;

  public static final int ic_mtrl_chip_checked_circle = 2131165972;

  public static final int ic_mtrl_chip_close_circle = 2131165973;

  public static final int ic_news_comment = 2131165974;

  public static final int ic_news_comment_bluey_grey = 2131165975;

  public static final int ic_news_like = 2131165976;

  public static final int ic_news_like_bluey_grey = 2131165977;

  public static final int ic_news_like_bottom = 2131165978;

  public static final int ic_news_like_bottom_dark = 2131165979;

  public static final int ic_news_like_full = 2131165980;

  public static final int ic_news_like_gray = 2131165981;

  public static final int ic_news_like_voted = 2131165982;

  public static final int ic_news_share = 2131165983;

  public static final int ic_news_video_download = 2131165984;

  public static final int ic_news_video_full_screen = 2131165985;

  public static final int ic_news_video_pause = 2131165986;

  public static final int ic_news_video_play = 2131165987;

  public static final int ic_no_picture_video = 2131165988;

  public static final int ic_not_interest = 2131165989;

  /**
   * Declared by spelling between ic_not_interest (2131165989) and ic_notify (2131165990), this
   * entry carries 2131165812, 177 below ic_not_interest, filling the value skipped after
   * ic_ad_logo.
   */
  public static final int ic_notification_close = 2131165812;

  public static final int ic_notify = 2131165990;

  public static final int ic_other = 2131165991;

  public static final int ic_photo = 2131165992;

  public static final int ic_photo_all_per = 2131165993;

  public static final int ic_pin_post = 2131165994;

  public static final int ic_play_circle_outline_white_48dp = 2131165995;

  public static final int ic_post_delete = 2131165996;

  public static final int ic_post_link = 2131165997;

  public static final int ic_post_text = 2131165998;

  public static final int ic_preview_radio_off = 2131165999;

  public static final int ic_preview_radio_on = 2131166000;

  public static final int ic_private_select = 2131166001;

  public static final int ic_private_unselect = 2131166002;

  /**
   * In ic_rank1 to ic_rank3 the digits and the values agree, 2131166003 to 2131166005, but only
   * because spelling order and declaration order coincide here, not through any rule in the class.
   */
  public static final int ic_rank1 = 2131166003;

  public static final int ic_rank2 = 2131166004;

  public static final int ic_rank3 = 2131166005;

  public static final int ic_rank_grey = 2131166006;

  public static final int ic_rank_orange = 2131166007;

  public static final int ic_rank_orange_white_border = 2131166008;

  public static final int ic_red_card = 2131166009;

  public static final int ic_refresh = 2131166010;

  public static final int ic_retry = 2131166011;

  public static final int ic_save_check_toggle = 2131166012;

  public static final int ic_sel_feedback = 2131166013;

  public static final int ic_seq_bg_grey = 2131166014;

  public static final int ic_seq_bg_orange = 2131166015;

  public static final int ic_seq_bg_red = 2131166016;

  /**
   * ic_setting (2131166017) and ic_settings (2131166018) are distinct ids whose names differ by
   * one letter. Every constant here is a plain int, so the compiler accepts either one, or any
   * other int, wherever an int is expected, and a mix-up shows only at run time.
   */
  public static final int ic_setting = 2131166017;

  public static final int ic_settings = 2131166018;

  public static final int ic_share = 2131166019;

  public static final int ic_share_list = 2131166020;

  public static final int ic_shortcut_cleaner = 2131166021;

  public static final int ic_shortcut_feedback = 2131166022;

  public static final int ic_sort_asc = 2131166023;

  public static final int ic_sort_desc = 2131166024;

  public static final int ic_sound_close = 2131166025;

  public static final int ic_sound_open = 2131166026;

  public static final int ic_stranger_entrance = 2131166027;

  public static final int ic_svg_eye = 2131166028;

  public static final int ic_tab_adjust = 2131166029;

  public static final int ic_tab_adjust_channel = 2131166030;

  public static final int ic_tab_me = 2131166031;

  public static final int ic_topic = 2131166032;

  public static final int ic_unsel_feedback = 2131166033;

  public static final int ic_upp = 2131166034;

  public static final int ic_user_not_login = 2131166035;

  public static final int ic_video = 2131166036;

  public static final int ic_video_tab_default = 2131166037;

  public static final int ic_video_white = 2131166038;

  public static final int ic_view_all = 2131166039;

  public static final int ic_vip_blue = 2131166040;

  public static final int ic_vip_orange = 2131166041;

  public static final int ic_vip_yellow = 2131166042;

  public static final int ic_volume_off_white_48px = 2131166043;

  public static final int ic_volume_up_white_48px = 2131166044;

  public static final int ic_warn = 2131166045;

  public static final int ic_wifi_corner = 2131166046;

  public static final int ico_clock = 2131166047;

  public static final int ico_schedule = 2131166048;

  public static final int icon_arrow_down = 2131166049;

  public static final int icon_arrow_down_dark = 2131166050;

  public static final int icon_back = 2131166051;

  public static final int icon_back_arrow = 2131166052;

  public static final int icon_blog_photo_like = 2131166053;

  public static final int icon_blog_photo_unlike = 2131166054;

  public static final int icon_blog_video_comments = 2131166055;

  public static final int icon_blog_video_dowload = 2131166056;

  public static final int icon_blog_video_dowloaded = 2131166057;

  public static final int icon_blog_video_dowloading = 2131166058;

  public static final int icon_blog_video_like = 2131166059;

  public static final int icon_blog_video_more = 2131166060;

  public static final int icon_blog_video_repost = 2131166061;

  public static final int icon_blog_video_share = 2131166062;

  public static final int icon_blog_video_sound_close = 2131166063;

  public static final int icon_blog_video_unlike = 2131166064;

  public static final int icon_current_location_right = 2131166065;

  public static final int icon_currentlocation = 2131166066;

  public static final int icon_del_emoji = 2131166067;

  public static final int icon_emoji = 2131166068;

  public static final int icon_facebook = 2131166069;

  public static final int icon_first_save = 2131166070;

  public static final int icon_follow = 2131166071;

  public static final int icon_full_video_back = 2131166072;

  public static final int icon_full_video_more = 2131166073;

  public static final int icon_full_video_sound_open = 2131166074;

  public static final int icon_fullvideo_comments = 2131166075;

  public static final int icon_fullvideo_download = 2131166076;

  public static final int icon_fullvideo_downloaded = 2131166077;

  public static final int icon_fullvideo_downloading = 2131166078;

  public static final int icon_fullvideo_edit_comment = 2131166079;

  public static final int icon_fullvideo_like = 2131166080;

  public static final int icon_fullvideo_play = 2131166081;

  public static final int icon_fullvideo_repost = 2131166082;

  public static final int icon_fullvideo_share = 2131166083;

  public static final int icon_fullvideo_sound_close = 2131166084;

  public static final int icon_fullvideo_unlike = 2131166085;

  public static final int icon_keyboard = 2131166086;

  public static final int icon_keyboard_and_emoji = 2131166087;

  public static final int icon_like = 2131166088;

  public static final int icon_listening = 2131166089;

  public static final int icon_local_area_near = 2131166090;

  public static final int icon_mention = 2131166091;

  public static final int icon_more = 2131166092;

  public static final int icon_pic_comments = 2131166093;

  public static final int icon_pic_download_default = 2131166094;

  public static final int icon_pic_downloaded = 2131166095;

  public static final int icon_pic_downloading = 2131166096;

  public static final int icon_pic_repost = 2131166097;

  public static final int icon_pic_share = 2131166098;

  public static final int icon_reply = 2131166099;

  public static final int icon_repost = 2131166100;

  public static final int icon_tab_explore = 2131166101;

  public static final int icon_tab_explore_select = 2131166102;

  public static final int icon_tab_explore_unselect = 2131166103;

  public static final int icon_toast_downloaded = 2131166104;

  public static final int icon_twitter = 2131166105;

  public static final int icon_whatsapp = 2131166106;

  public static final int icon_wifi = 2131166107;

  public static final int icons_close = 2131166108;

  public static final int icons_comments = 2131166109;

  public static final int icons_download = 2131166110;

  public static final int icons_downloaded = 2131166111;

  public static final int icons_downloading = 2131166112;

  public static final int icons_like = 2131166113;

  public static final int icons_liked = 2131166114;

  public static final int icons_listen_btn = 2131166115;

  public static final int icons_repost = 2131166116;

  public static final int icons_share = 2131166117;

  public static final int icons_video = 2131166118;

  public static final int inbox_red_point = 2131166119;

  public static final int kvc = 2131166120;

  public static final int label_new = 2131166121;

  public static final int loading_logo = 2131166122;

  public static final int location_pop = 2131166123;

  public static final int log = 2131166124;

  public static final int login_goggle = 2131166125;

  public static final int login_me_head = 2131166126;

  public static final int manual = 2131166127;

  /**
   * The ten material_ entries are consecutive, 2131166128 to 2131166137, followed by the two
   * matisse_ entries at 2131166138 and 2131166139.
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

  public static final int matisse_camera = 2131166138;

  public static final int matisse_close_black_24dp = 2131166139;

  public static final int me_arrow_right = 2131166140;

  public static final int me_arrow_right_dark = 2131166141;

  public static final int menu_bg = 2131166142;

  public static final int menu_icon = 2131166143;

  public static final int menu_item_bg = 2131166144;

  public static final int message = 2131166145;

  public static final int more_saved_toggle = 2131166146;

  /**
   * The mtrl_ entries run from 2131166147 to 2131166156, ten consecutive values, with the dark
   * popup menu background one above the plain one.
   */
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

  public static final int my_topic_logo = 2131166157;

  public static final int navigation_empty_icon = 2131166158;

  public static final int near_right_to_left = 2131166159;

  public static final int net_error = 2131166160;

  /**
   * Start of the new_ run: 85 consecutive values, 2131166161 to 2131166245, ending just before
   * news_selected. The long character strings in these names are identifiers only, and the class
   * gives no meaning to them beyond the number each one carries.
   */
  public static final int new_1742a7caa7a63d89cc21ab7a02c3bc4d = 2131166161;

  public static final int new_1ed6a273c68fd46b0c71abdfd8b48f00 = 2131166162;

  public static final int new_1fe91b5821a8618900b885fde9fb2776 = 2131166163;

  public static final int new_20810ee4b023f0e1e0a6e50c8b5b7941 = 2131166164;

  public static final int new_20c81d033ddabebe2a35893e966ead1b = 2131166165;

  public static final int new_2c8dfd1f888502574edca422a5ea43db = 2131166166;

  public static final int new_329ac51ad644d6f948e4607fc801db30 = 2131166167;

  public static final int new_3363984e843bacaa43cc1f911974a59c = 2131166168;

  public static final int new_37fa3ee1c2fd010d38e73a0180fc8b37 = 2131166169;

  public static final int new_3e48f7e693a54c02e2d9c8239ce27d1e = 2131166170;

  public static final int new_4524b1ec43234c64bb505fd704844e3a = 2131166171;

  public static final int new_456ad9edef055db47e7ee1b059ac1b42 = 2131166172;

  public static final int new_4af47766e5ce0b0649d6c879203a43a2 = 2131166173;

  public static final int new_4be5189b4e2f977280797a9849e4d811 = 2131166174;

  public static final int new_4c8262dbe6e89ac73b03a49d42538bc4 = 2131166175;

  public static final int new_4d51b055bc0532b299a8eac46fdddb05 = 2131166176;

  public static final int new_51af84c929c528fec94b8cf654d30e57 = 2131166177;

  public static final int new_52fe0c7f7f0a424480c498a18a3e26d7 = 2131166178;

  public static final int new_58f6b03c91013ca84a7a636b556ff434 = 2131166179;

  public static final int new_5954ca6b2be464564f2a268659cd2a9c = 2131166180;

  public static final int new_5c2b5bfd427858c0e275ac09c49d8494 = 2131166181;

  public static final int new_5d7c3e6ee79eca6d29b7be11ef4a768f = 2131166182;

  public static final int new_63141a31eef98553930b4fd3d6e5a9f5 = 2131166183;

  public static final int new_640dd0e76fca947442779c5e65d3f776 = 2131166184;

  public static final int new_6f5ee148c62ee30785dd2e2706673768 = 2131166185;

  public static final int new_71250a58f24585a74617f7049d7e6e99 = 2131166186;

  public static final int new_7236fdf3b625204e13bd9d4d7d6a84bf = 2131166187;

  public static final int new_72aacdae47eed787a015b61166bc2409 = 2131166188;

  public static final int new_7516e6572c1c2a8da7291994843f9f02 = 2131166189;

  public static final int new_77eabe5a88e0173f14ce84db5c51fded = 2131166190;

  public static final int new_79fdfc3a086936ba13fe66890af91657 = 2131166191;

  public static final int new_7dfcb7a121c008827129938498bb8304 = 2131166192;

  public static final int new_7f2aa4fa6eefd0639a34524f4740be06 = 2131166193;

  public static final int new_8176755f7c07fb6b44fc1affa17b9e41 = 2131166194;

  public static final int new_8326102898d60e500e4071759f1d437f = 2131166195;

  public static final int new_8581b6dd69c6ca19d24f6ccf5d93681d = 2131166196;

  public static final int new_87251e2d3c7f286ef933192de1bc3487 = 2131166197;

  public static final int new_896158522784ab7d772be0b6fda33519 = 2131166198;

  public static final int new_8ab792f9881b5947fb7d445dc13fc293 = 2131166199;

  public static final int new_8ce6711e42ec4417a218b9b99a068d46 = 2131166200;

  public static final int new_91429533653a01d759058e31fdd1e9a5 = 2131166201;

  public static final int new_93c95b9cd60a602531d041b47fecc9 = 2131166202;

  public static final int new_992e4219dfb8e5a31071b9f734a4f130 = 2131166203;

  public static final int new_99368d919d62f2ffd74e6ee8338658aa = 2131166204;

  public static final int new_9a685587b3b2c27fdd633d93a0f7ed66 = 2131166205;

  public static final int new_a49df8b6cecc6266eff2215751e6d6d0 = 2131166206;

  public static final int new_a6fb6018c3bae0daee9d9fd07e1776e8 = 2131166207;

  public static final int new_ab00674af79a2c279f0d0c7169024c98 = 2131166208;

  public static final int new_ad4ad0c6c3052a69344696b3404206ca = 2131166209;

  public static final int new_ae4db63270672acd6530c45ce4675d0f = 2131166210;

  public static final int new_b050d60817875a0e7ab5c05ecdae59e2 = 2131166211;

  public static final int new_b1a8461d239705ded62fa5e6bcf2e76c = 2131166212;

  public static final int new_b4719c0a0a198c6a50a5eb3aa6de9d5a = 2131166213;

  public static final int new_b5ca7954547b182bc7809db36012b331 = 2131166214;

  public static final int new_b68b10e335b1db9c03bd54dc79be1c5c = 2131166215;

  public static final int new_b7343815350a413c468057c0929b9631 = 2131166216;

  public static final int new_b8e32f0e7f047287ed49ecc9d4651404 = 2131166217;

  /**
   * new_badge_fire sits inside the new_ run by spelling and keeps the one-per-line step: the entry
   * above is 2131166217 and the one below is 2131166219.
   */
  public static final int new_badge_fire = 2131166218;

  public static final int new_bf140244808f084778750db98f75a8ae = 2131166219;

  public static final int new_c193d0923f58ba5f1e9b079dee6653f4 = 2131166220;

  public static final int new_c4313392f193ffe18533668f9633e5b8 = 2131166221;

  public static final int new_c89df61e880d043156b7710ce43e8c0f = 2131166222;

  public static final int new_cc904556272224d03bfc2d3c9aafc4b8 = 2131166223;

  public static final int new_cf99a1a210a133cb259177229fd6ff31 = 2131166224;

  public static final int new_d216361eef0ae9eefc2d47d1b7cdb8f9 = 2131166225;

  public static final int new_d2c1d3f7318da0e522f90754b4263fff = 2131166226;

  public static final int new_d340b3e63328c59a1da3b7b485ea0283 = 2131166227;

  public static final int new_d36caf2fafd69e2f0264132025b317d4 = 2131166228;

  public static final int new_d5225a0c3fe3108beba23c92172a28ac = 2131166229;

  public static final int new_d708e14bb6e8d0b2166d88ef83a30b93 = 2131166230;

  public static final int new_d9be39043a2218503748a22e2575f1f6 = 2131166231;

  public static final int new_da62af4c44a2754a841a8bba7b910410 = 2131166232;

  public static final int new_de952bec731a5f2707d4683a82af34e3 = 2131166233;

  public static final int new_e517a326d48a505990106619afa569b8 = 2131166234;

  public static final int new_eb76f39729f64ca1df05d1adea25d39 = 2131166235;

  public static final int new_ee286ddef64634fcba5ab7ec2a14ae59 = 2131166236;

  public static final int new_f23bdfe8c7c7db255de1aeed81f2234d = 2131166237;

  public static final int new_f33cc4ece53214651abf2585763dd485 = 2131166238;

  public static final int new_f3b76258d1f8e24de3b36f03b368ab71 = 2131166239;

  public static final int new_f5c4ee031d24ae57f296f95d2963bcf7 = 2131166240;

  public static final int new_f60c647fcacf5cbb5308372dc424d4a1 = 2131166241;

  public static final int new_f6ec4e63f734edf4e0cc71e8236ca68e = 2131166242;

  public static final int new_f6ef82d8dcdd9f7482e64af8482e74d8 = 2131166243;

  public static final int new_f90c3a951248c820e91c03d311c0b6d7 = 2131166244;

  public static final int new_fc7cff6da849b97ccbf8d3cc866f0a8f = 2131166245;

  /**
   * news_selected and news_unselected are 2131166246 and 2131166247. Their dark_ counterparts,
   * dark_news_selected and dark_news_unselected, are 712 below, at 2131165534 and 2131165535.
   */
  public static final int news_selected = 2131166246;

  public static final int news_unselected = 2131166247;

  public static final int no_content = 2131166248;

  public static final int notification = 2131166249;

  public static final int notification_action_background = 2131166250;

  public static final int notification_bg = 2131166251;

  public static final int notification_bg_low = 2131166252;

  public static final int notification_bg_low_normal = 2131166253;

  public static final int notification_bg_low_pressed = 2131166254;

  public static final int notification_bg_normal = 2131166255;

  public static final int notification_bg_normal_pressed = 2131166256;

  /**
   * Declared here between notification_bg_normal_pressed (2131166256) and
   * notification_icon_background (2131166257), but its value, 2131165862, is the one skipped
   * between ic_delete and ic_discover_black_20dp.
   */
  public static final int notification_ic_default = 2131165862;

  public static final int notification_icon_background = 2131166257;

  public static final int notification_oversize_large_icon_bg = 2131166258;

  public static final int notification_refresh = 2131166259;

  public static final int notification_refresh_loading = 2131166260;

  public static final int notification_refresh_normal = 2131166261;

  public static final int notification_refreshing = 2131166262;

  public static final int notification_template_icon_bg = 2131166263;

  public static final int notification_template_icon_low_bg = 2131166264;

  public static final int notification_tile_bg = 2131166265;

  public static final int notify_panel_notification_icon_bg = 2131166266;

  public static final int offline_bg1 = 2131166267;

  public static final int offline_dialog_background = 2131166268;

  public static final int offline_dialog_default_icon_42dp = 2131166269;

  public static final int oops = 2131166270;

  public static final int owngoal = 2131166271;

  public static final int path = 2131166272;

  public static final int pause = 2131166273;

  public static final int penalty = 2131166274;

  public static final int penaltysaved = 2131166275;

  public static final int ph_empty = 2131166276;

  public static final int phone = 2131166277;

  public static final int pic_downloaded = 2131166278;

  /**
   * pic_mode_thumb_off, pic_mode_thumb_on and pic_mode_thumb_selector are consecutive, 2131166279
   * to 2131166281, and the matching track triple follows at 2131166282 to 2131166284. The selector
   * entries are ids like the others, and nothing here ties them to the off and on ids.
   */
  public static final int pic_mode_thumb_off = 2131166279;

  public static final int pic_mode_thumb_on = 2131166280;

  public static final int pic_mode_thumb_selector = 2131166281;

  public static final int pic_mode_track_off = 2131166282;

  public static final int pic_mode_track_on = 2131166283;

  public static final int pic_mode_track_selector = 2131166284;

  /**
   * The three places_ entries are consecutive, 2131166285 to 2131166287, with the dark and light
   * variants one apart.
   */
  public static final int places_autocomplete_toolbar_shadow = 2131166285;

  public static final int places_powered_by_google_dark = 2131166286;

  public static final int places_powered_by_google_light = 2131166287;

  public static final int play = 2131166288;

  public static final int playlist = 2131166289;

  public static final int playlist_play = 2131166290;

  public static final int png_audio_player_fold_bg = 2131166291;

  public static final int png_audio_water_mask = 2131166292;

  public static final int png_gender_female = 2131166293;

  public static final int png_gender_male = 2131166294;

  public static final int png_gender_none = 2131166295;

  public static final int png_listening_no_wifi_tip = 2131166296;

  public static final int podcast_subscribe_tip = 2131166297;

  public static final int podcast_update_bg = 2131166298;

  public static final int point_select = 2131166299;

  public static final int pop_country = 2131166300;

  public static final int pop_follow = 2131166301;

  public static final int pop_follow_mid = 2131166302;

  public static final int pop_news_detail_font_size_offline = 2131166303;

  public static final int pop_news_details_font_size = 2131166304;

  public static final int pop_offline = 2131166305;

  public static final int post__icon_video = 2131166306;

  public static final int post_add = 2131166307;

  public static final int post_arrow_down = 2131166308;

  public static final int post_arrow_right = 2131166309;

  public static final int post_background_more = 2131166310;

  public static final int post_bg_image_list_rect_white_16 = 2131166311;

  public static final int post_bg_rect_pale_grey_10 = 2131166312;

  public static final int post_bg_rect_pale_grey_6 = 2131166313;

  public static final int post_bg_rect_pale_grey_four_16 = 2131166314;

  public static final int post_bg_rect_watermelon_16 = 2131166315;

  public static final int post_bg_rect_white_6 = 2131166316;

  public static final int post_bg_rect_white_8 = 2131166317;

  public static final int post_bg_search_edit = 2131166318;

  public static final int post_bg_select_b = 2131166319;

  public static final int post_bg_select_s = 2131166320;

  public static final int post_camera = 2131166321;

  public static final int post_clear = 2131166322;

  public static final int post_close = 2131166323;

  public static final int post_cursor = 2131166324;

  public static final int post_empty = 2131166325;

  public static final int post_ic_follow_default = 2131166326;

  public static final int post_ic_link = 2131166327;

  public static final int post_ic_tribe_c = 2131166328;

  public static final int post_icon_del_emoji = 2131166329;

  public static final int post_icon_emoji = 2131166330;

  public static final int post_icon_keyboard_and_emoji = 2131166331;

  public static final int post_icon_mention = 2131166332;

  public static final int post_keyboard = 2131166333;

  public static final int post_link = 2131166334;

  public static final int post_link_edit = 2131166335;

  public static final int post_link_small = 2131166336;

  public static final int post_location = 2131166337;

  public static final int post_no_content = 2131166338;

  public static final int post_pop_switch = 2131166339;

  public static final int post_privacy = 2131166340;

  public static final int post_search_topic = 2131166341;

  public static final int post_select_private = 2131166342;

  public static final int post_selector_post_btn = 2131166343;

  public static final int post_tab = 2131166344;

  public static final int post_tab_selected = 2131166345;

  public static final int post_text = 2131166346;

  public static final int post_topics = 2131166347;

  public static final int post_tribe_icon = 2131166348;

  public static final int post_video = 2131166349;

  public static final int post_vote_ic = 2131166350;

  public static final int progress_btn_bg = 2131166351;

  public static final int progress_btn_bg_avatar = 2131166352;

  public static final int progress_btn_bg_startdownload = 2131166353;

  public static final int progress_btn_bg_stroke = 2131166354;

  public static final int progress_circle_background = 2131166355;

  public static final int progress_horizontal_green = 2131166356;

  public static final int progress_horizontal_new = 2131166357;

  public static final int progress_horizontal_red = 2131166358;

  public static final int progress_medium = 2131166359;

  public static final int progress_small = 2131166360;

  public static final int progress_style = 2131166361;

  public static final int push_dark_bg = 2131166362;

  /**
   * This value, 2131165962, is far below its neighbours push_dark_bg (2131166362) and
   * quantum_ic_arrow_back_grey600_24 (2131166363). It fills the value skipped after ic_live_bg.
   */
  public static final int push_round_icon = 2131165962;

  /**
   * The four quantum_ entries take 2131166363 to 2131166366, directly after push_dark_bg, since
   * push_round_icon's value lies elsewhere.
   */
  public static final int quantum_ic_arrow_back_grey600_24 = 2131166363;

  public static final int quantum_ic_clear_grey600_24 = 2131166364;

  public static final int quantum_ic_cloud_off_vd_theme_24 = 2131166365;

  public static final int quantum_ic_search_grey600_24 = 2131166366;

  public static final int rate_now_bg = 2131166367;

  public static final int read_history = 2131166368;

  public static final int red = 2131166369;

  public static final int red_circle = 2131166370;

  public static final int red_cycle_point = 2131166371;

  public static final int red_round = 2131166372;

  public static final int refresh = 2131166373;

  public static final int refresh_active = 2131166374;

  public static final int refresh_text = 2131166375;

  public static final int register_or_login_hint = 2131166376;

  public static final int role_bg = 2131166377;

  public static final int sad_face = 2131166378;

  public static final int safe_progress = 2131166379;

  public static final int save = 2131166380;

  public static final int save_selected = 2131166381;

  public static final int saved = 2131166382;

  public static final int saved_edit_off = 2131166383;

  public static final int saved_edit_on = 2131166384;

  public static final int screen_shot = 2131166385;

  public static final int search_logo = 2131166386;

  public static final int select_done = 2131166387;

  public static final int select_off = 2131166388;

  public static final int select_on = 2131166389;

  public static final int select_oval = 2131166390;

  public static final int select_team = 2131166391;

  /**
   * The selector_ entries run 2131166392 to 2131166399. The five ending in _bottom have
   * dark_selector_ counterparts at a distance of 842 or 843, as worked out in the dark_ block.
   */
  public static final int selector_channel_setting = 2131166392;

  public static final int selector_explore_bottom = 2131166393;

  public static final int selector_home_bottom = 2131166394;

  public static final int selector_like_rect_bg = 2131166395;

  public static final int selector_message_bottom = 2131166396;

  public static final int selector_news_bottom = 2131166397;

  public static final int selector_vide_bottom = 2131166398;

  public static final int selector_voted = 2131166399;

  public static final int send_btn_bg = 2131166400;

  public static final int shadow = 2131166401;

  public static final int shadow_comment_bottom = 2131166402;

  public static final int shadow_left = 2131166403;

  public static final int shape_auto_play_bg = 2131166404;

  public static final int shape_bg_comment = 2131166405;

  public static final int shape_bg_comments_count = 2131166406;

  public static final int shape_bg_email = 2131166407;

  public static final int shape_bg_grey_20_radius = 2131166408;

  public static final int shape_bg_official = 2131166409;

  public static final int shape_bg_pin_post = 2131166410;

  public static final int shape_bg_skip = 2131166411;

  public static final int shape_bg_tribe_default = 2131166412;

  public static final int shape_bg_white_10_radius = 2131166413;

  public static final int shape_bg_white_4_radius = 2131166414;

  public static final int shape_bg_white_8_radius = 2131166415;

  public static final int shape_blue_8dp = 2131166416;

  public static final int shape_btn_cancel = 2131166417;

  public static final int shape_btn_submit = 2131166418;

  public static final int shape_chat_red_point = 2131166419;

  public static final int shape_circle_bg = 2131166420;

  public static final int shape_circle_grey = 2131166421;

  public static final int shape_circle_grey_new = 2131166422;

  public static final int shape_circle_pale_grey = 2131166423;

  public static final int shape_circle_red = 2131166424;

  public static final int shape_comment = 2131166425;

  public static final int shape_cursor = 2131166426;

  public static final int shape_customize_nomal_bg = 2131166427;

  public static final int shape_customize_select_bg = 2131166428;

  public static final int shape_dark_rect_23 = 2131166429;

  public static final int shape_discover_for_you_tribes = 2131166430;

  public static final int shape_discover_tribes = 2131166431;

  public static final int shape_feed_video_preview_bg = 2131166432;

  public static final int shape_feed_video_preview_bg_6 = 2131166433;

  public static final int shape_gender_bg = 2131166434;

  public static final int shape_gradient_top_line = 2131166435;

  public static final int shape_grey_bg_6dp = 2131166436;

  public static final int shape_grey_rect_23 = 2131166437;

  public static final int shape_grey_stroke_10 = 2131166438;

  public static final int shape_headline = 2131166439;

  public static final int shape_headline_special_topic = 2131166440;

  public static final int shape_light_dark_rect_6 = 2131166441;

  public static final int shape_line_dot = 2131166442;

  public static final int shape_listen_author_bg_default = 2131166443;

  public static final int shape_listen_detail_circle_bg = 2131166444;

  public static final int shape_listen_download_bg = 2131166445;

  public static final int shape_listening_download_bg = 2131166446;

  public static final int shape_live_bg = 2131166447;

  public static final int shape_live_end_bg = 2131166448;

  public static final int shape_login = 2131166449;

  public static final int shape_login_rect_23 = 2131166450;

  public static final int shape_mask_bg_6dp = 2131166451;

  public static final int shape_my_ranking_bg = 2131166452;

  public static final int shape_nick_dialog__bg = 2131166453;

  public static final int shape_orange_bg_6dp = 2131166454;

  public static final int shape_pause_bg = 2131166455;

  public static final int shape_podcast_logo_dark_4 = 2131166456;

  public static final int shape_point_grey = 2131166457;

  public static final int shape_point_pale_grey_three = 2131166458;

  public static final int shape_point_select_blue = 2131166459;

  public static final int shape_post_bg = 2131166460;

  public static final int shape_red_bg_15dp = 2131166461;

  public static final int shape_red_bg_6dp = 2131166462;

  public static final int shape_red_bg_8dp = 2131166463;

  public static final int shape_red_point_with_num = 2131166464;

  public static final int shape_repost_link = 2131166465;

  public static final int shape_ring_white_2dp = 2131166466;

  public static final int shape_select_country = 2131166467;

  public static final int shape_shadow_comment = 2131166468;

  public static final int shape_switch_read_mode_bg = 2131166469;

  public static final int shape_toast_bg = 2131166470;

  public static final int shape_tribe_for_you_border = 2131166471;

  public static final int shape_upgrade_version_btn_bg = 2131166472;

  public static final int shape_user_badge_grey = 2131166473;

  public static final int shape_video_circle_cursor = 2131166474;

  public static final int shape_video_play_fg = 2131166475;

  public static final int shape_video_preview_bg = 2131166476;

  public static final int shape_view_all_comment = 2131166477;

  public static final int shape_watermelon_bg_16dp = 2131166478;

  public static final int shape_watermelon_bg_18dp = 2131166479;

  public static final int shape_watermelon_bg_8dp = 2131166480;

  public static final int shape_white_bg_10dp = 2131166481;

  public static final int shape_white_bg_11dp = 2131166482;

  public static final int shape_white_bg_15dp = 2131166483;

  public static final int shape_white_bg_23dp = 2131166484;

  public static final int shape_white_bg_8dp = 2131166485;

  public static final int shape_white_stroke_19 = 2131166486;

  public static final int share_facebook = 2131166487;

  public static final int share_facebook_gray = 2131166488;

  public static final int share_more = 2131166489;

  public static final int share_more_gray = 2131166490;

  public static final int share_twitter = 2131166491;

  public static final int share_whatsapp = 2131166492;

  public static final int share_whatsapp_gray = 2131166493;

  /**
   * The six skin_ entries are consecutive, 2131166494 to 2131166499, the check group before the
   * radio group.
   */
  public static final int skin_btn_check = 2131166494;

  public static final int skin_btn_check_box = 2131166495;

  public static final int skin_btn_check_box_outline_blank = 2131166496;

  public static final int skin_btn_radio = 2131166497;

  public static final int skin_btn_radio_checked = 2131166498;

  public static final int skin_btn_radio_unchecked = 2131166499;

  public static final int skip_next = 2131166500;

  public static final int skip_previous = 2131166501;

  public static final int smile_face = 2131166502;

  public static final int special_topic_logo = 2131166503;

  public static final int spinner_bg = 2131166504;

  public static final int spinner_small = 2131166505;

  public static final int splash = 2131166506;

  /**
   * The digits and letters after ssp_bg_ are parts of the identifier only. This entry's value is
   * simply the next in the run, 2131166507, and ssp_bg_ffffff_0_0_8_8 follows at 2131166508.
   */
  public static final int ssp_bg_0052e2_4_4_4_4 = 2131166507;

  public static final int ssp_bg_ffffff_0_0_8_8 = 2131166508;

  public static final int ssp_sdk_adlogo = 2131166509;

  public static final int ssp_sdk_cancel = 2131166510;

  public static final int star_checked = 2131166511;

  public static final int star_off = 2131166512;

  public static final int star_on = 2131166513;

  public static final int star_uncheck = 2131166514;

  public static final int subscribed_tip_bg = 2131166515;

  public static final int success = 2131166516;

  public static final int svg_admin = 2131166517;

  public static final int svg_arrow_right = 2131166518;

  public static final int svg_arrow_right_bluey_grey_16dp = 2131166519;

  public static final int svg_audio_player_close = 2131166520;

  public static final int svg_audio_player_loading_play = 2131166521;

  public static final int svg_audio_player_normal_next = 2131166522;

  public static final int svg_audio_player_normal_pause = 2131166523;

  public static final int svg_audio_player_normal_play = 2131166524;

  public static final int svg_badge_cup = 2131166525;

  public static final int svg_camera = 2131166526;

  public static final int svg_close_black_24dp = 2131166527;

  public static final int svg_detail_listening_download = 2131166528;

  public static final int svg_detail_listening_pause = 2131166529;

  public static final int svg_detail_listening_play = 2131166530;

  public static final int svg_down_load_grey = 2131166531;

  public static final int svg_down_load_white = 2131166532;

  public static final int svg_download_green = 2131166533;

  public static final int svg_download_grey = 2131166534;

  public static final int svg_download_white = 2131166535;

  public static final int svg_editor_picks = 2131166536;

  public static final int svg_eye = 2131166537;

  public static final int svg_fast_read_mode = 2131166538;

  public static final int svg_featured = 2131166539;

  public static final int svg_follow_avatar = 2131166540;

  public static final int svg_following_ok = 2131166541;

  public static final int svg_icons_main_tab_listen_active = 2131166542;

  public static final int svg_insight = 2131166543;

  public static final int svg_link = 2131166544;

  public static final int svg_listen = 2131166545;

  public static final int svg_listen_small = 2131166546;

  public static final int svg_listening_earphone_black = 2131166547;

  public static final int svg_listening_earphone_red = 2131166548;

  public static final int svg_listening_earphone_white = 2131166549;

  public static final int svg_live = 2131166550;

  public static final int svg_location = 2131166551;

  public static final int svg_me_back = 2131166552;

  public static final int svg_me_black_back = 2131166553;

  public static final int svg_menu = 2131166554;

  public static final int svg_notification_listening_icon = 2131166555;

  public static final int svg_pin = 2131166556;

  public static final int svg_play = 2131166557;

  public static final int svg_refresh = 2131166558;

  public static final int svg_right = 2131166559;

  public static final int svg_right_marks = 2131166560;

  public static final int svg_send_failed = 2131166561;

  public static final int svg_top = 2131166562;

  public static final int svg_topic = 2131166563;

  public static final int svg_tribe = 2131166564;

  public static final int svg_tribe_16dp = 2131166565;

  public static final int svg_tribe_dark = 2131166566;

  public static final int svg_update_dialog = 2131166567;

  public static final int svg_warning = 2131166568;

  /**
   * switch_bg, switch_off and switch_on take 2131166569 to 2131166571. The thumb_ triple at
   * 2131166576 to 2131166578 and the track_ triple at 2131166594 to 2131166596 repeat the off, on,
   * selector pattern at unrelated values.
   */
  public static final int switch_bg = 2131166569;

  public static final int switch_off = 2131166570;

  public static final int switch_on = 2131166571;

  public static final int tb_off = 2131166572;

  public static final int tb_on = 2131166573;

  public static final int test_custom_background = 2131166574;

  public static final int test_ic_post = 2131166575;

  public static final int thumb_off = 2131166576;

  public static final int thumb_on = 2131166577;

  public static final int thumb_selector = 2131166578;

  public static final int timeline_btn_bg_stroke = 2131166579;

  public static final int title_back = 2131166580;

  public static final int title_btn_bg = 2131166581;

  public static final int title_diliver = 2131166582;

  public static final int toast_bg = 2131166583;

  public static final int tooltip_frame_dark = 2131166584;

  public static final int tooltip_frame_light = 2131166585;

  /**
   * The eight tpush_ entries are consecutive, 2131166586 to 2131166593, ending with
   * tpush_notify_icon.
   */
  public static final int tpush_notification_action_btn_bg = 2131166586;

  public static final int tpush_notification_action_btn_disable = 2131166587;

  public static final int tpush_notification_action_btn_normal = 2131166588;

  public static final int tpush_notification_action_btn_press = 2131166589;

  public static final int tpush_notification_action_btn_text_color = 2131166590;

  public static final int tpush_notification_btn_bg = 2131166591;

  public static final int tpush_notification_point_red = 2131166592;

  public static final int tpush_notify_icon = 2131166593;

  public static final int track_off = 2131166594;

  public static final int track_on = 2131166595;

  public static final int track_selector = 2131166596;

  public static final int transparent = 2131166597;

  public static final int tri_arrow = 2131166598;

  public static final int tri_arrow_copy = 2131166599;

  public static final int tribe_circle = 2131166600;

  public static final int tribe_empty_logo = 2131166601;

  public static final int tribe_for_you_logo = 2131166602;

  public static final int turn_on_permission = 2131166603;

  /**
   * The five tw__ entries, spelled with a double underscore, take 2131166604 to 2131166608. The
   * ucrop_ entries follow without a gap.
   */
  public static final int tw__ic_logo_default = 2131166604;

  public static final int tw__login_btn = 2131166605;

  public static final int tw__login_btn_default = 2131166606;

  public static final int tw__login_btn_disabled = 2131166607;

  public static final int tw__login_btn_pressed = 2131166608;

  /**
   * The ucrop_ names fill 19 consecutive values, 2131166609 to 2131166627. Each selected and
   * unselected icon pair is one apart, for example ucrop_ic_crop at 2131166611 and
   * ucrop_ic_crop_unselected at 2131166612.
   */
  public static final int ucrop_crop = 2131166609;

  public static final int ucrop_ic_angle = 2131166610;

  public static final int ucrop_ic_crop = 2131166611;

  public static final int ucrop_ic_crop_unselected = 2131166612;

  public static final int ucrop_ic_cross = 2131166613;

  public static final int ucrop_ic_done = 2131166614;

  public static final int ucrop_ic_next = 2131166615;

  public static final int ucrop_ic_reset = 2131166616;

  public static final int ucrop_ic_rotate = 2131166617;

  public static final int ucrop_ic_rotate_unselected = 2131166618;

  public static final int ucrop_ic_scale = 2131166619;

  public static final int ucrop_ic_scale_unselected = 2131166620;

  public static final int ucrop_rotate = 2131166621;

  public static final int ucrop_scale = 2131166622;

  public static final int ucrop_shadow_upside = 2131166623;

  public static final int ucrop_vector_ic_crop = 2131166624;

  public static final int ucrop_vector_loader = 2131166625;

  public static final int ucrop_vector_loader_animated = 2131166626;

  public static final int ucrop_wrapper_controls_shape = 2131166627;

  public static final int upload_progress = 2131166628;

  /**
   * user_badge_lock1 to user_badge_lock4 take 2131166629 to 2131166632. Here the digits and values
   * rise together because the entries are listed in that order.
   */
  public static final int user_badge_lock1 = 2131166629;

  public static final int user_badge_lock2 = 2131166630;

  public static final int user_badge_lock3 = 2131166631;

  public static final int user_badge_lock4 = 2131166632;

  public static final int user_header_bg = 2131166633;

  public static final int vector_message = 2131166634;

  public static final int video_done = 2131166635;

  public static final int video_ic_default = 2131166636;

  public static final int video_loading = 2131166637;

  public static final int video_selected = 2131166638;

  public static final int video_unselected = 2131166639;

  public static final int view = 2131166640;

  public static final int voted_select = 2131166641;

  public static final int voted_unselect = 2131166642;

  /**
   * The lannetro_ entries follow voted_unselect (2131166642) by value, 2131166643 to 2131166648,
   * rather than by spelling. write resumes the step at 2131166649.
   */
  public static final int lannetro_comment = 2131166643;

  public static final int lannetro_details_default = 2131166644;

  public static final int lannetro_header_default = 2131166645;

  public static final int lannetro_like = 2131166646;

  public static final int lannetro_loading = 2131166647;

  public static final int lannetro_more_video = 2131166648;

  public static final int write = 2131166649;

  public static final int yellow = 2131166650;

  /**
   * Last and highest value, 2131166651. Integer.MAX_VALUE is 2147483647, which is 16316996 above
   * it, so adding an offset of that size or more to any id here wraps into negative numbers.
   */
  public static final int yellowandred = 2131166651;
}

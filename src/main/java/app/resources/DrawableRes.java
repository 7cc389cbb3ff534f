/*
 * Maps drawable names to int resource IDs held in public static final fields, with no methods and
 * no mutable state. All but three fields are literal constants. ic_check_white_18dp,
 * ic_preview_radio_off and ic_preview_radio_on get their values in the static initializer, which
 * runs once when the class is first initialised. The values ascend strictly in declaration order
 * and no two fields share one. They are grouped into contiguous runs by family, such as abc_,
 * dark_ and flag_, and the runs are separated by gaps.
 */
package app.resources;

/**
 * Each field is a drawable resource ID in the Android packed form 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x07, and a 16-bit entry index. Every value here shares the 0x7f07 prefix, so all name
 * entries of one resource type. The entry indices rise with the names but are not contiguous; for
 * example, 0x0062 jumps to 0x006f. Code must therefore look an ID up by field name and never
 * compute one by adding offsets to a neighbour. The class is final and has only static members, so
 * it is a holder of values and is never subclassed.
 */
public final class DrawableRes {
    /**
     * Any field initialised inline with a literal, like this one, is a compile-time constant. The
     * Java compiler copies its value into every class that reads it. If the value changes, every
     * dependent class must be recompiled, or it keeps the old number. Because the high byte is
     * 0x7f, which is below 0x80, every ID is positive. None of them is 0, which Android treats as
     * "no resource".
     */
    public static final int abc_ab_share_pack_mtrl_alpha        = 0x7f070014;
    /**
     * The abc_ entries form one unbroken run from 0x0014 to 0x0062, which is 79 fields. Inside
     * this run only, adding one to an ID gives the next field listed. For example, 0x7f070015 + 1
     * = 0x7f070016, which is abc_btn_borderless_material.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070015;
    public static final int abc_btn_borderless_material         = 0x7f070016;
    public static final int abc_btn_check_material              = 0x7f070017;
    public static final int abc_btn_check_material_anim         = 0x7f070018;
    /**
     * The numeric suffixes do not track the ID distance. abc_btn_check_to_on_mtrl_015 sits at
     * 0x001a, just one above _000 at 0x0019, not fifteen above it. The switch pair _00001 and
     * _00012 below is adjacent in the same way.
     */
    public static final int abc_btn_check_to_on_mtrl_000        = 0x7f070019;
    public static final int abc_btn_check_to_on_mtrl_015        = 0x7f07001a;
    public static final int abc_btn_colored_material            = 0x7f07001b;
    public static final int abc_btn_default_mtrl_shape          = 0x7f07001c;
    public static final int abc_btn_radio_material              = 0x7f07001d;
    public static final int abc_btn_radio_material_anim         = 0x7f07001e;
    public static final int abc_btn_radio_to_on_mtrl_000        = 0x7f07001f;
    public static final int abc_btn_radio_to_on_mtrl_015        = 0x7f070020;
    public static final int abc_btn_switch_to_on_mtrl_00001     = 0x7f070021;
    public static final int abc_btn_switch_to_on_mtrl_00012     = 0x7f070022;
    public static final int abc_cab_background_internal_bg      = 0x7f070023;
    public static final int abc_cab_background_top_material     = 0x7f070024;
    public static final int abc_cab_background_top_mtrl_alpha   = 0x7f070025;
    public static final int abc_control_background_material     = 0x7f070026;
    public static final int abc_dialog_material_background      = 0x7f070027;
    public static final int abc_edit_text_material              = 0x7f070028;
    public static final int abc_ic_ab_back_material             = 0x7f070029;
    public static final int abc_ic_arrow_drop_right_black_24dp  = 0x7f07002a;
    public static final int abc_ic_clear_material               = 0x7f07002b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07002c;
    public static final int abc_ic_go_search_api_material       = 0x7f07002d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha      = 0x7f07002e;
    public static final int abc_ic_menu_cut_mtrl_alpha          = 0x7f07002f;
    public static final int abc_ic_menu_overflow_material       = 0x7f070030;
    public static final int abc_ic_menu_paste_mtrl_am_alpha     = 0x7f070031;
    public static final int abc_ic_menu_selectall_mtrl_alpha    = 0x7f070032;
    public static final int abc_ic_menu_share_mtrl_alpha        = 0x7f070033;
    public static final int abc_ic_search_api_material          = 0x7f070034;
    public static final int abc_ic_voice_search_api_material    = 0x7f070035;
    public static final int abc_item_background_holo_dark       = 0x7f070036;
    public static final int abc_item_background_holo_light      = 0x7f070037;
    public static final int abc_list_divider_material           = 0x7f070038;
    public static final int abc_list_divider_mtrl_alpha         = 0x7f070039;
    public static final int abc_list_focused_holo               = 0x7f07003a;
    public static final int abc_list_longpressed_holo           = 0x7f07003b;
    /**
     * The holo_dark and holo_light pairs in this run always put dark first, one below light,
     * because 'd' sorts before 'l'. For example, pressed_holo_dark is 0x003c and
     * pressed_holo_light is 0x003d. The same holds for item_background,
     * selector_background_transition, selector_disabled and selector.
     */
    public static final int abc_list_pressed_holo_dark          = 0x7f07003c;
    public static final int abc_list_pressed_holo_light         = 0x7f07003d;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f07003e;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f07003f;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070040;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070041;
    public static final int abc_list_selector_holo_dark         = 0x7f070042;
    public static final int abc_list_selector_holo_light        = 0x7f070043;
    public static final int abc_menu_hardkey_panel_mtrl_mult    = 0x7f070044;
    public static final int abc_popup_background_mtrl_mult      = 0x7f070045;
    public static final int abc_ratingbar_indicator_material    = 0x7f070046;
    public static final int abc_ratingbar_material              = 0x7f070047;
    public static final int abc_ratingbar_small_material        = 0x7f070048;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070049;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07004a;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07004b;
    public static final int abc_scrubber_primary_mtrl_alpha     = 0x7f07004c;
    public static final int abc_scrubber_track_mtrl_alpha       = 0x7f07004d;
    public static final int abc_seekbar_thumb_material          = 0x7f07004e;
    public static final int abc_seekbar_tick_mark_material      = 0x7f07004f;
    public static final int abc_seekbar_track_material          = 0x7f070050;
    public static final int abc_spinner_mtrl_am_alpha           = 0x7f070051;
    public static final int abc_spinner_textfield_background_material = 0x7f070052;
    public static final int abc_star_black_48dp                 = 0x7f070053;
    public static final int abc_star_half_black_48dp            = 0x7f070054;
    public static final int abc_switch_thumb_material           = 0x7f070055;
    public static final int abc_switch_track_mtrl_alpha         = 0x7f070056;
    public static final int abc_tab_indicator_material          = 0x7f070057;
    public static final int abc_tab_indicator_mtrl_alpha        = 0x7f070058;
    public static final int abc_text_cursor_material            = 0x7f070059;
    public static final int abc_text_select_handle_left_mtrl    = 0x7f07005a;
    public static final int abc_text_select_handle_middle_mtrl  = 0x7f07005b;
    public static final int abc_text_select_handle_right_mtrl   = 0x7f07005c;
    public static final int abc_textfield_activated_mtrl_alpha  = 0x7f07005d;
    public static final int abc_textfield_default_mtrl_alpha    = 0x7f07005e;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07005f;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070060;
    public static final int abc_textfield_search_material       = 0x7f070061;
    public static final int abc_vector_test                     = 0x7f070062;
    /**
     * The entry index skips from 0x0062 to 0x006f here. The missing indices belong to entries not
     * listed in this class. Inserting a new field into such a gap must not reuse a value already
     * assigned elsewhere under the same 0x7f07 prefix.
     */
    public static final int alert_dialog_full_bg                = 0x7f07006f;
    /**
     * From here the listed IDs thin out. app_icon at 0x0075 is six above alert_dialog_full_bg at
     * 0x006f, so the next field's value cannot be found by counting lines.
     */
    public static final int app_icon                            = 0x7f070075;
    /**
     * avd_hide_password at 0x007f and avd_show_password at 0x0080 are adjacent. The low byte rolls
     * from 0x7f to 0x80 inside the 16-bit entry field with no carry into the type byte, so both
     * values keep the 0x7f07 prefix.
     */
    public static final int avd_hide_password                   = 0x7f07007f;
    public static final int avd_show_password                   = 0x7f070080;
    public static final int bg_33_70_6                          = 0x7f070081;
    public static final int bg_btn_theme                        = 0x7f070087;
    /**
     * bg_join_button at 0x00a7 has a dark_ partner at 0x0136. The two are 0x8f apart, and other
     * pairs differ by other amounts, so the partner's ID must be read from its own field.
     */
    public static final int bg_join_button                      = 0x7f0700a7;
    public static final int bg_white_corner_81                  = 0x7f0700e0;
    /**
     * The four btn_checkbox_ entries run from 0x00e4 to 0x00e7. Entry 0x00e8 is skipped before
     * btn_dialog at 0x00e9, so the checkbox block and the dialog block are not one run.
     */
    public static final int btn_checkbox_checked_mtrl           = 0x7f0700e4;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0700e5;
    public static final int btn_checkbox_unchecked_mtrl         = 0x7f0700e6;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0700e7;
    /**
     * btn_dialog, btn_dialog_normal and btn_dialog_pressed are consecutive at 0x00e9 to 0x00eb.
     * The four btn_radio_ entries continue the run without a gap, from 0x00ec to 0x00ef.
     */
    public static final int btn_dialog                          = 0x7f0700e9;
    public static final int btn_dialog_normal                   = 0x7f0700ea;
    public static final int btn_dialog_pressed                  = 0x7f0700eb;
    public static final int btn_radio_off_mtrl                  = 0x7f0700ec;
    public static final int btn_radio_off_to_on_mtrl_animation  = 0x7f0700ed;
    public static final int btn_radio_on_mtrl                   = 0x7f0700ee;
    public static final int btn_radio_on_to_off_mtrl_animation  = 0x7f0700ef;
    /**
     * close at 0x00f7 is followed by common_full_open_on_phone at 0x0114, a jump of 0x1d entries
     * that are not listed here.
     */
    public static final int close                               = 0x7f0700f7;
    /**
     * The common_google_signin_btn_* entries form a grid. Icon and text each come in dark and
     * light, and each of those has plain, focused, normal and normal_background forms, plus one
     * disabled form per kind. Each group's IDs run consecutively from 0x0115 to 0x0126.
     */
    public static final int common_full_open_on_phone           = 0x7f070114;
    public static final int common_google_signin_btn_icon_dark  = 0x7f070115;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f070116;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f070117;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f070118;
    /**
     * The single icon_disabled entry sits between the dark and light icon sets. icon_dark is
     * 0x0115, and 0x0115 + 4 = 0x0119 is disabled, not a light form. The light set starts at
     * 0x011a, which is five above icon_dark.
     */
    public static final int common_google_signin_btn_icon_disabled = 0x7f070119;
    public static final int common_google_signin_btn_icon_light = 0x7f07011a;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f07011b;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f07011c;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f07011d;
    /**
     * The text_ group starts at 0x011e, nine above icon_dark. Its inner layout repeats the icon
     * group's: dark, dark_focused, dark_normal, dark_normal_background, disabled, then the four
     * light forms.
     */
    public static final int common_google_signin_btn_text_dark  = 0x7f07011e;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f07011f;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f070120;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f070121;
    public static final int common_google_signin_btn_text_disabled = 0x7f070122;
    public static final int common_google_signin_btn_text_light = 0x7f070123;
    public static final int common_google_signin_btn_text_light_focused = 0x7f070124;
    public static final int common_google_signin_btn_text_light_normal = 0x7f070125;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f070126;
    /**
     * Many dark_* names mirror a non-prefixed name elsewhere in the class, such as
     * dark_bg_join_button and bg_join_button, or dark_done_btn and done_btn. The two members of a
     * pair carry different IDs, so picking one is an explicit choice made wherever the ID is read.
     */
    public static final int dark_bg_bluey_grey_4                = 0x7f07012f;
    public static final int dark_bg_channel_edit                = 0x7f070130;
    public static final int dark_bg_chat_item_left              = 0x7f070131;
    public static final int dark_bg_chat_item_right             = 0x7f070132;
    public static final int dark_bg_edit_input                  = 0x7f070133;
    public static final int dark_bg_follow_card                 = 0x7f070134;
    public static final int dark_bg_grey_serchbar_v42           = 0x7f070135;
    public static final int dark_bg_join_button                 = 0x7f070136;
    public static final int dark_bg_pale_grey_10                = 0x7f070137;
    public static final int dark_bg_pale_grey_11                = 0x7f070138;
    public static final int dark_bg_pale_grey_4                 = 0x7f070139;
    public static final int dark_bg_pale_grey_6                 = 0x7f07013a;
    public static final int dark_bg_push_turn_on                = 0x7f07013b;
    public static final int dark_bg_push_turn_on_contact        = 0x7f07013c;
    public static final int dark_bg_stroke_blue_grey_17         = 0x7f07013d;
    public static final int dark_bg_tribe_card                  = 0x7f07013e;
    public static final int dark_bg_view_full                   = 0x7f07013f;
    /**
     * This entry sorts by letter before dark_bg_pale_grey_*, yet its ID 0x0140 comes after
     * dark_bg_view_full at 0x013f. Within this run, ID order does not match alphabetical name
     * order for this field.
     */
    public static final int dark_bg_lannetro_comment_list          = 0x7f070140;
    public static final int dark_btn_bg                         = 0x7f070141;
    public static final int dark_contact_pop                    = 0x7f070142;
    public static final int dark_corner_background              = 0x7f070143;
    /**
     * dark_done_btn at 0x0144 and done_btn at 0x0189 are 0x45 apart. bg_join_button and its
     * partner are 0x8f apart, so no single offset turns a plain ID into its dark_ ID.
     */
    public static final int dark_done_btn                       = 0x7f070144;
    public static final int dark_empty_content                  = 0x7f070145;
    public static final int dark_feed_tribe_background          = 0x7f070146;
    public static final int dark_follow_first                   = 0x7f070147;
    public static final int dark_gradient_rect                  = 0x7f070148;
    public static final int dark_guide_desc                     = 0x7f070149;
    public static final int dark_ic_avatar_default              = 0x7f07014a;
    public static final int dark_ic_back_black_24dp             = 0x7f07014b;
    public static final int dark_ic_clear                       = 0x7f07014c;
    public static final int dark_ic_close_circle_gray           = 0x7f07014d;
    public static final int dark_ic_default                     = 0x7f07014e;
    public static final int dark_ic_download_delete             = 0x7f07014f;
    public static final int dark_ic_download_unsel              = 0x7f070150;
    public static final int dark_ic_follow_default              = 0x7f070151;
    public static final int dark_ic_follow_down                 = 0x7f070152;
    public static final int dark_ic_follow_up                   = 0x7f070153;
    public static final int dark_ic_home                        = 0x7f070154;
    public static final int dark_ic_home_active                 = 0x7f070155;
    public static final int dark_ic_inbox                       = 0x7f070156;
    public static final int dark_ic_inbox_active                = 0x7f070157;
    public static final int dark_ic_user_not_login              = 0x7f070158;
    public static final int dark_icon_tab_explore_select        = 0x7f070159;
    public static final int dark_icon_tab_explore_unselect      = 0x7f07015a;
    public static final int dark_location_pop                   = 0x7f07015b;
    public static final int dark_message                        = 0x7f07015c;
    public static final int dark_net_error                      = 0x7f07015d;
    public static final int dark_news_selected                  = 0x7f07015e;
    public static final int dark_news_unselected                = 0x7f07015f;
    public static final int dark_no_content                     = 0x7f070160;
    public static final int dark_oops                           = 0x7f070161;
    public static final int dark_ph_empty                       = 0x7f070162;
    public static final int dark_post_add                       = 0x7f070163;
    public static final int dark_post_bg_image_list_rect_white_16 = 0x7f070164;
    /**
     * dark_post_bg_rect_pale_grey_10 has no post_bg_rect_pale_grey_10 partner in this class. In
     * the same way, post_bg_rect_pale_grey_6 has no dark_ partner. A name swap between the two
     * families can therefore miss.
     */
    public static final int dark_post_bg_rect_pale_grey_10      = 0x7f070165;
    public static final int dark_post_bg_rect_pale_grey_four_16 = 0x7f070166;
    public static final int dark_post_bg_rect_watermelon_16     = 0x7f070167;
    public static final int dark_post_bg_rect_white_6           = 0x7f070168;
    public static final int dark_post_bg_search_edit            = 0x7f070169;
    public static final int dark_post_selector_post_btn         = 0x7f07016a;
    public static final int dark_post_tribe_icon                = 0x7f07016b;
    /**
     * dark_progress_btn_bg at 0x016c pairs with progress_btn_bg at 0x048f, a distance of 0x323.
     * This differs again from the done_btn and bg_join_button pairs.
     */
    public static final int dark_progress_btn_bg                = 0x7f07016c;
    public static final int dark_register_or_login_hint         = 0x7f07016d;
    public static final int dark_select_team                    = 0x7f07016e;
    public static final int dark_selector_explore_bottom        = 0x7f07016f;
    public static final int dark_selector_home_bottom           = 0x7f070170;
    public static final int dark_selector_message_bottom        = 0x7f070171;
    public static final int dark_selector_news_bottom           = 0x7f070172;
    public static final int dark_selector_vide_bottom           = 0x7f070173;
    /**
     * dark_shape_bg_white_10_radius has no plain shape_bg_white_10_radius here. Only the 4_radius
     * and 8_radius sizes, at 0x0175 and 0x0176, have plain partners, at 0x04ce and 0x04cf.
     */
    public static final int dark_shape_bg_white_10_radius       = 0x7f070174;
    public static final int dark_shape_bg_white_4_radius        = 0x7f070175;
    public static final int dark_shape_bg_white_8_radius        = 0x7f070176;
    public static final int dark_shape_login_rect_23            = 0x7f070177;
    public static final int dark_shape_my_ranking_bg            = 0x7f070178;
    public static final int dark_shape_red_point_with_num       = 0x7f070179;
    public static final int dark_shape_repost_link              = 0x7f07017a;
    public static final int dark_shape_select_country           = 0x7f07017b;
    public static final int dark_tribe_circle                   = 0x7f07017c;
    public static final int dark_tribe_empty_logo               = 0x7f07017d;
    public static final int dark_turn_on_permission             = 0x7f07017e;
    public static final int dark_user_header_bg                 = 0x7f07017f;
    public static final int dark_video_ic_default               = 0x7f070180;
    public static final int dark_video_selected                 = 0x7f070181;
    public static final int dark_video_unselected               = 0x7f070182;
    /**
     * The five design_ entries fill 0x0183 to 0x0187. 0x0188 is skipped, so done_btn lands at
     * 0x0189 rather than right after design_snackbar_background.
     */
    public static final int design_fab_background               = 0x7f070183;
    public static final int design_ic_visibility                = 0x7f070184;
    public static final int design_ic_visibility_off            = 0x7f070185;
    public static final int design_password_eye                 = 0x7f070186;
    public static final int design_snackbar_background          = 0x7f070187;
    public static final int done_btn                            = 0x7f070189;
    /**
     * edit_text_bg at 0x0190 is followed by a gap of 0x60 entries, up to the first flag_ ID at
     * 0x01f0.
     */
    public static final int edit_text_bg                        = 0x7f070190;
    /**
     * The flag_* entries mostly come in pairs: a plain name followed by a "_round" variant whose
     * ID is one higher. Burundi, Chad, Congo, Djibouti, Madagascar, South Africa, Sudan and Togo
     * have no "_round" entry here, so code must not assume the variant always exists.
     */
    public static final int flag_algeria                        = 0x7f0701f0;
    public static final int flag_algeria_round                  = 0x7f0701f1;
    public static final int flag_benin                          = 0x7f0701f2;
    public static final int flag_benin_round                    = 0x7f0701f3;
    public static final int flag_botswana                       = 0x7f0701f4;
    public static final int flag_botswana_round                 = 0x7f0701f5;
    public static final int flag_burkina_faso                   = 0x7f0701f6;
    public static final int flag_burkina_faso_round             = 0x7f0701f7;
    /**
     * flag_burundi has no round form, so 0x01f8 + 1 = 0x01f9 is flag_cameroon. Adding one to get a
     * round variant would return a different country's flag without any error.
     */
    public static final int flag_burundi                        = 0x7f0701f8;
    public static final int flag_cameroon                       = 0x7f0701f9;
    public static final int flag_cameroon_round                 = 0x7f0701fa;
    public static final int flag_centrafricaine                 = 0x7f0701fb;
    public static final int flag_centrafricaine_round           = 0x7f0701fc;
    /**
     * flag_chad at 0x01fd is likewise followed directly by flag_comoros at 0x01fe. flag_congo at
     * 0x0200 is followed by flag_cote_divoire at 0x0201.
     */
    public static final int flag_chad                           = 0x7f0701fd;
    public static final int flag_comoros                        = 0x7f0701fe;
    public static final int flag_comoros_round                  = 0x7f0701ff;
    public static final int flag_congo                          = 0x7f070200;
    public static final int flag_cote_divoire                   = 0x7f070201;
    public static final int flag_cote_divoire_round             = 0x7f070202;
    public static final int flag_djibouti                       = 0x7f070203;
    /**
     * This name sorts before flag_drcongo because '_' (0x5f) is below 'c' (0x63). The ascending
     * IDs follow that byte order rather than a human reading of the names.
     */
    public static final int flag_dr_congo_round                 = 0x7f070204;
    /**
     * There is no flag_drcongo_round; the rounded variant of this pair is spelled
     * flag_dr_congo_round instead. Callers that build names by appending "_round" will not find a
     * match for this one.
     */
    public static final int flag_drcongo                        = 0x7f070205;
    /**
     * Some flags use short codes (eg, gh, ke, ng, ug, za), while others use full names. flag_za
     * and flag_south_africa both exist and are given different IDs.
     */
    public static final int flag_eg                             = 0x7f070206;
    public static final int flag_eg_round                       = 0x7f070207;
    public static final int flag_equatorialguinea               = 0x7f070208;
    public static final int flag_equatorialguinea_round         = 0x7f070209;
    public static final int flag_eritrea                        = 0x7f07020a;
    public static final int flag_eritrea_round                  = 0x7f07020b;
    public static final int flag_ethiopia                       = 0x7f07020c;
    public static final int flag_ethiopia_round                 = 0x7f07020d;
    public static final int flag_gabon                          = 0x7f07020e;
    public static final int flag_gabon_round                    = 0x7f07020f;
    public static final int flag_gambia                         = 0x7f070210;
    public static final int flag_gambia_round                   = 0x7f070211;
    /**
     * flag_gh uses a short code, yet it pairs normally with flag_gh_round one above, at 0x0212 and
     * 0x0213. flag_ke, flag_ng, flag_ug and flag_za follow the same pattern.
     */
    public static final int flag_gh                             = 0x7f070212;
    public static final int flag_gh_round                       = 0x7f070213;
    public static final int flag_guinea                         = 0x7f070214;
    public static final int flag_guinea_round                   = 0x7f070215;
    public static final int flag_ke                             = 0x7f070216;
    public static final int flag_ke_round                       = 0x7f070217;
    public static final int flag_lesotho                        = 0x7f070218;
    public static final int flag_lesotho_round                  = 0x7f070219;
    public static final int flag_liberia                        = 0x7f07021a;
    public static final int flag_liberia_round                  = 0x7f07021b;
    public static final int flag_libya                          = 0x7f07021c;
    public static final int flag_libya_round                    = 0x7f07021d;
    /**
     * flag_madagascar at 0x021e is another lone entry. The next ID, 0x021f, is flag_malawi.
     */
    public static final int flag_madagascar                     = 0x7f07021e;
    public static final int flag_malawi                         = 0x7f07021f;
    public static final int flag_malawi_round                   = 0x7f070220;
    public static final int flag_mali                           = 0x7f070221;
    public static final int flag_mali_round                     = 0x7f070222;
    public static final int flag_mauritania                     = 0x7f070223;
    public static final int flag_mauritania_round               = 0x7f070224;
    public static final int flag_mauritius                      = 0x7f070225;
    public static final int flag_mauritius_round                = 0x7f070226;
    public static final int flag_morocco                        = 0x7f070227;
    public static final int flag_morocco_round                  = 0x7f070228;
    public static final int flag_namibia                        = 0x7f070229;
    public static final int flag_namibia_round                  = 0x7f07022a;
    public static final int flag_ng                             = 0x7f07022b;
    public static final int flag_ng_round                       = 0x7f07022c;
    public static final int flag_niger                          = 0x7f07022d;
    public static final int flag_niger_round                    = 0x7f07022e;
    public static final int flag_rwanda                         = 0x7f07022f;
    public static final int flag_rwanda_round                   = 0x7f070230;
    public static final int flag_senegal                        = 0x7f070231;
    public static final int flag_senegal_round                  = 0x7f070232;
    public static final int flag_seychelles                     = 0x7f070233;
    public static final int flag_seychelles_round               = 0x7f070234;
    public static final int flag_sierraleone                    = 0x7f070235;
    public static final int flag_sierraleone_round              = 0x7f070236;
    public static final int flag_somalia                        = 0x7f070237;
    public static final int flag_somalia_round                  = 0x7f070238;
    /**
     * flag_south_africa at 0x0239 has no round form and is followed by flag_southsudan at 0x023a.
     * The rounded flag that does exist is flag_za_round at 0x024b, under the short-code name.
     */
    public static final int flag_south_africa                   = 0x7f070239;
    public static final int flag_southsudan                     = 0x7f07023a;
    public static final int flag_southsudan_round               = 0x7f07023b;
    /**
     * Code that builds this resource name as a string must use the spelling flag_suadi_arabia
     * exactly as it stands, or the name will not match this field.
     */
    public static final int flag_suadi_arabia                   = 0x7f07023c;
    public static final int flag_suadi_arabia_round             = 0x7f07023d;
    public static final int flag_sudan                          = 0x7f07023e;
    /**
     * flag_sudan at 0x023e is lone, so 0x023f is flag_swaziland. flag_togo at 0x0243 is lone in
     * the same way, so 0x0244 is flag_tunisia.
     */
    public static final int flag_swaziland                      = 0x7f07023f;
    public static final int flag_swaziland_round                = 0x7f070240;
    public static final int flag_tanzania                       = 0x7f070241;
    public static final int flag_tanzania_round                 = 0x7f070242;
    public static final int flag_togo                           = 0x7f070243;
    public static final int flag_tunisia                        = 0x7f070244;
    public static final int flag_tunisia_round                  = 0x7f070245;
    /**
     * flag_uea is used as it stands and pairs normally, at 0x0246 and 0x0247.
     */
    public static final int flag_uea                            = 0x7f070246;
    public static final int flag_uea_round                      = 0x7f070247;
    public static final int flag_ug                             = 0x7f070248;
    public static final int flag_ug_round                       = 0x7f070249;
    public static final int flag_za                             = 0x7f07024a;
    public static final int flag_za_round                       = 0x7f07024b;
    public static final int flag_zambia                         = 0x7f07024c;
    public static final int flag_zambia_round                   = 0x7f07024d;
    /**
     * flag_zimbabwe_round at 0x024f closes the flag run. googleg_disabled_color_18 follows at
     * 0x0260, after a gap of 0x10 entries.
     */
    public static final int flag_zimbabwe                       = 0x7f07024e;
    public static final int flag_zimbabwe_round                 = 0x7f07024f;
    /**
     * The two googleg_ entries and gradient_border_soulu1 are consecutive, from 0x0260 to 0x0262.
     * After them the ic_ region begins at 0x027a with wide, uneven gaps.
     */
    public static final int googleg_disabled_color_18           = 0x7f070260;
    public static final int googleg_standard_color_18           = 0x7f070261;
    public static final int gradient_border_soulu1              = 0x7f070262;
    public static final int ic_arrow_drop_down_white_24dp       = 0x7f07027a;
    public static final int ic_arrow_right_white_14dp_24dp      = 0x7f07027e;
    public static final int ic_back_svg                         = 0x7f070283;
    /**
     * Each ic_call_ entry is followed by its _low form, one above. answer is 0x028b/0x028c,
     * answer_video is 0x028d/0x028e and decline is 0x028f/0x0290.
     */
    public static final int ic_call_answer                      = 0x7f07028b;
    public static final int ic_call_answer_low                  = 0x7f07028c;
    public static final int ic_call_answer_video                = 0x7f07028d;
    public static final int ic_call_answer_video_low            = 0x7f07028e;
    public static final int ic_call_decline                     = 0x7f07028f;
    public static final int ic_call_decline_low                 = 0x7f070290;
    /**
     * The field declared next, ic_check_white_18dp, shows no value on its own line. Its 0x7f070293
     * is set in the static initializer, so 0x0292 is the entry this class leaves out after 0x0291.
     */
    public static final int ic_cancel_black_24dp                = 0x7f070291;
    /**
     * This is a blank final with no initializer. Java requires it to be assigned exactly once, and
     * that happens in the static block below. Because it is not a compile-time constant, it cannot
     * be used as a case label in a switch. Readers also get the value at run time instead of
     * having it inlined. Removing its assignment from the static block is a compile error.
     */
    public static final int ic_check_white_18dp;
    /**
     * Its neighbour ic_check_white_18dp receives 0x7f070293 in the static block. That keeps the
     * sequence 0x0291, 0x0293, 0x0294 ascending even though the field itself is declared without a
     * value.
     */
    public static final int ic_check_white_24dp                 = 0x7f070294;
    /**
     * ic_clock_black_24dp at 0x0297 is three above ic_check_white_24dp at 0x0294. Each ic_ field
     * here must be read by name, since the gaps vary from one entry to the next.
     */
    public static final int ic_clock_black_24dp                 = 0x7f070297;
    public static final int ic_close_black_24dp                 = 0x7f070299;
    public static final int ic_empty_dracula                    = 0x7f0702b8;
    public static final int ic_empty_zhihu                      = 0x7f0702b9;
    public static final int ic_fill_4_copy_12                   = 0x7f0702ce;
    public static final int ic_follow_tip                       = 0x7f0702d7;
    public static final int ic_gif                              = 0x7f0702de;
    public static final int ic_keyboard_black_24dp              = 0x7f070306;
    public static final int ic_launcher_background              = 0x7f070307;
    /**
     * The four ic_mtrl_ entries are consecutive, from 0x0312 to 0x0315.
     */
    public static final int ic_mtrl_checked_circle              = 0x7f070312;
    public static final int ic_mtrl_chip_checked_black          = 0x7f070313;
    public static final int ic_mtrl_chip_checked_circle         = 0x7f070314;
    public static final int ic_mtrl_chip_close_circle           = 0x7f070315;
    public static final int ic_photo_all_per                    = 0x7f070329;
    /**
     * Up to this field, every ID is a literal, so it can serve as a switch case label. The two
     * ic_preview_radio_ fields declared next cannot, because their values come from the static
     * initializer.
     */
    public static final int ic_play_circle_outline_white_48dp   = 0x7f07032b;
    /**
     * This is another blank final, assigned once in the static block. The same rules apply: it is
     * not usable as a switch case label, it is not inlined into callers, and it must keep exactly
     * one assignment.
     */
    public static final int ic_preview_radio_off;
    /**
     * This is also assigned in the static block. Its value, 0x7f070330, follows
     * ic_preview_radio_off's 0x7f07032f, so the two radio states stay adjacent and in name order.
     */
    public static final int ic_preview_radio_on;
    /**
     * Between ic_preview_radio_on (0x0330) and this field (0x0354) the index jumps by 0x24. A new
     * field placed here must not collide with an ID assigned elsewhere.
     */
    public static final int ic_video                            = 0x7f070354;
    /**
     * The material_ entries from 0x03b0 to 0x03b9 and the two matisse_ entries at 0x03ba and
     * 0x03bb form one unbroken run across the change of prefix.
     */
    public static final int material_cursor_drawable            = 0x7f0703b0;
    public static final int material_ic_calendar_black_24dp     = 0x7f0703b1;
    public static final int material_ic_clear_black_24dp        = 0x7f0703b2;
    public static final int material_ic_edit_black_24dp         = 0x7f0703b3;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0703b4;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0703b5;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0703b6;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0703b7;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0703b8;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0703b9;
    public static final int matisse_camera                      = 0x7f0703ba;
    public static final int matisse_close_black_24dp            = 0x7f0703bb;
    /**
     * The mtrl_ entries run from 0x03c3 to 0x03cc. 0x03cd is skipped, and navigation_empty_icon
     * follows at 0x03ce.
     */
    public static final int mtrl_dialog_background              = 0x7f0703c3;
    public static final int mtrl_dropdown_arrow                 = 0x7f0703c4;
    public static final int mtrl_ic_arrow_drop_down             = 0x7f0703c5;
    public static final int mtrl_ic_arrow_drop_up               = 0x7f0703c6;
    public static final int mtrl_ic_cancel                      = 0x7f0703c7;
    public static final int mtrl_ic_error                       = 0x7f0703c8;
    public static final int mtrl_navigation_bar_item_background = 0x7f0703c9;
    public static final int mtrl_popupmenu_background           = 0x7f0703ca;
    /**
     * This dark variant is marked by a _dark suffix and sits one above its partner, at 0x03cb
     * against 0x03ca. The dark_ prefixed entries sit in their own separate run instead, so a
     * search by prefix will not find this one.
     */
    public static final int mtrl_popupmenu_background_dark      = 0x7f0703cb;
    public static final int mtrl_tabs_default_indicator         = 0x7f0703cc;
    public static final int navigation_empty_icon               = 0x7f0703ce;
    /**
     * The notification_ entries are consecutive from 0x042a to 0x0432. They resume at 0x0437 after
     * four missing entries, and notify_panel_notification_icon_bg continues the second run at
     * 0x043a.
     */
    public static final int notification_action_background      = 0x7f07042a;
    public static final int notification_bg                     = 0x7f07042b;
    public static final int notification_bg_low                 = 0x7f07042c;
    public static final int notification_bg_low_normal         = 0x7f07042d;
    public static final int notification_bg_low_pressed         = 0x7f07042e;
    public static final int notification_bg_normal              = 0x7f07042f;
    public static final int notification_bg_normal_pressed      = 0x7f070430;
    public static final int notification_icon_background        = 0x7f070431;
    public static final int notification_oversize_large_icon_bg = 0x7f070432;
    public static final int notification_template_icon_bg       = 0x7f070437;
    public static final int notification_template_icon_low_bg   = 0x7f070438;
    public static final int notification_tile_bg                = 0x7f070439;
    public static final int notify_panel_notification_icon_bg   = 0x7f07043a;
    /**
     * The places_ entries are consecutive, from 0x044d to 0x044f. The _dark and _light forms are
     * adjacent, with dark first.
     */
    public static final int places_autocomplete_toolbar_shadow  = 0x7f07044d;
    public static final int places_powered_by_google_dark       = 0x7f07044e;
    public static final int places_powered_by_google_light      = 0x7f07044f;
    /**
     * The post_bg_rect_ entries run from 0x0469 to 0x046c. For the three that have dark_ partners,
     * the distance happens to be 0x0304 each time. For example, 0x046a − 0x0166 = 0x0304. This
     * holds only for these three and does not carry over to other pairs.
     */
    public static final int post_bg_rect_pale_grey_6            = 0x7f070469;
    public static final int post_bg_rect_pale_grey_four_16      = 0x7f07046a;
    public static final int post_bg_rect_watermelon_16          = 0x7f07046b;
    public static final int post_bg_rect_white_6                = 0x7f07046c;
    public static final int post_link_small                     = 0x7f070480;
    public static final int post_vote_ic                        = 0x7f07048e;
    /**
     * progress_btn_bg at 0x048f pairs with dark_progress_btn_bg at 0x016c. progress_horizontal_new
     * follows at 0x0495, after five missing entries.
     */
    public static final int progress_btn_bg                     = 0x7f07048f;
    public static final int progress_horizontal_new             = 0x7f070495;
    /**
     * The four quantum_ entries are consecutive, from 0x049b to 0x049e.
     */
    public static final int quantum_ic_arrow_back_grey600_24    = 0x7f07049b;
    public static final int quantum_ic_clear_grey600_24         = 0x7f07049c;
    public static final int quantum_ic_cloud_off_vd_theme_24    = 0x7f07049d;
    public static final int quantum_ic_search_grey600_24        = 0x7f07049e;
    /**
     * shape_bg_white_4_radius and shape_bg_white_8_radius are adjacent, at 0x04ce and 0x04cf. They
     * are 0x0359 above their dark_ partners at 0x0175 and 0x0176.
     */
    public static final int shape_bg_white_4_radius             = 0x7f0704ce;
    public static final int shape_bg_white_8_radius             = 0x7f0704cf;
    public static final int shape_cursor                        = 0x7f0704da;
    /**
     * This name has "dark" in the middle, not as a prefix, and its ID 0x04dd lies outside the
     * dark_ run. Selecting by a dark_ prefix does not include it, and it is not the plain partner
     * of dark_shape_login_rect_23.
     */
    public static final int shape_dark_rect_23                  = 0x7f0704dd;
    public static final int shape_nick_dialog__bg               = 0x7f0704f5;
    public static final int shape_toast_bg                      = 0x7f070506;
    /**
     * The six skin_btn_ entries are consecutive, from 0x051e to 0x0523.
     */
    public static final int skin_btn_check                      = 0x7f07051e;
    public static final int skin_btn_check_box                  = 0x7f07051f;
    public static final int skin_btn_check_box_outline_blank    = 0x7f070520;
    public static final int skin_btn_radio                      = 0x7f070521;
    public static final int skin_btn_radio_checked              = 0x7f070522;
    public static final int skin_btn_radio_unchecked            = 0x7f070523;
    public static final int svg_arrow_right_bluey_grey_16dp     = 0x7f070537;
    public static final int svg_close_black_24dp                = 0x7f07053f;
    public static final int test_custom_background              = 0x7f07056e;
    public static final int test_ic_post                        = 0x7f07056f;
    /**
     * tooltip_frame_dark and tooltip_frame_light, at 0x0578 and 0x0579, sit directly before the
     * tpush_ run at 0x057a. Together they make one unbroken run of ten entries.
     */
    public static final int tooltip_frame_dark                  = 0x7f070578;
    public static final int tooltip_frame_light                 = 0x7f070579;
    /**
     * The tpush_* entries run consecutively from 0x057a to 0x0581 and are the highest IDs in the
     * class. A new field appended after them should keep the values ascending and unique.
     */
    public static final int tpush_notification_action_btn_bg    = 0x7f07057a;
    public static final int tpush_notification_action_btn_disable = 0x7f07057b;
    public static final int tpush_notification_action_btn_normal = 0x7f07057c;
    public static final int tpush_notification_action_btn_press = 0x7f07057d;
    public static final int tpush_notification_action_btn_text_color = 0x7f07057e;
    public static final int tpush_notification_btn_bg           = 0x7f07057f;
    public static final int tpush_notification_point_red        = 0x7f070580;
    /**
     * 0x7f070581 is the largest value in the class. The entry index 0x0581 (1409) is far below
     * 0xffff, so appended IDs stay within the 16-bit entry field without touching the type byte.
     */
    public static final int tpush_notify_icon                   = 0x7f070581;

    // Assigned here rather than inline, so these are not compile-time constants
    static {
        // The value must stay unique across the class. If two fields shared one ID, both names
        // would resolve to the same drawable. This value sits between ic_cancel_black_24dp
        // (0x0291) and ic_check_white_24dp (0x0294).
        ic_check_white_18dp = 0x7f070293;
        // These two assignments run once, when the class is initialised, which happens before any
        // code can read the fields. The 0x032f and 0x0330 values fall between
        // ic_play_circle_outline_white_48dp (0x032b) and ic_video (0x0354).
        ic_preview_radio_off = 0x7f07032f;
        // This is the last of the three blank finals. Every final field without an inline
        // initializer must appear exactly once in this block. Adding such a field elsewhere
        // without assigning it here will not compile.
        ic_preview_radio_on = 0x7f070330;
    }
}

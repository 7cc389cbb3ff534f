/*
 * Gives fixed int values to names through public static final fields on one final class, which has
 * no methods and no instance state. Most fields get a literal in their declaration, so the
 * compiler treats them as constant variables and writes the bare number into any class that reads
 * them. The last 21 fields are blank finals that take their values in the static initializer, so
 * reads of those go through the field at runtime. Literal values rise strictly in declaration
 * order from 2131820544 to 2131822016 and skip many integers. The static-block values fill some of
 * those skipped integers, so no two fields share a number.
 */
package app.resources;

/**
 * Being final, the class cannot be subclassed. Every member is static, so callers refer to a value
 * by name, as in StringResources.cancel, and need no instance. Nothing here changes after class
 * initialization, so the fields are read-only shared state. Because each literal field is compiled
 * into its callers as a number, changing a value here leaves any caller that is not recompiled
 * still using the old number.
 */
public final class StringResources {

  /**
   * Holds the smallest value in the table, 2131820544. The next field jumps to 2131820550, so
   * 2131820545 through 2131820549 belong to no field here and a lookup by any of them finds no
   * name in this class.
   */
  public static final int CronetProviderClassName = 2131820544;

  public static final int VS = 2131820550;

  public static final int a = 2131820551;

  public static final int a_better_newsfeed_and_communication_with_others = 2131820552;

  /**
   * The fields from here through abc_toolbar_collapse_description form one unbroken run of 27
   * values, 2131820553 through 2131820579. A new field placed inside this run would need a value
   * from outside it to keep every number unique.
   */
  public static final int abc_action_bar_home_description = 2131820553;

  public static final int abc_action_bar_up_description = 2131820554;

  public static final int abc_action_menu_overflow_description = 2131820555;

  public static final int abc_action_mode_done = 2131820556;

  public static final int abc_activity_chooser_view_see_all = 2131820557;

  public static final int abc_activitychooserview_choose_application = 2131820558;

  public static final int abc_capital_off = 2131820559;

  public static final int abc_capital_on = 2131820560;

  public static final int abc_menu_alt_shortcut_label = 2131820561;

  public static final int abc_menu_ctrl_shortcut_label = 2131820562;

  public static final int abc_menu_delete_shortcut_label = 2131820563;

  public static final int abc_menu_enter_shortcut_label = 2131820564;

  public static final int abc_menu_function_shortcut_label = 2131820565;

  public static final int abc_menu_meta_shortcut_label = 2131820566;

  public static final int abc_menu_shift_shortcut_label = 2131820567;

  public static final int abc_menu_space_shortcut_label = 2131820568;

  public static final int abc_menu_sym_shortcut_label = 2131820569;

  public static final int abc_prepend_shortcut_label = 2131820570;

  public static final int abc_search_hint = 2131820571;

  public static final int abc_searchview_description_clear = 2131820572;

  public static final int abc_searchview_description_query = 2131820573;

  public static final int abc_searchview_description_search = 2131820574;

  public static final int abc_searchview_description_submit = 2131820575;

  public static final int abc_searchview_description_voice = 2131820576;

  public static final int abc_shareactionprovider_share_with = 2131820577;

  public static final int abc_shareactionprovider_share_with_application = 2131820578;

  public static final int abc_toolbar_collapse_description = 2131820579;

  /**
   * Takes 2131820581, one past the end of the run above, so 2131820580 is skipped and held by no
   * field in this class.
   */
  public static final int about_copyright = 2131820581;

  public static final int about_us = 2131820582;

  public static final int absence = 2131820583;

  public static final int account_auth_provider = 2131820584;

  public static final int account_auth_type = 2131820585;

  public static final int account_frozen = 2131820586;

  public static final int account_type = 2131820587;

  /**
   * Jumps from 2131820587 to 2131820591, leaving 2131820588 through 2131820590 unused here. Such
   * gaps mean a caller cannot walk the table by adding one to a value and expect to land on the
   * next field.
   */
  public static final int ad_or_spam = 2131820591;

  public static final int add = 2131820593;

  public static final int add_email_address = 2131820596;

  public static final int add_public_comment = 2131820597;

  public static final int add_public_reply = 2131820598;

  public static final int again = 2131820600;

  /**
   * Holds 2131820601 and the next literal field, algeria, holds 2131820604. Of the two integers
   * between them, 2131820603 goes to album_name_all in the static initializer and 2131820602 goes
   * to no field. This shows how the blank finals slot into the gaps of the literal list without
   * colliding.
   */
  public static final int age = 2131820601;

  public static final int algeria = 2131820604;

  public static final int all_comments = 2131820605;

  public static final int all_comments_s = 2131820606;

  public static final int all_replies = 2131820607;

  public static final int allow = 2131820608;

  public static final int allow_to_write_to_storage = 2131820610;

  public static final int already_completed = 2131820611;

  public static final int already_h = 2131820612;

  public static final int already_have_an_account = 2131820613;

  public static final int already_registered = 2131820614;

  /**
   * Declaration order follows value, not spelling. app_name, at 2131820615, comes before and, at
   * 2131820617, because its number is lower, and 2131820616 is left out between them. Keeping new
   * fields in numeric order keeps the strictly rising sequence that the rest of the class follows.
   */
  public static final int app_name = 2131820615;

  public static final int and = 2131820617;

  public static final int androidx_startup = 2131820618;

  public static final int appbar_scrolling_view_behavior = 2131820619;

  public static final int article_wrong = 2131820622;

  public static final int articles_about_kb_data = 2131820623;

  public static final int articles_per_channel = 2131820624;

  public static final int assist = 2131820626;

  public static final int auth_toke_type = 2131820627;

  public static final int autoplay_under_non_wifi_network = 2131820629;

  public static final int avatar_failed = 2131820630;

  public static final int avatar_gallery = 2131820631;

  public static final int avatar_saved = 2131820632;

  public static final int benin = 2131820637;

  public static final int botswana_english = 2131820644;

  public static final int bottom_sheet_behavior = 2131820645;

  public static final int bottomsheet_action_expand_halfway = 2131820646;

  public static final int boutique = 2131820647;

  public static final int browse_categories = 2131820648;

  /**
   * The subscribe pair takes consecutive values 2131820649 and 2131820650, so the two names never
   * compare equal even though they differ only by a suffix.
   */
  public static final int btn_subscribe = 2131820649;

  public static final int btn_subscribed = 2131820650;

  public static final int build_channel = 2131820651;

  public static final int burkina_faso = 2131820652;

  public static final int burundi = 2131820653;

  /**
   * Holds 2131820656. The neighbouring integers are filled by blank finals: button_apply at
   * 2131820654, button_apply_default at 2131820655 and button_ok at 2131820657. The button_ names
   * are therefore split between compile-time constants and runtime-read fields even though their
   * numbers interleave.
   */
  public static final int button_back = 2131820656;

  public static final int button_original = 2131820658;

  public static final int button_preview = 2131820659;

  public static final int buzz = 2131820660;

  public static final int cache_cleared = 2131820661;

  /**
   * The call, call_1 and call_2 names take 2131820662, 2131820663 and 2131820664. Each is its own
   * value, so code that needs all three must name each one and cannot derive the later ones from
   * the first.
   */
  public static final int call = 2131820662;

  public static final int call_1 = 2131820663;

  public static final int call_2 = 2131820664;

  /**
   * These seven fields, 2131820665 through 2131820671, form an unbroken run, like the call group
   * just before them. Together the two groups cover 2131820662 through 2131820671 with no holes.
   */
  public static final int call_notification_answer_action = 2131820665;

  public static final int call_notification_answer_video_action = 2131820666;

  public static final int call_notification_decline_action = 2131820667;

  public static final int call_notification_hang_up_action = 2131820668;

  public static final int call_notification_incoming_text = 2131820669;

  public static final int call_notification_ongoing_text = 2131820670;

  public static final int call_notification_screening_text = 2131820671;

  public static final int cameroun = 2131820672;

  public static final int can_not_vote = 2131820674;

  public static final int can_read_stories_saved_offline = 2131820675;

  public static final int cancel = 2131820676;

  public static final int cancelled = 2131820678;

  public static final int centrafricaine = 2131820680;

  public static final int change = 2131820681;

  public static final int change_avatar = 2131820682;

  public static final int change_back_to_previous_language = 2131820683;

  public static final int change_email = 2131820684;

  public static final int change_nick_name_tips = 2131820685;

  public static final int change_number = 2131820686;

  public static final int change_passwd = 2131820687;

  public static final int change_password = 2131820688;

  public static final int changing_region = 2131820690;

  public static final int channels = 2131820691;

  /**
   * The three character_counter_ fields take consecutive values 2131820692 to 2131820694. The next
   * field, check_connection_try, jumps to 2131820697, so 2131820695 and 2131820696 are unused
   * here.
   */
  public static final int character_counter_content_description = 2131820692;

  public static final int character_counter_overflowed_content_description = 2131820693;

  public static final int character_counter_pattern = 2131820694;

  public static final int check_connection_try = 2131820697;

  public static final int check_update = 2131820698;

  public static final int checking_update = 2131820699;

  public static final int chip_text = 2131820700;

  public static final int choose_channels_to_download = 2131820701;

  public static final int clear = 2131820703;

  public static final int clear_all_cache = 2131820705;

  public static final int clear_cache = 2131820706;

  public static final int clear_offline_tip = 2131820707;

  public static final int clear_text_end_icon_content_description = 2131820708;

  public static final int click_to_refresh = 2131820710;

  public static final int clickbait = 2131820712;

  public static final int close = 2131820713;

  public static final int cnt_delete = 2131820714;

  public static final int cnt_delete_successfully = 2131820715;

  /**
   * The code_ fields run without a break from 2131820716 to 2131820720. code_wrong, code_wrong2
   * and code_wrong3 are separate numbers, so a check against one does not match the others.
   */
  public static final int code_expired = 2131820716;

  public static final int code_sent = 2131820717;

  public static final int code_wrong = 2131820718;

  public static final int code_wrong2 = 2131820719;

  public static final int code_wrong3 = 2131820720;

  /**
   * Jumps from 2131820720 to 2131820746, so the 25 integers from 2131820721 to 2131820745 belong
   * to no field in this class.
   */
  public static final int comeon = 2131820746;

  public static final int comment = 2131820747;

  public static final int comment_p = 2131820750;

  /**
   * These fifteen fields take the unbroken run 2131820752 through 2131820766, and the three fields
   * after them carry it on to 2131820769 with no holes.
   */
  public static final int common_google_play_services_enable_button = 2131820752;

  public static final int common_google_play_services_enable_text = 2131820753;

  public static final int common_google_play_services_enable_title = 2131820754;

  public static final int common_google_play_services_install_button = 2131820755;

  public static final int common_google_play_services_install_text = 2131820756;

  public static final int common_google_play_services_install_title = 2131820757;

  public static final int common_google_play_services_notification_channel_name = 2131820758;

  public static final int common_google_play_services_notification_ticker = 2131820759;

  public static final int common_google_play_services_unknown_issue = 2131820760;

  public static final int common_google_play_services_unsupported_text = 2131820761;

  public static final int common_google_play_services_update_button = 2131820762;

  public static final int common_google_play_services_update_text = 2131820763;

  public static final int common_google_play_services_update_title = 2131820764;

  public static final int common_google_play_services_updating_text = 2131820765;

  public static final int common_google_play_services_wear_update_text = 2131820766;

  public static final int common_open_on_phone = 2131820767;

  public static final int common_signin_button_text = 2131820768;

  public static final int common_signin_button_text_long = 2131820769;

  public static final int comoros = 2131820770;

  public static final int confirm = 2131820771;

  public static final int congo = 2131820772;

  public static final int congratulations = 2131820773;

  public static final int content_provider_authority = 2131820777;

  public static final int copied = 2131820779;

  public static final int copy_link = 2131820781;

  public static final int copy_toast_msg = 2131820782;

  public static final int copyright_declaration = 2131820783;

  public static final int copyright_issues = 2131820784;

  public static final int copyright_issues_email_content = 2131820785;

  public static final int copyright_issues_select_email_app = 2131820786;

  public static final int cote_divoire = 2131820787;

  public static final int count_podcasts = 2131820788;

  public static final int countdown = 2131820789;

  public static final int country_language = 2131820790;

  public static final int crash_clean_content = 2131820791;

  public static final int crash_clean_title = 2131820792;

  public static final int create_an_account_with_your_email = 2131820793;

  public static final int create_an_account_with_your_mobile_number = 2131820794;

  public static final int create_new = 2131820795;

  public static final int current_location = 2131820798;

  public static final int customize = 2131820800;

  public static final int customize_failed = 2131820801;

  public static final int customize_interests = 2131820802;

  public static final int customize_setting_tips = 2131820803;

  public static final int customize_successfully = 2131820804;

  /**
   * The d_account_ names take the thirteen consecutive values 2131820805 through 2131820817. Their
   * numbered suffixes do not map onto the values by simple offset: d_account_text_1 is 2131820807
   * while d_account_title_1 is 2131820815, so each must be referenced by name.
   */
  public static final int d_account_cancel = 2131820805;

  public static final int d_account_confirm = 2131820806;

  public static final int d_account_text_1 = 2131820807;

  public static final int d_account_text_2 = 2131820808;

  public static final int d_account_text_3 = 2131820809;

  public static final int d_account_text_4 = 2131820810;

  public static final int d_account_text_5 = 2131820811;

  public static final int d_account_text_6 = 2131820812;

  public static final int d_account_text_7 = 2131820813;

  public static final int d_account_title = 2131820814;

  public static final int d_account_title_1 = 2131820815;

  public static final int d_account_title_2 = 2131820816;

  public static final int d_account_title_3 = 2131820817;

  public static final int d_ago_suffix = 2131820818;

  public static final int d_suffix = 2131820819;

  /**
   * Skips from 2131820819 to 2131820822, so 2131820820 and 2131820821 go to no field. The rising
   * order is kept across the gap.
   */
  public static final int data_not_available_now = 2131820822;

  public static final int date = 2131820823;

  public static final int date_birth = 2131820824;

  public static final int date_birth_tip = 2131820825;

  public static final int default_over_limit_desc = 2131820826;

  public static final int delete = 2131820828;

  public static final int delete_cnt = 2131820831;

  public static final int deny = 2131820835;

  public static final int deposit_no_connectivity = 2131820837;

  /**
   * dial and dial_1 to dial_3 take the four consecutive values 2131820839 to 2131820842, followed
   * directly by dial_exit at 2131820843 and dialed at 2131820844.
   */
  public static final int dial = 2131820839;

  public static final int dial_1 = 2131820840;

  public static final int dial_2 = 2131820841;

  public static final int dial_3 = 2131820842;

  public static final int dial_exit = 2131820843;

  public static final int dialed = 2131820844;

  /**
   * Jumps from dialed at 2131820844 to 2131820855, leaving the ten integers 2131820845 through
   * 2131820854 unused in this class.
   */
  public static final int disk_space_not_enough = 2131820855;

  public static final int djibouti = 2131820856;

  public static final int do_not_ask_again = 2131820857;

  public static final int done = 2131820858;

  public static final int double_tap_like = 2131820859;

  public static final int doubtful = 2131820860;

  public static final int dowload_error = 2131820861;

  public static final int downloa_new_articles = 2131820862;

  public static final int download = 2131820863;

  public static final int download_cancel = 2131820864;

  public static final int download_completed = 2131820865;

  public static final int download_failed = 2131820867;

  public static final int download_percent = 2131820870;

  public static final int download_startimes_app_for_related_videos = 2131820871;

  public static final int downloading = 2131820872;

  public static final int downloading_articles_prefix = 2131820873;

  public static final int dr_congo = 2131820875;

  public static final int dr_congo_swahili = 2131820876;

  public static final int drag_up_to_switch = 2131820877;

  public static final int edit = 2131820878;

  public static final int edit_hint = 2131820879;

  public static final int edit_profile = 2131820880;

  public static final int egypt_arabic = 2131820881;

  public static final int email = 2131820882;

  public static final int email_address = 2131820883;

  public static final int email_already_registered = 2131820884;

  public static final int email_error = 2131820885;

  public static final int email_not_registered = 2131820886;

  public static final int emptu_schedule = 2131820887;

  public static final int empty = 2131820888;

  public static final int empty_comment = 2131820890;

  public static final int empty_matches = 2131820891;

  public static final int empty_results = 2131820892;

  public static final int empty_subscribed = 2131820893;

  public static final int empty_text = 2131820894;

  public static final int end = 2131820895;

  public static final int enter_it_blow_to_verify_email = 2131820896;

  public static final int enter_it_blow_to_verify_number = 2131820897;

  public static final int equatorialguinea = 2131820900;

  public static final int eritrea_english = 2131820901;

  public static final int error = 2131820902;

  /**
   * Holds 2131820904. The error_ names are split across both kinds of field. The literals error,
   * error_fail_to_get_version and error_icon_content_description take 2131820902, 2131820904 and
   * 2131820906. The blank finals error_file_type and error_no_video_activity through
   * error_type_conflict take 2131820905 and 2131820907 through 2131820911, filling the holes up to
   * ethiopia at 2131820912.
   */
  public static final int error_fail_to_get_version = 2131820904;

  public static final int error_icon_content_description = 2131820906;

  public static final int ethiopia = 2131820912;

  public static final int ethiopia_amharic = 2131820913;

  public static final int ethiopia_english = 2131820914;

  /**
   * Holds 2131820915. The next field, expect_new_activity, is 2131820974, so the 58 integers from
   * 2131820916 to 2131820973 are skipped.
   */
  public static final int exit = 2131820915;

  public static final int expect_new_activity = 2131820974;

  public static final int explore = 2131820975;

  public static final int exposed_dropdown_menu_content_description = 2131820977;

  public static final int fab_transformation_scrim_behavior = 2131820978;

  public static final int fab_transformation_sheet_behavior = 2131820979;

  public static final int facebook_app_id = 2131820980;

  public static final int facebook_error = 2131820981;

  public static final int facebook_login = 2131820982;

  /**
   * facebook_picture_10, _20 and _30 take 2131820983 to 2131820985 as literals.
   * facebook_picture_40 through _70 carry on at 2131820986 to 2131820989, but as blank finals set
   * in the static initializer. Code that uses the whole series therefore mixes numbers inlined at
   * compile time with fields read at runtime.
   */
  public static final int facebook_picture_10 = 2131820983;

  public static final int facebook_picture_20 = 2131820984;

  public static final int facebook_picture_30 = 2131820985;

  public static final int failed = 2131820990;

  public static final int failed_delete = 2131820991;

  public static final int failed_download = 2131820992;

  public static final int failed_load_data = 2131820993;

  public static final int failed_load_gallery = 2131820994;

  public static final int failed_send = 2131820995;

  public static final int fake_news = 2131820996;

  public static final int fallback_menu_item_copy_link = 2131820997;

  public static final int fallback_menu_item_open_in_browser = 2131820998;

  public static final int fallback_menu_item_share_link = 2131820999;

  public static final int fast_read_mode_description = 2131821001;

  public static final int fb_login_protocol_scheme = 2131821002;

  public static final int fcm_fallback_notification_channel_label = 2131821003;

  /**
   * Holds 2131821006. The next field, female, is 2131821025, so 2131821007 through 2131821024,
   * eighteen integers, belong to no field here.
   */
  public static final int feedback = 2131821006;

  public static final int female = 2131821025;

  public static final int find_account = 2131821028;

  public static final int find_account2 = 2131821029;

  public static final int first_name = 2131821031;

  public static final int fixture = 2131821032;

  public static final int follow = 2131821033;

  public static final int follow_dialog = 2131821034;

  public static final int follow_label_share_default = 2131821037;

  public static final int follow_more_topics = 2131821038;

  public static final int follow_some_topics = 2131821039;

  public static final int follow_topics_num = 2131821041;

  public static final int followed_successfully = 2131821042;

  public static final int followers = 2131821043;

  public static final int following = 2131821046;

  /**
   * The football_ names run from 2131821048 to 2131821055 without a break. This keeps the whole
   * group together between following at 2131821046 and for_a_better_personalized at 2131821056.
   */
  public static final int football = 2131821048;

  public static final int football_all = 2131821049;

  public static final int football_comments = 2131821050;

  public static final int football_gd = 2131821051;

  public static final int football_pl = 2131821052;

  public static final int football_pts = 2131821053;

  public static final int football_recommend = 2131821054;

  public static final int football_team = 2131821055;

  public static final int for_a_better_personalized = 2131821056;

  public static final int for_you = 2131821057;

  public static final int force_update = 2131821058;

  public static final int forgot_password = 2131821059;

  public static final int full_text = 2131821061;

  public static final int future_games = 2131821062;

  public static final int gabon = 2131821063;

  public static final int gambia_english = 2131821064;

  public static final int gender = 2131821067;

  public static final int gender_none = 2131821068;

  public static final int ghana = 2131821071;

  public static final int ghana_english = 2131821072;

  public static final int global_english = 2131821073;

  public static final int go_to_settings = 2131821076;

  public static final int goal = 2131821077;

  public static final int goals = 2131821078;

  public static final int google_smart_lock = 2131821082;

  public static final int got_it = 2131821084;

  /**
   * Placed by value, not by name. Its number, 2131821085, falls between got_it at 2131821084 and
   * group_stage at 2131821090, so it sits here rather than with the other loading_ fields further
   * down.
   */
  public static final int loading_more_news = 2131821085;

  public static final int group_stage = 2131821090;

  public static final int guinea = 2131821099;

  /**
   * The time-suffix fields come in pairs of consecutive values: h_ago_suffix and h_suffix are
   * 2131821100 and 2131821101. d_ago_suffix and d_suffix take 2131820818 and 2131820819, and
   * min_ago_suffix and min_suffix take 2131821271 and 2131821272.
   */
  public static final int h_ago_suffix = 2131821100;

  public static final int h_suffix = 2131821101;

  public static final int has_claimed = 2131821104;

  public static final int headline = 2131821105;

  public static final int headline_more = 2131821106;

  public static final int headline_more_count = 2131821107;

  public static final int headline_update_time = 2131821108;

  public static final int hide = 2131821113;

  public static final int hide_all_from_this_author = 2131821117;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821118;

  public static final int hide_channels = 2131821119;

  public static final int history = 2131821124;

  public static final int hit_your_phone = 2131821125;

  public static final int home = 2131821126;

  public static final int hot = 2131821127;

  public static final int hot_comments = 2131821128;

  public static final int htoh = 2131821130;

  public static final int icon_content_description = 2131821133;

  public static final int image_saved = 2131821134;

  public static final int includes_notifications_about_n_headlins_and_videos = 2131821136;

  public static final int injured = 2131821137;

  public static final int install = 2131821138;

  public static final int install_error = 2131821139;

  public static final int install_success = 2131821140;

  public static final int install_twitter_first = 2131821141;

  public static final int install_warning = 2131821142;

  public static final int install_warning_content = 2131821143;

  public static final int installing = 2131821144;

  public static final int installing_warning = 2131821145;

  public static final int invalid_email_address = 2131821150;

  public static final int invite_upgrade_tips = 2131821151;

  public static final int item_view_role_description = 2131821152;

  public static final int join_with_email_address = 2131821157;

  public static final int join_with_mobile_number = 2131821158;

  public static final int just_now = 2131821160;

  public static final int just_now_2 = 2131821161;

  public static final int just_updated = 2131821162;

  public static final int ke = 2131821163;

  public static final int kenya = 2131821164;

  public static final int kenya_english = 2131821165;

  public static final int kenya_swahili = 2131821166;

  public static final int last_name = 2131821171;

  public static final int latest = 2131821172;

  public static final int latest_news = 2131821173;

  public static final int lesotho_english = 2131821174;

  public static final int liberia_english = 2131821176;

  public static final int libya = 2131821177;

  public static final int like = 2131821178;

  public static final int like_hint = 2131821179;

  public static final int like_sign = 2131821180;

  public static final int likes = 2131821181;

  public static final int line_busy = 2131821182;

  public static final int linesup = 2131821183;

  /**
   * Jumps from linesup at 2131821183 to 2131821194, leaving the ten integers 2131821184 through
   * 2131821193 unused. From here the loading_ fields run on without a break to 2131821203.
   */
  public static final int live = 2131821194;

  public static final int load_bundle_error = 2131821195;

  public static final int load_failed = 2131821196;

  public static final int loading = 2131821197;

  public static final int loading_finish = 2131821198;

  public static final int loading_more = 2131821199;

  public static final int loading_more_comments = 2131821200;

  public static final int local_area_change_hint = 2131821201;

  public static final int local_selected = 2131821202;

  public static final int local_view_history = 2131821203;

  public static final int log_in = 2131821206;

  public static final int log_in_with_dot = 2131821207;

  public static final int log_out = 2131821208;

  public static final int log_out_hint = 2131821209;

  public static final int login = 2131821210;

  public static final int login2 = 2131821211;

  public static final int login_failed = 2131821212;

  public static final int login_or_reg = 2131821213;

  public static final int login_successful = 2131821214;

  public static final int login_to_check_saved_content = 2131821215;

  public static final int login_with_your_social_media = 2131821218;

  public static final int longer_than_16_characters = 2131821219;

  public static final int madagascar = 2131821220;

  public static final int main_matches = 2131821221;

  public static final int malawi_english = 2131821222;

  public static final int male = 2131821223;

  public static final int mali = 2131821224;

  public static final int match_details_share_default = 2131821226;

  public static final int match_language_err = 2131821227;

  public static final int match_subscribed = 2131821228;

  public static final int matches = 2131821229;

  public static final int matches_for_you = 2131821230;

  /**
   * The material_ fields form an unbroken run of twenty values, 2131821231 through 2131821250. The
   * next three integers, 2131821251 to 2131821253, go to the matisse_ blank finals, and mauritania
   * resumes the literal list at 2131821254.
   */
  public static final int material_clock_display_divider = 2131821231;

  public static final int material_clock_toggle_content_description = 2131821232;

  public static final int material_hour_selection = 2131821233;

  public static final int material_hour_suffix = 2131821234;

  public static final int material_minute_selection = 2131821235;

  public static final int material_minute_suffix = 2131821236;

  public static final int material_motion_easing_accelerated = 2131821237;

  public static final int material_motion_easing_decelerated = 2131821238;

  public static final int material_motion_easing_emphasized = 2131821239;

  public static final int material_motion_easing_linear = 2131821240;

  public static final int material_motion_easing_standard = 2131821241;

  public static final int material_slider_range_end = 2131821242;

  public static final int material_slider_range_start = 2131821243;

  public static final int material_timepicker_am = 2131821244;

  public static final int material_timepicker_clock_mode_description = 2131821245;

  public static final int material_timepicker_hour = 2131821246;

  public static final int material_timepicker_minute = 2131821247;

  public static final int material_timepicker_pm = 2131821248;

  public static final int material_timepicker_select_time = 2131821249;

  public static final int material_timepicker_text_input_mode_description = 2131821250;

  public static final int mauritania = 2131821254;

  public static final int mauritius_english = 2131821255;

  public static final int may_miss_important_notices = 2131821256;

  public static final int me = 2131821257;

  public static final int me_line = 2131821258;

  public static final int media = 2131821259;

  public static final int media_wont_load = 2131821260;

  public static final int message = 2131821263;

  public static final int message_boutique_comment = 2131821264;

  public static final int message_permission_always_failed = 2131821266;

  public static final int message_permission_rationale = 2131821267;

  public static final int micro_blogs = 2131821270;

  public static final int min_ago_suffix = 2131821271;

  public static final int min_suffix = 2131821272;

  public static final int mobile_error = 2131821273;

  public static final int mobile_hint = 2131821274;

  public static final int mobile_hint2 = 2131821275;

  public static final int mobile_number = 2131821276;

  public static final int more = 2131821277;

  public static final int more_caps = 2131821278;

  public static final int more_channels = 2131821279;

  public static final int more_topics = 2131821281;

  public static final int more_videos = 2131821282;

  public static final int morocco = 2131821283;

  public static final int morocco_fr = 2131821284;

  /**
   * The mtrl_ fields cover 2131821286 through 2131821320, thirty-five consecutive values with no
   * holes. They lie between morocco_fr at 2131821284 and my_following at 2131821323, so
   * 2131821285, 2131821321 and 2131821322 are unused.
   */
  public static final int mtrl_badge_numberless_content_description = 2131821286;

  public static final int mtrl_chip_close_icon_content_description = 2131821287;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131821288;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131821289;

  public static final int mtrl_picker_a11y_next_month = 2131821290;

  public static final int mtrl_picker_a11y_prev_month = 2131821291;

  public static final int mtrl_picker_announce_current_selection = 2131821292;

  public static final int mtrl_picker_cancel = 2131821293;

  public static final int mtrl_picker_confirm = 2131821294;

  public static final int mtrl_picker_date_header_selected = 2131821295;

  public static final int mtrl_picker_date_header_title = 2131821296;

  public static final int mtrl_picker_date_header_unselected = 2131821297;

  public static final int mtrl_picker_day_of_week_column_header = 2131821298;

  public static final int mtrl_picker_invalid_format = 2131821299;

  public static final int mtrl_picker_invalid_format_example = 2131821300;

  public static final int mtrl_picker_invalid_format_use = 2131821301;

  public static final int mtrl_picker_invalid_range = 2131821302;

  public static final int mtrl_picker_navigate_to_year_description = 2131821303;

  public static final int mtrl_picker_out_of_range = 2131821304;

  public static final int mtrl_picker_range_header_only_end_selected = 2131821305;

  public static final int mtrl_picker_range_header_only_start_selected = 2131821306;

  public static final int mtrl_picker_range_header_selected = 2131821307;

  public static final int mtrl_picker_range_header_title = 2131821308;

  public static final int mtrl_picker_range_header_unselected = 2131821309;

  public static final int mtrl_picker_save = 2131821310;

  public static final int mtrl_picker_text_input_date_hint = 2131821311;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821312;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821313;

  public static final int mtrl_picker_text_input_day_abbr = 2131821314;

  public static final int mtrl_picker_text_input_month_abbr = 2131821315;

  public static final int mtrl_picker_text_input_year_abbr = 2131821316;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821317;

  public static final int mtrl_picker_toggle_to_day_selection = 2131821318;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821319;

  public static final int mtrl_picker_toggle_to_year_selection = 2131821320;

  public static final int my_following = 2131821323;

  public static final int my_team = 2131821324;

  public static final int n_new_videos = 2131821327;

  public static final int namibia_english = 2131821331;

  public static final int need_read_phone = 2131821336;

  public static final int net_error = 2131821337;

  public static final int network_error = 2131821338;

  public static final int network_error_hint = 2131821339;

  public static final int network_failed = 2131821340;

  public static final int new_password = 2131821341;

  public static final int new_sign = 2131821342;

  public static final int new_tips = 2131821343;

  public static final int new_version_found = 2131821344;

  public static final int news = 2131821345;

  public static final int next = 2131821347;

  public static final int ng = 2131821349;

  public static final int ng_english = 2131821350;

  public static final int ng_mobile_prefix = 2131821351;

  public static final int nick_name = 2131821352;

  public static final int nick_save = 2131821353;

  public static final int nickname_failed = 2131821354;

  public static final int nickname_later = 2131821355;

  public static final int nickname_saved = 2131821356;

  public static final int nickname_taken = 2131821357;

  public static final int nickname_too_short = 2131821358;

  public static final int nickname_was_taken = 2131821359;

  public static final int niger = 2131821360;

  public static final int nigeria = 2131821361;

  public static final int no_call = 2131821364;

  public static final int no_channel_toast = 2131821365;

  public static final int no_code = 2131821366;

  public static final int no_comments = 2131821367;

  public static final int no_comments_available = 2131821368;

  public static final int no_comments_yet = 2131821369;

  public static final int no_connect = 2131821370;

  public static final int no_connectivity = 2131821371;

  public static final int no_content_selected = 2131821372;

  public static final int no_followings_yet = 2131821375;

  public static final int no_headlines = 2131821376;

  public static final int no_internet = 2131821377;

  public static final int no_messages = 2131821381;

  public static final int no_more_comments = 2131821382;

  public static final int no_more_comments_line = 2131821383;

  public static final int no_more_info = 2131821384;

  public static final int no_more_notifications = 2131821385;

  public static final int no_more_replies = 2131821386;

  public static final int no_more_short_videos = 2131821387;

  public static final int no_more_stories = 2131821388;

  public static final int no_more_videos = 2131821389;

  public static final int no_network = 2131821390;

  public static final int no_new_article = 2131821391;

  public static final int no_new_version = 2131821392;

  public static final int no_pligun_warning = 2131821393;

  public static final int no_recent_articles = 2131821394;

  public static final int no_recent_standings = 2131821395;

  public static final int no_recent_videos = 2131821396;

  public static final int no_recomended_topics = 2131821397;

  public static final int no_related_content = 2131821398;

  public static final int no_related_try_again = 2131821399;

  public static final int no_replies = 2131821400;

  public static final int no_replies_available = 2131821401;

  public static final int no_reply = 2131821402;

  public static final int no_update = 2131821403;

  public static final int not_interested = 2131821404;

  public static final int not_now = 2131821405;

  public static final int not_registered = 2131821406;

  public static final int not_show_again = 2131821407;

  public static final int noti_from_more_news = 2131821408;

  public static final int notification = 2131821409;

  public static final int notifications = 2131821410;

  public static final int num = 2131821414;

  public static final int obsolete_content = 2131821416;

  public static final int official = 2131821417;

  public static final int official_account = 2131821418;

  public static final int offline = 2131821419;

  public static final int offline_download_tips = 2131821422;

  public static final int offline_moved_here = 2131821423;

  public static final int offline_no_internet = 2131821424;

  public static final int offline_reading = 2131821431;

  public static final int offline_reading_settings = 2131821432;

  public static final int ok = 2131821433;

  public static final int old_password = 2131821434;

  public static final int open = 2131821439;

  public static final int open_lannetro_tip = 2131821440;

  public static final int opps = 2131821441;

  public static final int or = 2131821442;

  public static final int original_mode = 2131821445;

  public static final int other = 2131821446;

  public static final int other_news = 2131821447;

  public static final int own_goal = 2131821448;

  /**
   * password takes 2131821451, and the four error and eight hint variants follow it directly.
   * password_hint8 ends the run at 2131821463, and password_toggle_content_description takes
   * 2131821464. Each numbered variant is a distinct value, never a computed offset from the base
   * name.
   */
  public static final int password = 2131821451;

  public static final int password_error = 2131821452;

  public static final int password_error2 = 2131821453;

  public static final int password_error3 = 2131821454;

  public static final int password_error4 = 2131821455;

  public static final int password_hint = 2131821456;

  public static final int password_hint2 = 2131821457;

  public static final int password_hint3 = 2131821458;

  public static final int password_hint4 = 2131821459;

  public static final int password_hint5 = 2131821460;

  public static final int password_hint6 = 2131821461;

  public static final int password_hint7 = 2131821462;

  public static final int password_hint8 = 2131821463;

  public static final int password_toggle_content_description = 2131821464;

  public static final int past_games = 2131821465;

  /**
   * The eight path_ fields take 2131821467 through 2131821474 in order. 2131821466 and 2131821475
   * on either side are not held by any field here.
   */
  public static final int path_email = 2131821467;

  public static final int path_first_name = 2131821468;

  public static final int path_last_name = 2131821469;

  public static final int path_nick_name = 2131821470;

  public static final int path_password_eye = 2131821471;

  public static final int path_password_eye_mask_strike_through = 2131821472;

  public static final int path_password_eye_mask_visible = 2131821473;

  public static final int path_password_strike_through = 2131821474;

  public static final int penalty = 2131821476;

  public static final int penalty_saved = 2131821477;

  public static final int permission_name_phone = 2131821482;

  public static final int permission_name_storage = 2131821483;

  public static final int photo_grid_capture = 2131821486;

  public static final int pick_3_or_more_interests = 2131821487;

  public static final int pick_interest_tips = 2131821488;

  public static final int pick_more_interests = 2131821489;

  /**
   * The places_ fields take the eight consecutive values 2131821491 through 2131821498, and player
   * picks up at 2131821499 with no hole.
   */
  public static final int places_autocomplete_clear_button = 2131821491;

  public static final int places_autocomplete_label = 2131821492;

  public static final int places_autocomplete_no_results_for_query = 2131821493;

  public static final int places_autocomplete_search_hint = 2131821494;

  public static final int places_cancel = 2131821495;

  public static final int places_powered_by_google = 2131821496;

  public static final int places_search_error = 2131821497;

  public static final int places_try_again = 2131821498;

  public static final int player = 2131821499;

  public static final int players = 2131821500;

  public static final int playlist = 2131821501;

  public static final int playoff_stage = 2131821502;

  public static final int pls_enter_nickname = 2131821503;

  public static final int podcast_for_you = 2131821504;

  public static final int podcast_info = 2131821505;

  public static final int pop_up_window_hint = 2131821508;

  public static final int popular_on_more = 2131821510;

  /**
   * Holds 2131821591, the end of the widest skip in the literal list. popular_on_more above it is
   * 2131821510, so the 80 integers from 2131821511 to 2131821590 belong to no field in this class.
   */
  public static final int postponed = 2131821591;

  public static final int pre_download = 2131821592;

  public static final int proceed = 2131821598;

  public static final int pull_down_to_refresh = 2131821600;

  public static final int pull_to_view_past_matches = 2131821601;

  public static final int push_notification = 2131821602;

  public static final int read = 2131821604;

  public static final int read_more = 2131821605;

  public static final int read_more_from_the_special_topic = 2131821606;

  public static final int read_more_symbol = 2131821607;

  public static final int read_original_source = 2131821608;

  public static final int read_other_news = 2131821609;

  public static final int reader_dialog_cancel = 2131821611;

  public static final int reader_dialog_switch_to_reader_mode = 2131821612;

  public static final int reader_dialog_title = 2131821613;

  public static final int reader_mode = 2131821614;

  public static final int recent_comments = 2131821615;

  public static final int recent_games = 2131821616;

  public static final int recommend_news_based_on_your_selection = 2131821618;

  public static final int recommended = 2131821619;

  public static final int recommended_for_you = 2131821620;

  public static final int recommended_read = 2131821621;

  public static final int recommending = 2131821622;

  public static final int refresh = 2131821623;

  public static final int refresh_hint = 2131821624;

  /**
   * The register and login variants with numeric suffixes, such as register_or_login and
   * register_or_login2 at 2131821629 and 2131821630, are separate consecutive values. A comparison
   * against one does not match the other.
   */
  public static final int reg_or_login = 2131821626;

  public static final int register_hint = 2131821627;

  public static final int register_hint2 = 2131821628;

  public static final int register_or_login = 2131821629;

  public static final int register_or_login2 = 2131821630;

  public static final int registered_cannot_change = 2131821631;

  public static final int registration_successful = 2131821632;

  public static final int related_news = 2131821633;

  public static final int related_stories = 2131821634;

  public static final int related_topics = 2131821635;

  public static final int release_to_refresh = 2131821636;

  public static final int reload = 2131821637;

  public static final int remain_n_sms = 2131821638;

  public static final int remove_from_saved = 2131821642;

  public static final int removed = 2131821646;

  public static final int replay = 2131821647;

  public static final int replies = 2131821648;

  public static final int reply = 2131821649;

  public static final int reply_hint = 2131821650;

  public static final int reply_num = 2131821651;

  public static final int reply_sign = 2131821653;

  public static final int reply_to_prefix = 2131821654;

  public static final int reply_to_this_comment = 2131821655;

  public static final int report = 2131821656;

  public static final int report_copyright = 2131821657;

  public static final int report_copyright_issues = 2131821658;

  public static final int resend_code = 2131821663;

  public static final int reset_password = 2131821664;

  public static final int reset_password2 = 2131821665;

  public static final int reset_password_done = 2131821666;

  public static final int result = 2131821667;

  public static final int results = 2131821668;

  public static final int retry = 2131821669;

  public static final int rwanda = 2131821670;

  public static final int rwanda_english = 2131821671;

  public static final int rwanda_francais = 2131821672;

  public static final int rwanda_swahili = 2131821673;

  public static final int s_will_recommended_more = 2131821684;

  public static final int same_passwd_error = 2131821685;

  public static final int save = 2131821686;

  public static final int save_data_hint = 2131821687;

  public static final int save_data_mode = 2131821688;

  public static final int save_error = 2131821689;

  public static final int save_for_later = 2131821690;

  public static final int save_nick = 2131821691;

  public static final int saved = 2131821692;

  public static final int saving = 2131821693;

  public static final int schedule = 2131821694;

  public static final int sd_card_not_enough = 2131821695;

  /**
   * Skips from 2131821698 to 2131821710, so the eleven integers 2131821699 through 2131821709 are
   * unused.
   */
  public static final int search_menu_title = 2131821698;

  public static final int select_all = 2131821710;

  public static final int select_area_all_hint = 2131821711;

  public static final int select_city_or_state = 2131821712;

  public static final int select_continue = 2131821713;

  public static final int select_prefix_to_continue = 2131821714;

  public static final int select_region = 2131821715;

  public static final int select_your_country_amp_language = 2131821716;

  public static final int select_your_favorite_team = 2131821717;

  public static final int send = 2131821718;

  public static final int send_code2 = 2131821719;

  public static final int send_code3 = 2131821720;

  public static final int send_sms = 2131821723;

  public static final int send_sms_again = 2131821724;

  public static final int sending_code = 2131821725;

  public static final int senegal = 2131821726;

  public static final int sent_sms = 2131821727;

  public static final int service_error = 2131821728;

  public static final int set_nick_desc = 2131821729;

  public static final int set_nick_hint = 2131821730;

  public static final int set_nick_hint_new = 2131821731;

  public static final int set_nick_name = 2131821732;

  public static final int setting = 2131821734;

  public static final int sexual_content = 2131821735;

  public static final int seychelles_english = 2131821736;

  public static final int share = 2131821737;

  public static final int share_download_tip = 2131821738;

  public static final int share_to = 2131821739;

  public static final int share_to_my_friend = 2131821740;

  public static final int short_video = 2131821743;

  public static final int short_videos_for_you = 2131821744;

  public static final int shorter_than_6_characters = 2131821745;

  public static final int show = 2131821746;

  public static final int show_change_country_tip = 2131821747;

  public static final int show_less_like_this = 2131821748;

  public static final int sierra_leone = 2131821749;

  public static final int sierra_leone_english = 2131821750;

  public static final int sign_up = 2131821752;

  public static final int sign_up_hint_1 = 2131821753;

  public static final int sign_up_hint_2 = 2131821754;

  public static final int sign_up_hint_3 = 2131821755;

  public static final int single_reply = 2131821757;

  public static final int skip = 2131821758;

  public static final int somalia = 2131821759;

  public static final int source_from = 2131821760;

  public static final int south_africa = 2131821761;

  public static final int south_sudan = 2131821762;

  public static final int south_sudan_english = 2131821763;

  /**
   * Holds 2131821768. The four integers below it, 2131821764 to 2131821767, go to the
   * soyo_picture_ blank finals. The seventeen above it, 2131821769 through 2131821785, go to no
   * field before standings at 2131821786.
   */
  public static final int special_topic_share = 2131821768;

  public static final int standings = 2131821786;

  public static final int standings_GD = 2131821787;

  public static final int standings_d = 2131821788;

  public static final int standings_l = 2131821789;

  public static final int standings_w = 2131821790;

  public static final int start_download = 2131821791;

  public static final int start_reading = 2131821793;

  public static final int start_to_play = 2131821794;

  public static final int statistics = 2131821796;

  public static final int status_bar_notification_info_overflow = 2131821797;

  public static final int step_prefix = 2131821798;

  public static final int step_second = 2131821799;

  public static final int story_saved = 2131821802;

  public static final int suadi_arabia = 2131821803;

  public static final int submit = 2131821804;

  public static final int submitting_more = 2131821805;

  public static final int subs = 2131821806;

  public static final int subscribe_podcast_tip = 2131821807;

  public static final int subscribed = 2131821808;

  public static final int subscribed_num = 2131821809;

  public static final int subscribed_tip = 2131821810;

  public static final int subscribers = 2131821811;

  public static final int succeed_sent = 2131821812;

  public static final int succeeded = 2131821813;

  public static final int successfully_downloaded_prefix = 2131821815;

  public static final int sudan = 2131821816;

  public static final int suspended = 2131821819;

  public static final int swaziland_english = 2131821820;

  public static final int switch_to_phone_number = 2131821822;

  public static final int table = 2131821823;

  public static final int tanzania = 2131821825;

  public static final int tanzania_english = 2131821826;

  public static final int tanzania_swahili = 2131821827;

  public static final int tap_channel = 2131821828;

  public static final int tap_to_update = 2131821829;

  public static final int tap_vote = 2131821830;

  public static final int tchad = 2131821831;

  public static final int team = 2131821832;

  public static final int team_away = 2131821833;

  public static final int team_home = 2131821834;

  public static final int tell_us_more = 2131821835;

  public static final int temp_user = 2131821836;

  public static final int thank_you_for_reporting = 2131821844;

  public static final int thanks_report_check_it = 2131821845;

  public static final int third_login_successful = 2131821846;

  public static final int thirdpart_error = 2131821847;

  public static final int time_out = 2131821848;

  public static final int timeline = 2131821849;

  public static final int timeline_loading_more_schedule_info = 2131821850;

  public static final int timeline_match_no_timeline_yet = 2131821851;

  public static final int timeline_matches_end = 2131821852;

  public static final int timeline_matches_halftime = 2131821853;

  public static final int timeout = 2131821854;

  public static final int title_name = 2131821855;

  public static final int to_nickname_prefix = 2131821856;

  public static final int today = 2131821862;

  public static final int togo = 2131821863;

  public static final int token_expired = 2131821864;

  public static final int tomorrow = 2131821865;

  public static final int topic_following = 2131821867;

  public static final int topics = 2131821869;

  public static final int topics_following = 2131821870;

  public static final int topics_will_recommended_more = 2131821871;

  /**
   * Jumps from topics_will_recommended_more at 2131821871 to 2131821881, leaving the nine integers
   * 2131821872 through 2131821880 unused.
   */
  public static final int try_again = 2131821881;

  public static final int try_follow_5_interests = 2131821882;

  public static final int try_now = 2131821883;

  public static final int tunisia = 2131821885;

  public static final int tunisia_fr = 2131821886;

  public static final int turn_on = 2131821887;

  public static final int turn_on_permission = 2131821888;

  public static final int turn_on_push_notification = 2131821889;

  public static final int turn_on_this_save_data = 2131821890;

  public static final int twitter = 2131821892;

  /**
   * Jumps from twitter at 2131821892 to 2131821902, so 2131821893 through 2131821901 go to no
   * field.
   */
  public static final int uea = 2131821902;

  public static final int uganda = 2131821903;

  public static final int uganda_english = 2131821904;

  public static final int uganda_swahili = 2131821905;

  public static final int uncertain = 2131821906;

  public static final int unfollow = 2131821908;

  public static final int update = 2131821911;

  public static final int update_articles = 2131821912;

  public static final int update_now = 2131821914;

  public static final int update_stories = 2131821917;

  public static final int update_str = 2131821918;

  public static final int update_warning = 2131821919;

  public static final int update_warning_content = 2131821920;

  public static final int updated_1_d_ago = 2131821921;

  public static final int updated_h_prefix_ago = 2131821923;

  public static final int updated_min_prefix_ago = 2131821924;

  public static final int use_another_email = 2131821928;

  public static final int username = 2131821930;

  public static final int verified = 2131821932;

  public static final int verified_email = 2131821933;

  public static final int verify = 2131821934;

  public static final int verify_account = 2131821935;

  public static final int verify_failed = 2131821936;

  public static final int verify_mobile = 2131821937;

  public static final int verify_mobile2 = 2131821938;

  public static final int verify_phone_number = 2131821939;

  public static final int verify_success = 2131821940;

  public static final int version = 2131821942;

  public static final int video = 2131821946;

  public static final int video_tag_key = 2131821950;

  public static final int view_all = 2131821955;

  public static final int view_all_articles_prefix = 2131821956;

  public static final int view_all_comments = 2131821957;

  public static final int view_in_web_mode = 2131821960;

  public static final int view_more = 2131821962;

  public static final int view_more_channels = 2131821963;

  public static final int view_original = 2131821965;

  public static final int violent_content = 2131821972;

  public static final int vote = 2131821973;

  public static final int vote_end = 2131821974;

  public static final int voted = 2131821975;

  /**
   * The lannetro fields take the nine consecutive values 2131821976 through 2131821984. They
   * directly follow voted at 2131821975 even though their names would sort far earlier.
   */
  public static final int lannetro = 2131821976;

  public static final int lannetro_continue = 2131821977;

  public static final int lannetro_load_failed = 2131821978;

  public static final int lannetro_no_comments = 2131821979;

  public static final int lannetro_no_more_comments = 2131821980;

  public static final int lannetro_non_net = 2131821981;

  public static final int lannetro_non_wifi = 2131821982;

  public static final int lannetro_pause = 2131821983;

  public static final int lannetro_wifi_disconnected = 2131821984;

  public static final int we_sent_you_a_code = 2131821987;

  public static final int we_will_never_post_anything_without_your_permission = 2131821988;

  public static final int web_mode = 2131821990;

  public static final int what_do_you_love_reading_about = 2131821992;

  public static final int what_is_your_gender = 2131821994;

  public static final int will_not_miss_info = 2131821995;

  public static final int will_see_less_content = 2131821996;

  public static final int withdraw_error3 = 2131821997;

  public static final int write_a_comment = 2131821998;

  public static final int write_comment = 2131821999;

  public static final int write_yours = 2131822000;

  public static final int wrong = 2131822001;

  public static final int wrong_connect_server = 2131822002;

  public static final int wrong_password = 2131822003;

  public static final int you_have_d_left_to_request_another_one = 2131822007;

  public static final int you_ll_need_a_password = 2131822008;

  public static final int you_may_like = 2131822009;

  public static final int you_need_a_more_account = 2131822010;

  public static final int you_need_a_more_account_to_communicate_with_others = 2131822011;

  public static final int you_sure_to_unfollow = 2131822012;

  public static final int zambia = 2131822014;

  public static final int zambia_english = 2131822015;

  /**
   * Holds 2131822016, the largest value in the class. With the smallest at 2131820544, the literal
   * fields span 1473 integers, of which many are skipped. The top value is still 15661631 below
   * the int maximum of 2147483647.
   */
  public static final int zimbabwe_english = 2131822016;

  /**
   * From here on the fields are blank finals with no initializer. The compiler requires the static
   * initializer to assign each one exactly once, so a missing or repeated assignment fails to
   * compile. Since these are not constant variables, they cannot be switch case labels or
   * annotation element values. The first read of any of them from outside the class triggers class
   * initialization, and that read always sees the assigned value, never the default 0.
   */
  public static final int album_name_all;

  public static final int button_apply;

  public static final int button_apply_default;

  public static final int button_ok;

  public static final int error_file_type;

  public static final int error_no_video_activity;

  public static final int error_over_count;

  public static final int error_over_original_count;

  public static final int error_over_original_size;

  public static final int error_type_conflict;

  public static final int facebook_picture_40;

  public static final int facebook_picture_50;

  public static final int facebook_picture_60;

  public static final int facebook_picture_70;

  /**
   * The three matisse_ fields are set to 2131821251 through 2131821253 below. Those values sit
   * exactly in the gap between material_timepicker_text_input_mode_description at 2131821250 and
   * mauritania at 2131821254.
   */
  public static final int matisse_premisson;

  public static final int matisse_take_photo;

  public static final int matisse_take_video;

  /**
   * The four soyo_picture_ fields are set to 2131821764 through 2131821767 below. That fills the
   * space between south_sudan_english at 2131821763 and special_topic_share at 2131821768 without
   * overlap.
   */
  public static final int soyo_picture_71;

  public static final int soyo_picture_72;

  public static final int soyo_picture_73;

  public static final int soyo_picture_74;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // 2131820603 is one of the two integers skipped between age and algeria in the literal list.
    // Reusing a literal field's value here would make two names equal.
    album_name_all = 2131820603;
    // The two button_apply values, 2131820654 and 2131820655, sit between burundi at 2131820653
    // and button_back at 2131820656.
    button_apply = 2131820654;
    button_apply_default = 2131820655;
    // 2131820657 falls between button_back at 2131820656 and button_original at 2131820658. Those
    // neighbours are compile-time constants while this value is read at runtime.
    button_ok = 2131820657;
    // Takes 2131820905, the single hole between error_fail_to_get_version and
    // error_icon_content_description in the literal list.
    error_file_type = 2131820905;
    // These five assignments give 2131820907 through 2131820911 in order, reaching right up to
    // ethiopia at 2131820912.
    error_no_video_activity = 2131820907;
    error_over_count = 2131820908;
    error_over_original_count = 2131820909;
    error_over_original_size = 2131820910;
    error_type_conflict = 2131820911;
    // These four assignments carry the facebook_picture_ series on from the literal _30 at
    // 2131820985, one step per name, ending at 2131820989 just before failed at 2131820990.
    facebook_picture_40 = 2131820986;
    facebook_picture_50 = 2131820987;
    facebook_picture_60 = 2131820988;
    facebook_picture_70 = 2131820989;
    // Consecutive with material_timepicker_text_input_mode_description above it. The three
    // matisse_ values are assigned in rising order, as every line in this block is.
    matisse_premisson = 2131821251;
    matisse_take_photo = 2131821252;
    matisse_take_video = 2131821253;
    // The final four assignments, 2131821764 through 2131821767, are the highest values set at
    // runtime, and they stay below the largest literal value, 2131822016.
    soyo_picture_71 = 2131821764;
    soyo_picture_72 = 2131821765;
    soyo_picture_73 = 2131821766;
    soyo_picture_74 = 2131821767;
  }
}

/*
 * Gives 479 fixed int values names that callers use in place of the literal numbers. The names are
 * sorted in ASCII order, so the upper-case names come before the lower-case ones and numbered
 * suffixes sort as text. The values mostly rise with that order. They are not consecutive: many
 * numbers between neighbours have no name, so no value can be computed from another by adding an
 * offset. Every value here lies above each value in BoolResIds and below the one in MenuResIds, so
 * a value from this class never equals a value from either of those.
 */
package app.res2;

/**
 * Each field is a public static final int set from a literal, so it is a compile-time constant.
 * The Java compiler copies the number into every class that reads it, so changing a value here has
 * no effect on callers until they are recompiled as well. Being constant, the fields can also
 * serve as case labels in a switch.
 */
public final class ViewResIds {
    /**
     * ALT through TOP_START come first because upper-case letters precede lower-case ones in
     * ASCII. Keeping that order means a new upper-case name goes in this run, not among the
     * lower-case names that start with the same letter.
     */
    public static final int ALT = 2131296256;
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int CTRL = 2131296259;
    public static final int FUNCTION = 2131296260;
    /**
     * META follows FUNCTION after a gap: FUNCTION is 2131296260 and META is 2131296263. No
     * constant here holds 2131296261 or 2131296262, so code that steps through values one at a
     * time would reach numbers with no name.
     */
    public static final int META = 2131296263;
    public static final int NO_DEBUG = 2131296265;
    public static final int SHIFT = 2131296266;
    public static final int SHOW_ALL = 2131296267;
    public static final int SHOW_PATH = 2131296268;
    public static final int SHOW_PROGRESS = 2131296269;
    public static final int SYM = 2131296270;
    public static final int TOP_END = 2131296272;
    public static final int TOP_START = 2131296273;
    public static final int accelerate = 2131296277;
    public static final int accessibility_action_clickable_span = 2131296278;
    /**
     * The accessibility_custom_action_N names sort as strings, so _10 through _19 come between _1
     * and _2, and the values follow that string order, not N. For example, _0 is 2131296279, and
     * adding 2 gives 2131296281, which is _10, while _2 is 2131296291. The 32 names from _0 to _31
     * fill the 32 consecutive values 2131296279 to 2131296310, but each must still be looked up by
     * name.
     */
    public static final int accessibility_custom_action_0 = 2131296279;
    public static final int accessibility_custom_action_1 = 2131296280;
    public static final int accessibility_custom_action_10 = 2131296281;
    public static final int accessibility_custom_action_11 = 2131296282;
    public static final int accessibility_custom_action_12 = 2131296283;
    public static final int accessibility_custom_action_13 = 2131296284;
    public static final int accessibility_custom_action_14 = 2131296285;
    public static final int accessibility_custom_action_15 = 2131296286;
    public static final int accessibility_custom_action_16 = 2131296287;
    public static final int accessibility_custom_action_17 = 2131296288;
    public static final int accessibility_custom_action_18 = 2131296289;
    public static final int accessibility_custom_action_19 = 2131296290;
    /**
     * Sorting as text puts _2 twelve places past _0, so its value is 2131296279 + 12 = 2131296291.
     */
    public static final int accessibility_custom_action_2 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296292;
    public static final int accessibility_custom_action_21 = 2131296293;
    public static final int accessibility_custom_action_22 = 2131296294;
    public static final int accessibility_custom_action_23 = 2131296295;
    public static final int accessibility_custom_action_24 = 2131296296;
    public static final int accessibility_custom_action_25 = 2131296297;
    public static final int accessibility_custom_action_26 = 2131296298;
    public static final int accessibility_custom_action_27 = 2131296299;
    public static final int accessibility_custom_action_28 = 2131296300;
    public static final int accessibility_custom_action_29 = 2131296301;
    public static final int accessibility_custom_action_3 = 2131296302;
    public static final int accessibility_custom_action_30 = 2131296303;
    public static final int accessibility_custom_action_31 = 2131296304;
    /**
     * After _31 at 2131296304, the run goes back to the single digits _4 through _9, which end the
     * block at 2131296310.
     */
    public static final int accessibility_custom_action_4 = 2131296305;
    public static final int accessibility_custom_action_5 = 2131296306;
    public static final int accessibility_custom_action_6 = 2131296307;
    public static final int accessibility_custom_action_7 = 2131296308;
    public static final int accessibility_custom_action_8 = 2131296309;
    public static final int accessibility_custom_action_9 = 2131296310;
    /**
     * action0 sorts before every action_ name because the digit 0 precedes the underscore in
     * ASCII. Its value 2131296312 is two past accessibility_custom_action_9, and no constant here
     * holds 2131296311.
     */
    public static final int action0 = 2131296312;
    /**
     * action_bar through action_bar_title take the seven consecutive values 2131296313 to
     * 2131296319. action_container then skips to 2131296321.
     */
    public static final int action_bar = 2131296313;
    public static final int action_bar_activity_content = 2131296314;
    public static final int action_bar_container = 2131296315;
    public static final int action_bar_root = 2131296316;
    public static final int action_bar_spinner = 2131296317;
    public static final int action_bar_subtitle = 2131296318;
    public static final int action_bar_title = 2131296319;
    public static final int action_container = 2131296321;
    public static final int action_context_bar = 2131296322;
    public static final int action_copy_text = 2131296323;
    public static final int action_divider = 2131296325;
    public static final int action_image = 2131296326;
    public static final int action_menu_divider = 2131296327;
    public static final int action_menu_presenter = 2131296328;
    public static final int action_mode_bar = 2131296329;
    public static final int action_mode_bar_stub = 2131296330;
    public static final int action_mode_close_button = 2131296331;
    /**
     * Small gaps keep appearing inside this prefix. 2131296324 lies between action_copy_text and
     * action_divider, and 2131296332 to 2131296334 lie between action_mode_close_button and
     * action_share_image, and none of them has a name here.
     */
    public static final int action_share_image = 2131296335;
    public static final int action_share_text = 2131296336;
    public static final int action_text = 2131296337;
    public static final int actions = 2131296338;
    public static final int activity_chooser_view_content = 2131296339;
    /**
     * add jumps from activity_chooser_view_content at 2131296339 to 2131296351, so the eleven
     * numbers in between have no name in this class.
     */
    public static final int add = 2131296351;
    public static final int adjust_height = 2131296353;
    public static final int adjust_width = 2131296354;
    public static final int alertTitle = 2131296360;
    public static final int aligned = 2131296362;
    public static final int always = 2131296364;
    public static final int animateToEnd = 2131296366;
    public static final int animateToStart = 2131296367;
    public static final int arc = 2131296373;
    public static final int asConfigured = 2131296381;
    public static final int async = 2131296382;
    public static final int auto = 2131296386;
    public static final int autoComplete = 2131296387;
    public static final int autoCompleteToEnd = 2131296388;
    public static final int autoCompleteToStart = 2131296389;
    public static final int barrier = 2131296412;
    public static final int baseline = 2131296416;
    public static final int beginning = 2131296418;
    public static final int blocking = 2131296430;
    public static final int bottom = 2131296432;
    public static final int bounce = 2131296439;
    /**
     * The five browser_actions_ constants are consecutive, 2131296443 to 2131296447.
     */
    public static final int browser_actions_header_text = 2131296443;
    public static final int browser_actions_menu_item_icon = 2131296444;
    public static final int browser_actions_menu_item_text = 2131296445;
    public static final int browser_actions_menu_items = 2131296446;
    public static final int browser_actions_menu_view = 2131296447;
    public static final int buttonPanel = 2131296473;
    public static final int cancel_action = 2131296486;
    public static final int cancel_button = 2131296488;
    /**
     * center and center_vertical are neighbours by name but not by value: 2131296498 and
     * 2131296503, with 2131296499 to 2131296502 unnamed.
     */
    public static final int center = 2131296498;
    public static final int center_vertical = 2131296503;
    public static final int chain = 2131296504;
    public static final int checkbox = 2131296517;
    public static final int checked = 2131296518;
    /**
     * chip to chip_group run 2131296519 to 2131296523. chip plus n currently equals chipN
     * (2131296519 + 3 = 2131296522 for chip3). That holds only for the present numbers, and no
     * code here relies on it.
     */
    public static final int chip = 2131296519;
    public static final int chip1 = 2131296520;
    public static final int chip2 = 2131296521;
    public static final int chip3 = 2131296522;
    public static final int chip_group = 2131296523;
    public static final int chronometer = 2131296526;
    public static final int circle_center = 2131296529;
    public static final int clear_text = 2131296542;
    public static final int clockwise = 2131296545;
    public static final int close = 2131296546;
    public static final int collapseActionView = 2131296549;
    public static final int confirm_button = 2131296579;
    public static final int container = 2131296582;
    public static final int content = 2131296600;
    public static final int contentPanel = 2131296601;
    public static final int contiguous = 2131296607;
    public static final int coordinator = 2131296610;
    public static final int cos = 2131296614;
    public static final int counterclockwise = 2131296616;
    public static final int custom = 2131296624;
    public static final int customPanel = 2131296625;
    public static final int cut = 2131296629;
    public static final int dark = 2131296634;
    public static final int date_picker_actions = 2131296639;
    public static final int decelerate = 2131296640;
    public static final int decelerateAndComplete = 2131296641;
    public static final int decor_content_parent = 2131296642;
    public static final int default_activity_button = 2131296643;
    public static final int deltaRelative = 2131296648;
    public static final int desc = 2131296650;
    /**
     * The five design_ constants are consecutive, 2131296651 to 2131296655.
     */
    public static final int design_bottom_sheet = 2131296651;
    public static final int design_menu_item_action_area = 2131296652;
    public static final int design_menu_item_action_area_stub = 2131296653;
    public static final int design_menu_item_text = 2131296654;
    public static final int design_navigation_view = 2131296655;
    public static final int dialog_button = 2131296662;
    public static final int disableHome = 2131296666;
    public static final int disjoint = 2131296671;
    public static final int divider1 = 2131296675;
    public static final int divider2 = 2131296676;
    /**
     * The six drag constants take 2131296692 to 2131296697 in alphabetical order. This places
     * dragDown and dragUp at opposite ends of the run, so a value's position says nothing about
     * direction.
     */
    public static final int dragDown = 2131296692;
    public static final int dragEnd = 2131296693;
    public static final int dragLeft = 2131296694;
    public static final int dragRight = 2131296695;
    public static final int dragStart = 2131296696;
    public static final int dragUp = 2131296697;
    public static final int dropdown_menu = 2131296699;
    /**
     * easeIn, easeInOut and easeOut are consecutive, 2131296701 to 2131296703. easeIn sorts first
     * because it is a prefix of easeInOut.
     */
    public static final int easeIn = 2131296701;
    public static final int easeInOut = 2131296702;
    public static final int easeOut = 2131296703;
    public static final int edit_query = 2131296708;
    public static final int edit_text_id = 2131296710;
    public static final int elastic = 2131296714;
    public static final int end = 2131296728;
    public static final int endToStart = 2131296729;
    public static final int end_padder = 2131296730;
    /**
     * expand_activities_button is 2131296840, 110 above end_padder's 2131296730. This is one of
     * the widest gaps in the class, with 109 numbers in between that have no name.
     */
    public static final int expand_activities_button = 2131296840;
    public static final int expanded_menu = 2131296841;
    public static final int fade = 2131296848;
    public static final int fill = 2131296860;
    public static final int filled = 2131296863;
    public static final int fixed = 2131296871;
    public static final int flip = 2131296882;
    public static final int floating = 2131296887;
    public static final int forever = 2131296900;
    public static final int fragment_container_view_tag = 2131296903;
    public static final int ghost_view = 2131296922;
    public static final int ghost_view_holder = 2131296923;
    public static final int glide_custom_view_target_tag = 2131296925;
    public static final int gone = 2131296929;
    public static final int group_divider = 2131296936;
    public static final int guideline = 2131296941;
    public static final int header_title = 2131296952;
    public static final int hide_ime_id = 2131296958;
    public static final int hint_tv = 2131296968;
    public static final int home = 2131296973;
    public static final int homeAsUp = 2131296974;
    public static final int honorRequest = 2131296979;
    public static final int hybrid = 2131296981;
    public static final int icon = 2131296984;
    public static final int icon_group = 2131296990;
    public static final int icon_only = 2131296991;
    public static final int ifRoom = 2131296994;
    public static final int ignore = 2131296995;
    public static final int ignoreRequest = 2131296996;
    public static final int image = 2131297001;
    public static final int info = 2131297026;
    public static final int invisible = 2131297040;
    public static final int inward = 2131297042;
    public static final int italic = 2131297043;
    public static final int item_touch_helper_previous_elevation = 2131297055;
    /**
     * jumpToEnd at 2131297186 is 131 above item_touch_helper_previous_elevation at 2131297055.
     * Values near each other in name can still be far apart in number.
     */
    public static final int jumpToEnd = 2131297186;
    public static final int jumpToStart = 2131297187;
    public static final int labeled = 2131297190;
    public static final int layout = 2131297196;
    public static final int left = 2131297204;
    public static final int leftToRight = 2131297205;
    public static final int light = 2131297218;
    public static final int line = 2131297229;
    /**
     * line1 is 2131297230 and line3 is 2131297232. The number between them has no name in this
     * class.
     */
    public static final int line1 = 2131297230;
    public static final int line3 = 2131297232;
    public static final int linear = 2131297233;
    public static final int listMode = 2131297248;
    public static final int list_item = 2131297250;
    /**
     * masked at 2131297343 starts a run that continues through the material_ constants to
     * material_value_index at 2131297362, twenty consecutive values. It sits 93 above list_item's
     * 2131297250.
     */
    public static final int masked = 2131297343;
    public static final int material_clock_display = 2131297344;
    public static final int material_clock_face = 2131297345;
    public static final int material_clock_hand = 2131297346;
    public static final int material_clock_period_am_button = 2131297347;
    public static final int material_clock_period_pm_button = 2131297348;
    public static final int material_clock_period_toggle = 2131297349;
    public static final int material_hour_text_input = 2131297350;
    public static final int material_hour_tv = 2131297351;
    public static final int material_label = 2131297352;
    public static final int material_minute_text_input = 2131297353;
    public static final int material_minute_tv = 2131297354;
    public static final int material_textinput_timepicker = 2131297355;
    public static final int material_timepicker_cancel_button = 2131297356;
    public static final int material_timepicker_container = 2131297357;
    public static final int material_timepicker_edit_text = 2131297358;
    public static final int material_timepicker_mode_button = 2131297359;
    public static final int material_timepicker_ok_button = 2131297360;
    public static final int material_timepicker_view = 2131297361;
    public static final int material_value_index = 2131297362;
    public static final int media_actions = 2131297367;
    public static final int message = 2131297382;
    public static final int middle = 2131297390;
    public static final int mini = 2131297391;
    public static final int month_grid = 2131297394;
    public static final int month_navigation_bar = 2131297395;
    public static final int month_navigation_fragment_toggle = 2131297396;
    public static final int month_navigation_next = 2131297397;
    public static final int month_navigation_previous = 2131297398;
    public static final int month_title = 2131297399;
    /**
     * motion_base through multiply cover 25 names and the 25 consecutive values 2131297408 to
     * 2131297432. This includes the whole mtrl_ block, whose names sort by the text after the
     * prefix.
     */
    public static final int motion_base = 2131297408;
    public static final int mtrl_anchor_parent = 2131297409;
    public static final int mtrl_calendar_day_selector_frame = 2131297410;
    public static final int mtrl_calendar_days_of_week = 2131297411;
    public static final int mtrl_calendar_frame = 2131297412;
    public static final int mtrl_calendar_main_pane = 2131297413;
    public static final int mtrl_calendar_months = 2131297414;
    public static final int mtrl_calendar_selection_frame = 2131297415;
    public static final int mtrl_calendar_text_input_frame = 2131297416;
    public static final int mtrl_calendar_year_selector_frame = 2131297417;
    public static final int mtrl_card_checked_layer_id = 2131297418;
    public static final int mtrl_child_content_container = 2131297419;
    public static final int mtrl_internal_children_alpha_tag = 2131297420;
    public static final int mtrl_motion_snapshot_view = 2131297421;
    public static final int mtrl_picker_fullscreen = 2131297422;
    public static final int mtrl_picker_header = 2131297423;
    public static final int mtrl_picker_header_selection_text = 2131297424;
    public static final int mtrl_picker_header_title_and_selection = 2131297425;
    public static final int mtrl_picker_header_toggle = 2131297426;
    public static final int mtrl_picker_text_input_date = 2131297427;
    public static final int mtrl_picker_text_input_range_end = 2131297428;
    public static final int mtrl_picker_text_input_range_start = 2131297429;
    public static final int mtrl_picker_title_text = 2131297430;
    public static final int mtrl_view_tag_bottom_padding = 2131297431;
    public static final int multiply = 2131297432;
    /**
     * The four navigation_bar_item_ constants and navigation_header_container are consecutive,
     * 2131297454 to 2131297458.
     */
    public static final int navigation_bar_item_icon_view = 2131297454;
    public static final int navigation_bar_item_labels_group = 2131297455;
    public static final int navigation_bar_item_large_label_view = 2131297456;
    public static final int navigation_bar_item_small_label_view = 2131297457;
    public static final int navigation_header_container = 2131297458;
    public static final int negativeButton = 2131297460;
    public static final int neutralButton = 2131297462;
    public static final int never = 2131297463;
    public static final int none = 2131297488;
    public static final int normal = 2131297489;
    public static final int notification_background = 2131297498;
    public static final int notification_main_column = 2131297500;
    public static final int notification_main_column_container = 2131297501;
    /**
     * off is 2131297511 and on is 2131297523. They are unrelated constants twelve apart, not a
     * pair of adjacent values.
     */
    public static final int off = 2131297511;
    public static final int on = 2131297523;
    public static final int outline = 2131297543;
    public static final int outward = 2131297544;
    public static final int packed = 2131297545;
    /**
     * parallax through parent_matrix are consecutive, 2131297554 to 2131297558. parentPanel and
     * parentRelative sort before parent_matrix because upper-case letters precede the underscore
     * in ASCII.
     */
    public static final int parallax = 2131297554;
    public static final int parent = 2131297555;
    public static final int parentPanel = 2131297556;
    public static final int parentRelative = 2131297557;
    public static final int parent_matrix = 2131297558;
    public static final int password_toggle = 2131297562;
    public static final int path = 2131297564;
    public static final int pathRelative = 2131297565;
    public static final int percent = 2131297570;
    public static final int pin = 2131297579;
    /**
     * The eighteen places_autocomplete_ constants fill the eighteen consecutive values 2131297581
     * to 2131297598, from back_button to try_again_progress, in alphabetical order of their
     * suffixes.
     */
    public static final int places_autocomplete_back_button = 2131297581;
    public static final int places_autocomplete_clear_button = 2131297582;
    public static final int places_autocomplete_content = 2131297583;
    public static final int places_autocomplete_error_message = 2131297584;
    public static final int places_autocomplete_list = 2131297585;
    public static final int places_autocomplete_powered_by_google = 2131297586;
    public static final int places_autocomplete_powered_by_google_separator = 2131297587;
    public static final int places_autocomplete_prediction_primary_text = 2131297588;
    public static final int places_autocomplete_prediction_secondary_text = 2131297589;
    public static final int places_autocomplete_progress = 2131297590;
    public static final int places_autocomplete_sad_cloud = 2131297591;
    public static final int places_autocomplete_search_bar = 2131297592;
    public static final int places_autocomplete_search_bar_container = 2131297593;
    public static final int places_autocomplete_search_bar_separator = 2131297594;
    public static final int places_autocomplete_search_button = 2131297595;
    public static final int places_autocomplete_search_input = 2131297596;
    public static final int places_autocomplete_try_again = 2131297597;
    public static final int places_autocomplete_try_again_progress = 2131297598;
    public static final int position = 2131297612;
    public static final int positiveButton = 2131297614;
    public static final int postLayout = 2131297616;
    /**
     * progress, progressBar1, progress_circular and progress_horizontal step by two: 2131297636,
     * 2131297638, 2131297640 and 2131297642. The odd numbers between them have no name here.
     */
    public static final int progress = 2131297636;
    public static final int progressBar1 = 2131297638;
    public static final int progress_circular = 2131297640;
    public static final int progress_horizontal = 2131297642;
    public static final int radio = 2131297657;
    public static final int rectangles = 2131297690;
    public static final int report_drawn = 2131297732;
    public static final int reverseSawtooth = 2131297744;
    public static final int right = 2131297745;
    public static final int rightToLeft = 2131297746;
    public static final int right_icon = 2131297752;
    public static final int right_side = 2131297754;
    public static final int rounded = 2131297774;
    public static final int row_index_key = 2131297776;
    public static final int satellite = 2131297805;
    public static final int save = 2131297806;
    public static final int save_non_transition_alpha = 2131297810;
    public static final int save_overlay_view = 2131297811;
    public static final int sawtooth = 2131297819;
    public static final int scale = 2131297820;
    public static final int screen = 2131297824;
    public static final int scrollIndicatorDown = 2131297827;
    public static final int scrollIndicatorUp = 2131297828;
    /**
     * scrollView, scroll_view and scrollable are three distinct constants with values 2131297829,
     * 2131297830 and 2131297831. They sort that way because V precedes the underscore, which
     * precedes lower-case a. Mixing one up with another yields a different number.
     */
    public static final int scrollView = 2131297829;
    public static final int scroll_view = 2131297830;
    public static final int scrollable = 2131297831;
    public static final int search_badge = 2131297833;
    public static final int search_bar = 2131297834;
    public static final int search_button = 2131297836;
    public static final int search_close_btn = 2131297837;
    public static final int search_edit_frame = 2131297839;
    public static final int search_go_btn = 2131297840;
    public static final int search_mag_icon = 2131297842;
    public static final int search_plate = 2131297843;
    public static final int search_src_text = 2131297844;
    public static final int search_voice_btn = 2131297846;
    public static final int select_dialog_listview = 2131297850;
    public static final int selected = 2131297853;
    public static final int selection_type = 2131297855;
    public static final int set_nick_edit = 2131297859;
    public static final int shortcut = 2131297873;
    public static final int showCustom = 2131297874;
    public static final int showHome = 2131297875;
    public static final int showTitle = 2131297876;
    public static final int sin = 2131297880;
    public static final int slide = 2131297885;
    public static final int snackbar_action = 2131297894;
    public static final int snackbar_text = 2131297895;
    public static final int spacer = 2131297906;
    public static final int special_effects_controller_view_tag = 2131297907;
    public static final int spline = 2131297910;
    public static final int split_action_bar = 2131297911;
    public static final int spread = 2131297915;
    public static final int spread_inside = 2131297916;
    public static final int square = 2131297917;
    /**
     * src_atop, src_in and src_over are consecutive, 2131297918 to 2131297920.
     */
    public static final int src_atop = 2131297918;
    public static final int src_in = 2131297919;
    public static final int src_over = 2131297920;
    public static final int standard = 2131297927;
    public static final int start = 2131297929;
    public static final int startHorizontal = 2131297930;
    public static final int startToEnd = 2131297931;
    public static final int startVertical = 2131297932;
    public static final int staticLayout = 2131297939;
    public static final int staticPostLayout = 2131297940;
    public static final int status_bar_latest_event_content = 2131297943;
    public static final int statusbarutil_fake_status_bar_view = 2131297949;
    public static final int statusbarutil_translucent_view = 2131297950;
    public static final int stop = 2131297951;
    public static final int stretch = 2131297952;
    public static final int submenuarrow = 2131297954;
    public static final int submit_area = 2131297956;
    public static final int tabMode = 2131297966;
    /**
     * The thirteen tag_ constants run without gaps from 2131297976 for tag_accessibility_actions
     * to 2131297988 for tag_window_insets_animation_callback.
     */
    public static final int tag_accessibility_actions = 2131297976;
    public static final int tag_accessibility_clickable_spans = 2131297977;
    public static final int tag_accessibility_heading = 2131297978;
    public static final int tag_accessibility_pane_title = 2131297979;
    public static final int tag_on_apply_window_listener = 2131297980;
    public static final int tag_on_receive_content_listener = 2131297981;
    public static final int tag_on_receive_content_mime_types = 2131297982;
    public static final int tag_screen_reader_focusable = 2131297983;
    public static final int tag_state_description = 2131297984;
    public static final int tag_transition_group = 2131297985;
    public static final int tag_unhandled_key_event_manager = 2131297986;
    public static final int tag_unhandled_key_listeners = 2131297987;
    public static final int tag_window_insets_animation_callback = 2131297988;
    /**
     * terrain through text2 are seven consecutive values, 2131297996 to 2131298002, crossing
     * 2131298000 at test_radiobutton_app_button_tint. The test_ names sort between terrain and
     * text because s precedes x.
     */
    public static final int terrain = 2131297996;
    public static final int test_checkbox_android_button_tint = 2131297997;
    public static final int test_checkbox_app_button_tint = 2131297998;
    public static final int test_radiobutton_android_button_tint = 2131297999;
    public static final int test_radiobutton_app_button_tint = 2131298000;
    public static final int text = 2131298001;
    public static final int text2 = 2131298002;
    public static final int textSpacerNoButtons = 2131298004;
    public static final int textSpacerNoTitle = 2131298005;
    public static final int textView1 = 2131298009;
    public static final int text_input_end_icon = 2131298016;
    public static final int text_input_error_icon = 2131298017;
    public static final int text_input_start_icon = 2131298018;
    public static final int textinput_counter = 2131298024;
    public static final int textinput_error = 2131298025;
    public static final int textinput_helper_text = 2131298026;
    public static final int textinput_placeholder = 2131298027;
    public static final int textinput_prefix_text = 2131298028;
    public static final int textinput_suffix_text = 2131298029;
    public static final int time = 2131298032;
    public static final int title = 2131297783;
    public static final int titleDividerNoCustom = 2131298041;
    public static final int title_divider = 2131298046;
    public static final int title_panel = 2131298049;
    public static final int title_template = 2131298051;
    public static final int toast_linear = 2131298056;
    public static final int toast_relative = 2131298057;
    public static final int tool_bar = 2131298059;
    public static final int top = 2131298068;
    public static final int topPanel = 2131298070;
    public static final int touch_outside = 2131298088;
    /**
     * touch_outside and the eight tpush_ constants are consecutive, 2131298088 to 2131298096.
     * transition_current_scene then skips to 2131298099.
     */
    public static final int tpush_actionBtn = 2131298089;
    public static final int tpush_descriptionTv = 2131298090;
    public static final int tpush_largeIconImg = 2131298091;
    public static final int tpush_smallIconImg = 2131298092;
    public static final int tpush_smallTitleSplitTv = 2131298093;
    public static final int tpush_smallTitleTimeTv = 2131298094;
    public static final int tpush_smallTitleTv = 2131298095;
    public static final int tpush_titleTv = 2131298096;
    /**
     * The five transition_ constants and triangle are consecutive, 2131298099 to 2131298104.
     */
    public static final int transition_current_scene = 2131298099;
    public static final int transition_layout_save = 2131298100;
    public static final int transition_position = 2131298101;
    public static final int transition_scene_layoutid_cache = 2131298102;
    public static final int transition_transform = 2131298103;
    public static final int triangle = 2131298104;
    /**
     * The tv_ constants are spread widely, from 2131298130 for tv_anr_info to 2131298333 for
     * tv_toast. The largest step is 56, between tv_ok at 2131298260 and tv_sys_version at
     * 2131298316.
     */
    public static final int tv_anr_info = 2131298130;
    public static final int tv_cancel = 2131298146;
    public static final int tv_check_hint = 2131298149;
    public static final int tv_class_name = 2131298151;
    public static final int tv_device_brand = 2131298173;
    public static final int tv_device_model = 2131298175;
    public static final int tv_exception_type = 2131298187;
    public static final int tv_full_info = 2131298196;
    public static final int tv_line_number = 2131298222;
    public static final int tv_method_name = 2131298234;
    public static final int tv_ok = 2131298260;
    public static final int tv_sys_version = 2131298316;
    public static final int tv_time = 2131298324;
    public static final int tv_title = 2131298329;
    public static final int tv_toast = 2131298333;
    public static final int unchecked = 2131298362;
    public static final int uniform = 2131298363;
    public static final int unlabeled = 2131298365;
    public static final int up = 2131298366;
    public static final int useLogo = 2131298374;
    public static final int vertical_line = 2131298408;
    public static final int view1 = 2131298428;
    public static final int view_offset_helper = 2131298457;
    /**
     * The four view_tree_ constants are consecutive, 2131298473 to 2131298476. visible then
     * resumes at 2131298479.
     */
    public static final int view_tree_lifecycle_owner = 2131298473;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131298474;
    public static final int view_tree_saved_state_registry_owner = 2131298475;
    public static final int view_tree_view_model_store_owner = 2131298476;
    public static final int visible = 2131298479;
    public static final int visible_removing_fragment_view_tag = 2131298480;
    public static final int wide = 2131298506;
    public static final int withText = 2131298507;
    public static final int withinBounds = 2131298508;
    /**
     * wrap and wrap_content are separate constants with adjacent values, 2131298509 and
     * 2131298510. Passing one where the other is expected gives a different number.
     */
    public static final int wrap = 2131298509;
    public static final int wrap_content = 2131298510;
    /**
     * zero_corner_chip holds the largest value in the class, 2131298521. From ALT's 2131296256
     * that span covers 2266 numbers, of which only 479 are named here.
     */
    public static final int zero_corner_chip = 2131298521;
}

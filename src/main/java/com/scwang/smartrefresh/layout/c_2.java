/*
 * Table of named int identifiers for this package. Most are constant variables initialised inline,
 * while the srl_ group is declared blank final and assigned in the static block. The difference
 * matters to callers. Inline constants are copied into other classes when those classes compile.
 * The srl_ values are read from this class at run time, which triggers its static initialisation
 * and keeps them out of switch case labels.
 */
package com.scwang.smartrefresh.layout;

/**
 * Holds only static fields, so an instance would carry no state.
 */
public final class c_2 {
    /**
     * Values in this inline group rise with the names' alphabetical order, each one higher than
     * the last, with gaps after abc_toolbar_collapse_description.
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
     * These later entries are still compile-time constants, so changing a value needs every class
     * that reads it to be recompiled.
     */
    public static final int appbar_scrolling_view_behavior = 2131820619;
    public static final int bottom_sheet_behavior = 2131820645;
    public static final int character_counter_content_description = 2131820692;
    public static final int character_counter_pattern = 2131820694;
    public static final int fab_transformation_scrim_behavior = 2131820978;
    public static final int fab_transformation_sheet_behavior = 2131820979;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821118;
    public static final int mtrl_chip_close_icon_content_description = 2131821287;
    public static final int password_toggle_content_description = 2131821464;
    public static final int path_password_eye = 2131821471;
    public static final int path_password_eye_mask_strike_through = 2131821472;
    public static final int path_password_eye_mask_visible = 2131821473;
    public static final int path_password_strike_through = 2131821474;
    public static final int search_menu_title = 2131821698;
    /**
     * Blank finals: Java requires each one to be assigned exactly once in the static block below,
     * or compilation fails.
     */
    public static final int srl_component_falsify;
    public static final int srl_content_empty;
    public static final int srl_footer_failed;
    public static final int srl_footer_finish;
    public static final int srl_footer_loading;
    public static final int srl_footer_nothing;
    public static final int srl_footer_pulling;
    public static final int srl_footer_refreshing;
    public static final int srl_footer_release;
    public static final int srl_header_failed;
    public static final int srl_header_finish;
    public static final int srl_header_loading;
    public static final int srl_header_pulling;
    public static final int srl_header_refreshing;
    public static final int srl_header_release;
    public static final int srl_header_secondary;
    public static final int srl_header_update;
    /**
     * Declared after the blank finals but initialised inline, so it stays a compile-time constant.
     */
    public static final int status_bar_notification_info_overflow = 2131821797;

    static {
        // Values run consecutively, one apart, in declaration order; srl_component_falsify is
        // 2131821769, and the seventeenth entry, srl_header_update, is 16 higher at 2131821785.
        srl_component_falsify = 2131821769;
        srl_content_empty = 2131821770;
        srl_footer_failed = 2131821771;
        srl_footer_finish = 2131821772;
        srl_footer_loading = 2131821773;
        srl_footer_nothing = 2131821774;
        srl_footer_pulling = 2131821775;
        srl_footer_refreshing = 2131821776;
        srl_footer_release = 2131821777;
        srl_header_failed = 2131821778;
        srl_header_finish = 2131821779;
        srl_header_loading = 2131821780;
        srl_header_pulling = 2131821781;
        srl_header_refreshing = 2131821782;
        srl_header_release = 2131821783;
        srl_header_secondary = 2131821784;
        srl_header_update = 2131821785;
    }
}

/*
 * Holds six named int constants whose values rise in declaration order but jump from 2131099650 to
 * 2131099655, so they form no index.
 */
package app.res2;

public final class BoolResIds {
    public static final int abc_action_bar_embed_tabs = 2131099648;
    public static final int abc_config_actionMenuItemAllCaps = 2131099649;
    public static final int dark_use_dark_status = 2131099650;
    public static final int mtrl_btn_textappearance_all_caps = 2131099655;
    public static final int test_use_dark_status = 2131099656;
    public static final int use_dark_status = 2131099657;
}

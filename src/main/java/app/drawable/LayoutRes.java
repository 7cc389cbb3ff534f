/*
 * Copies layout ids from R.layout into final fields of the same names, set once at class
 * initialization; a field compiles only while R.layout has a layout of that name.
 */
package app.drawable;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutRes {
    public static final int floating_action_bar = R.layout.floating_action_bar;
    public static final int floating_action_menu = R.layout.floating_action_menu;
    public static final int kvc_layout = R.layout.kvc_layout;
    public static final int screenshot_layout = R.layout.screenshot_layout;
    public static final int spinner_item = R.layout.spinner_item;
    public static final int view_layout = R.layout.view_layout;
}

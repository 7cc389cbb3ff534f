/*
 * Copies five layout ids from R.layout into static final fields of the same names, so code in
 * app.res2 reads them from one class.
 */
package app.res2;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutRes {
    public static final int common_toast = R.layout.common_toast;
    public static final int common_toast_normal = R.layout.common_toast_normal;
    public static final int nickname_dialog = R.layout.nickname_dialog;
    public static final int progress_button = R.layout.progress_button;
    public static final int toast_custom__layout = R.layout.toast_custom__layout;
}

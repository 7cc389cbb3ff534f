/*
 * Re-exports one layout resource id from the generated R class as a constant.
 */
package app.resources;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutRes {
    public static final int dialog_common_soul1 = R.layout.dialog_common_soul1;
}

/*
 * Re-exports one style resource id from the generated R class as a constant.
 */
package app.resources;

import com.galviza.news.more.ke.R;

/**
 * Style resource ids, named after the resources in the app's R class.
 */
public final class StyleRes {
    public static final int dialog_common = R.style.dialog_common;
}

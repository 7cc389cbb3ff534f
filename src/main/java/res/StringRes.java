/*
 * Re-exports five string ids for the install and update warnings; each is a plain int to pass to
 * getString.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * String resource ids, named after the resources in the app's R class.
 */
public final class StringRes {
    public static final int install_warning = R.string.install_warning;
    public static final int install_warning_content = R.string.install_warning_content;
    public static final int installing_warning = R.string.installing_warning;
    public static final int update_warning = R.string.update_warning;
    public static final int update_warning_content = R.string.update_warning_content;
}

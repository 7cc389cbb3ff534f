/*
 * Copies seven string ids from R under the same names, with dowload_error spelled as it is in R,
 * so callers can refer to Texts instead of R.
 */
package wf;

import com.galviza.news.more.ke.R;

/**
 * String resource ids, named after the resources in the app's R class.
 */
public final class Texts {
    public static final int dowload_error = R.string.dowload_error;
    public static final int download_cancel = R.string.download_cancel;
    public static final int download_percent = R.string.download_percent;
    public static final int install_error = R.string.install_error;
    public static final int install_success = R.string.install_success;
    public static final int installing = R.string.installing;
    public static final int pre_download = R.string.pre_download;
}

/*
 * Re-exports four of the app's dimension resource ids as constants; they become pixel sizes only
 * through a Resources lookup.
 */
package adres;

import com.galviza.news.more.ke.R;

/**
 * Dimension resource ids, named after the resources in the app's R class.
 */
public final class AdDimens {
    public static final int ad_mark_margin_start = R.dimen.ad_mark_margin_start;
    public static final int ad_mark_margin_top = R.dimen.ad_mark_margin_top;
    public static final int ad_skip_view_height = R.dimen.ad_skip_view_height;
    public static final int ad_skip_view_width = R.dimen.ad_skip_view_width;
}

/*
 * Re-exports the one native ad view layout id under its resource name.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class Layouts {
    public static final int fb_native_ad_view = R.layout.fb_native_ad_view;
}

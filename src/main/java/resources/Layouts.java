/*
 * Alias of one layout resource id, the native ad view, from the generated resource class.
 */
package resources;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class Layouts {
    public static final int google_native_app_unified_ad_view = R.layout.google_native_app_unified_ad_view;
}

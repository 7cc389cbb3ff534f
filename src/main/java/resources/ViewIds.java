package resources;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class ViewIds {
    public static final int native_view_source = R.id.native_view_source;
}

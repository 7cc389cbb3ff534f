/*
 * Int aliases of three string resource ids, copied from the generated resource class so callers
 * can pass them to getString.
 */
package resource;

import com.galviza.news.more.ke.R;

/**
 * String resource ids, named after the resources in the app's R class.
 */
public final class Strings {
    public static final int allow = R.string.allow;
    public static final int cancel = R.string.cancel;
    public static final int for_a_better_personalized = R.string.for_a_better_personalized;
}

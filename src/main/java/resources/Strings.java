/*
 * One string resource id kept as an int constant for lookup by id.
 */
package resources;

import com.galviza.news.more.ke.R;

/**
 * String resource ids, named after the resources in the app's R class.
 */
public final class Strings {
    public static final int aesKeySuffix = R.string.aesKeySuffix;
}

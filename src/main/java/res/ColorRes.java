/*
 * Re-exports one colour id as a constant of this class.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Colour resource ids, named after the resources in the app's R class.
 */
public final class ColorRes {
    public static final int grey_divider = R.color.grey_divider;
}

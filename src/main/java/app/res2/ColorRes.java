/*
 * Repeats colour resource ids from the app's generated R class under the same names. Each field is
 * an id that must still be resolved through Resources or ContextCompat to get an actual ARGB
 * colour.
 */
package app.res2;

import com.galviza.news.more.ke.R;

/**
 * Colour resource ids, named after the resources in the app's R class.
 */
public final class ColorRes {
    /**
     * The stored value is a resource id, so passing it straight to a setter that expects a colour
     * int would use the id number itself as the colour.
     */
    public static final int account_gray = R.color.account_gray;
    /**
     * The twelve default_avatar_bg_color fields run from 0 to 11 but are declared in text order
     * (0, 1, 10, 11, 2, …), so their numeric order can't be read from their place in this list.
     */
    public static final int default_avatar_bg_color_0 = R.color.default_avatar_bg_color_0;
    public static final int default_avatar_bg_color_1 = R.color.default_avatar_bg_color_1;
    public static final int default_avatar_bg_color_10 = R.color.default_avatar_bg_color_10;
    public static final int default_avatar_bg_color_11 = R.color.default_avatar_bg_color_11;
    public static final int default_avatar_bg_color_2 = R.color.default_avatar_bg_color_2;
    public static final int default_avatar_bg_color_3 = R.color.default_avatar_bg_color_3;
    public static final int default_avatar_bg_color_4 = R.color.default_avatar_bg_color_4;
    public static final int default_avatar_bg_color_5 = R.color.default_avatar_bg_color_5;
    public static final int default_avatar_bg_color_6 = R.color.default_avatar_bg_color_6;
    public static final int default_avatar_bg_color_7 = R.color.default_avatar_bg_color_7;
    public static final int default_avatar_bg_color_8 = R.color.default_avatar_bg_color_8;
    public static final int default_avatar_bg_color_9 = R.color.default_avatar_bg_color_9;
    public static final int grey_divider = R.color.grey_divider;
}

/*
 * Gives the layout resource ids from the app's generated R class a second home, so code can refer
 * to them without importing R. Each field just copies its value from R when the class initializes,
 * and nothing here computes or checks anything.
 */
package app.res;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutIds {
    /**
     * Each value is the same int id as the R field beside it, meant for LayoutInflater or
     * setContentView; it names a layout but is not a view. Names keep R's spelling exactly, so a
     * rename in R must be mirrored here by hand.
     */
    public static final int post_emoji_item = R.layout.post_emoji_item;
    public static final int post_emoji_select = R.layout.post_emoji_select;
    public static final int post_hahstag_group = R.layout.post_hahstag_group;
    public static final int post_item_bg_image = R.layout.post_item_bg_image;
    public static final int post_item_post_image = R.layout.post_item_post_image;
    public static final int post_item_post_text_background = R.layout.post_item_post_text_background;
    public static final int post_item_search_locaiton = R.layout.post_item_search_locaiton;
    public static final int post_item_search_topic = R.layout.post_item_search_topic;
    public static final int post_item_search_topic_default = R.layout.post_item_search_topic_default;
    public static final int post_item_search_tribe = R.layout.post_item_search_tribe;
    public static final int post_item_search_tribe1 = R.layout.post_item_search_tribe1;
    public static final int post_item_search_user = R.layout.post_item_search_user;
    public static final int post_layout_original_content = R.layout.post_layout_original_content;
    public static final int post_layout_post_text_edit = R.layout.post_layout_post_text_edit;
    public static final int post_pop_switch = R.layout.post_pop_switch;
    public static final int post_tribe_group = R.layout.post_tribe_group;
    public static final int post_user_group = R.layout.post_user_group;
    /**
     * Names that differ only by a trailing digit refer to separate layouts in R.
     */
    public static final int post_user_group2 = R.layout.post_user_group2;
}

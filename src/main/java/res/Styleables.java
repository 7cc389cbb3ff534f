/*
 * Constant aliases for two custom views' styleable attribute arrays and, for each, the index of
 * its layout-id attribute within that array, used when reading styled attributes.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class Styleables {
    public static final int[] PreviewView = R.styleable.PreviewView;
    public static final int PreviewView_player_preview_layout_id = R.styleable.PreviewView_player_preview_layout_id;
    public static final int[] TopHintView = R.styleable.TopHintView;
    public static final int TopHintView_player_top_hint_layout_id = R.styleable.TopHintView_player_top_hint_layout_id;
}

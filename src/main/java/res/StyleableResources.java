/*
 * Re-exports the styleable arrays of the player's custom views, each with the index of its
 * attribute. A view passes an array to obtainStyledAttributes and reads the returned TypedArray at
 * the matching index, so every array and its indices must come from the same R declaration.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Styleable attribute arrays and the indices into them, named after the resources in the app's R class.
 */
public final class StyleableResources {
    public static final int[] BaseVideoView = R.styleable.BaseVideoView;
    /**
     * The index of the in-list flag within BaseVideoView's array; it is valid only on a TypedArray
     * obtained with that array.
     */
    public static final int BaseVideoView_player_in_list_flag = R.styleable.BaseVideoView_player_in_list_flag;
    public static final int[] GestureControlView = R.styleable.GestureControlView;
    public static final int GestureControlView_player_brightness_dialog_id = R.styleable.GestureControlView_player_brightness_dialog_id;
    public static final int GestureControlView_player_progress_dialog_id = R.styleable.GestureControlView_player_progress_dialog_id;
    public static final int GestureControlView_player_volume_dialog_id = R.styleable.GestureControlView_player_volume_dialog_id;
    public static final int[] HintControlView = R.styleable.HintControlView;
    public static final int HintControlView_player_hint_layout_id = R.styleable.HintControlView_player_hint_layout_id;
    public static final int[] LockControlView = R.styleable.LockControlView;
    public static final int LockControlView_player_lock_layout_id = R.styleable.LockControlView_player_lock_layout_id;
    public static final int[] PlayingHintView = R.styleable.PlayingHintView;
    public static final int PlayingHintView_player_playing_hint_layout_id = R.styleable.PlayingHintView_player_playing_hint_layout_id;
    /**
     * RatioLayout's array, whose ratio attribute is read at the index on the next line.
     */
    public static final int[] RatioLayout = R.styleable.RatioLayout;
    public static final int RatioLayout_width_height_ratio = R.styleable.RatioLayout_width_height_ratio;
}

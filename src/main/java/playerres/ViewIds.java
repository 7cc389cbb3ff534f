package playerres;

import com.galviza.news.more.ke.R;

/**
 * View ids, named after the resources in the app's R class.
 */
public final class ViewIds {
    public static final int exo_control_back = R.id.exo_control_back;
    public static final int exo_error_continue_retry = R.id.exo_error_continue_retry;
    public static final int exo_full_screen = R.id.exo_full_screen;
    public static final int exo_hint_back = R.id.exo_hint_back;
    public static final int exo_preview_img = R.id.exo_preview_img;
    public static final int exo_preview_play = R.id.exo_preview_play;
    public static final int exo_replay_txt = R.id.exo_replay_txt;
}

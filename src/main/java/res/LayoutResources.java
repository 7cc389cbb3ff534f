/*
 * Re-exports the player's overlay layout ids for the playing hint, the gesture dialogs, replay and
 * lock. Each name is spelled exactly as its resource, since each must match its R field.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class LayoutResources {
    public static final int exo_playing_hint_layout = R.layout.exo_playing_hint_layout;
    public static final int gesture_brightness_layout_default = R.layout.gesture_brightness_layout_default;
    public static final int gesture_progress_layout_default = R.layout.gesture_progress_layout_default;
    public static final int gesture_volume_layout_defualt = R.layout.gesture_volume_layout_defualt;
    public static final int hint_replay_layout_default = R.layout.hint_replay_layout_default;
    public static final int lock_layout_default = R.layout.lock_layout_default;
}

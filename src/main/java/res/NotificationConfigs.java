/*
 * Whatever the class name suggests, it holds two player layout ids: the preview and top layouts.
 */
package res;

import com.galviza.news.more.ke.R;

/**
 * Layout resource ids, named after the resources in the app's R class.
 */
public final class NotificationConfigs {
    public static final int exo_player_preview = R.layout.exo_player_preview;
    public static final int top_layout_default = R.layout.top_layout_default;
}

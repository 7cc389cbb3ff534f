/*
 * ListItemBase subtype whose name is always onBackPressed and action always null.
 */
package app.event;

public final class PlaybackEvent extends ListItemBase {
    public final String name;
    public final Object action;

    {
        name = "onBackPressed";
        action = null;
    }
}

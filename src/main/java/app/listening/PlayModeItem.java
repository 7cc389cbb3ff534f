/*
 * A list item carrying one int mode, fixed at construction.
 */
package app.listening;

import app.event.ListItemBase;

public final class PlayModeItem extends ListItemBase {
    public final int mode;

    public PlayModeItem(int mode) {
        this.mode = mode;
    }
}

/*
 * A list item carrying one int index, set once in the constructor.
 */
package app.listening;

import app.event.ListItemBase;

public final class PlaylistIndexItem extends ListItemBase {
    public final int index;

    public PlaylistIndexItem(int index) {
        this.index = index;
    }
}

/*
 * A list item that carries one int state code, stored as type.
 */
package app.listening;

import app.event.ListItemBase;

public final class AudioEvent extends ListItemBase {
    public final int type;

    public AudioEvent(int state) {
        this.type = state;
    }
}

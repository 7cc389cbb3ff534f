/*
 * An immutable list item holding one key string and one value string.
 */
package app.listening;

import app.event.ListItemBase;

public final class PairItem extends ListItemBase {
    public final String key;
    public final String value;

    public PairItem(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

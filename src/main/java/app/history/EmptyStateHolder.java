/*
 * A list item that adds nothing to ListItemBase beyond its own class type.
 */
package app.history;

import app.event.ListItemBase;

public final class EmptyStateHolder extends ListItemBase {
}

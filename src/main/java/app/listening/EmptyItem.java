/*
 * A list item that adds no fields or behaviour to ListItemBase.
 */
package app.listening;

import app.event.ListItemBase;

public final class EmptyItem extends ListItemBase {}

/*
 * An empty ListItemBase subclass that adds no members.
 */
package clicklistener;

import app.event.ListItemBase;

public final class DefaultCallback extends ListItemBase {}

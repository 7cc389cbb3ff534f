package app.event;

import events.BusEvent;

/**
 * Common base of the items that the app's lists hold and of the events that its event bus
 * carries; subclasses add their own fields.
 */
public abstract class ListItemBase implements BusEvent {
}

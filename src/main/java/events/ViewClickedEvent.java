package events;

import event.BaseEvent;

/** Posted when a view of the detail page is tapped. */
public final class ViewClickedEvent extends BaseEvent {
}

package statusevent;

import event.BaseEvent;

/** Marker event: a follow or subscribe status changed, so recommendations built on it are stale. */
public final class StatusEvent extends BaseEvent {
}

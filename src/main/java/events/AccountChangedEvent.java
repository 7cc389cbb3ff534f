package events;

import event.BaseEvent;

/** Posted when the signed-in account changes. */
public final class AccountChangedEvent extends BaseEvent {
}

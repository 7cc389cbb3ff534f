/*
 * Event with no payload; the int constructor ignores its argument and stores nothing.
 */
package app.model.event;

import event.BaseEvent;

public final class DefaultEvent extends BaseEvent {
    public DefaultEvent() {
    }

    public DefaultEvent(int value) {
    }
}

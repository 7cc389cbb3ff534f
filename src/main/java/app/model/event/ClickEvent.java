/*
 * Event with no payload; receivers act on its type alone.
 */
package app.model.event;

import event.BaseEvent;

public final class ClickEvent extends BaseEvent {
}

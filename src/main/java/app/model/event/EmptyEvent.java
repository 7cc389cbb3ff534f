/*
 * Event with no fields, told apart only by its type.
 */
package app.model.event;

import event.BaseEvent;

public final class EmptyEvent extends BaseEvent {

}

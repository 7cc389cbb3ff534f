/*
 * Event without a payload; only its type tells receivers what happened.
 */
package app.model.event;

import event.BaseEvent;

public final class PlaceholderEvent extends BaseEvent {

}

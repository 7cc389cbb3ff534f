package event;

import events.BusEvent;

/** Base of the app's bus events. */
public class BaseEvent implements BusEvent {
}

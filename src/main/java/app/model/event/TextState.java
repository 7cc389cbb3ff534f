package app.model.event;

import event.BaseEvent;

public final class TextState extends BaseEvent {
    /**
     * Mutable holder; all fields are set by whoever posts it.
     */
    public String text;
    public long timestamp;
    public boolean selected;
}

package app.model.event;

import event.BaseEvent;

public final class TextState extends BaseEvent {
    /**
     * Mutable holder; all fields are set by whoever posts it.
     */
    public String text;
    public long timestamp;
    public boolean selected;
    /** What the comment screens should do; 1 opens the comment input. */
    public int state;
}

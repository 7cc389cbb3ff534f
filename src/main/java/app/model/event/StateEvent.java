/*
 * Event that carries a message with visible and enabled flags; only the three-argument constructor
 * can be used.
 */
package app.model.event;

import event.BaseEvent;

public final class StateEvent extends BaseEvent {
    public final String message;
    public final boolean visible;
    public final boolean enabled;

    public StateEvent(String message, boolean visible, boolean enabled) {
        this.message = message;
        this.visible = visible;
        this.enabled = enabled;
    }

    // 无参构造不可用，调用即抛出异常
    public StateEvent() {
        // throw null raises a NullPointerException.
        throw null;
    }
}

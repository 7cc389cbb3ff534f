/*
 * Event that carries a single text string.
 */
package app.model.event;

import event.BaseEvent;

public final class TextEvent extends BaseEvent {
    public final String text;

    public TextEvent(String text) {
        this.text = text;
    }
}

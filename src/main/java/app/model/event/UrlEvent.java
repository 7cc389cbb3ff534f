/*
 * Event that carries one URL, fixed at construction.
 */
package app.model.event;

import event.BaseEvent;

public final class UrlEvent extends BaseEvent {
    /**
     * URL地址
     */
    public final String url;

    public UrlEvent(String url) {
        this.url = url;
    }
}

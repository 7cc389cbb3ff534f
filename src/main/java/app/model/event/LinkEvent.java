/*
 * Event that carries a link's title and URL, both fixed at construction.
 */
package app.model.event;

import event.BaseEvent;

public final class LinkEvent extends BaseEvent {
    public final String title;
    public final String url;

    public LinkEvent(String title, String url) {
        this.title = title;
        this.url = url;
    }
}

/*
 * Event that carries the id of a topic.
 */
package app.model.event;

import event.BaseEvent;

public final class TopicEvent extends BaseEvent {
    public final String topicId;

    public TopicEvent(String topicId) {
        this.topicId = topicId;
    }
}

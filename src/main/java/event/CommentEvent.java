/*
 * An immutable bus event carrying the topic id, the comment's time and whether it was deleted, all
 * set once in the constructor.
 */
package event;

/** A comment was posted on, or deleted from, a topic at commentTime. */
public final class CommentEvent extends BaseEvent {
    public final String topicId;
    public final long commentTime;
    public final boolean deleted;

    public CommentEvent(String topicId, long commentTime, boolean deleted) {
        this.topicId = topicId;
        this.commentTime = commentTime;
        this.deleted = deleted;
    }
}

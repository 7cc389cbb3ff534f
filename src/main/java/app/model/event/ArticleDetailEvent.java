package app.model.event;

import event.BaseEvent;

/**
 * Posted when an article of the list is opened; the list then marks its opened article read.
 */
public final class ArticleDetailEvent extends BaseEvent {

}

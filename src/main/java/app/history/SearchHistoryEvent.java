package app.history;

import app.event.ListItemBase;

/**
 * Posted on the event bus whenever the stored search history (people or text) changes.
 */
public final class SearchHistoryEvent extends ListItemBase {
}

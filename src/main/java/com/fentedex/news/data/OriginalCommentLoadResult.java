/*
 * Immutable event; success is fixed when the event is built, and false means loading failed.
 */
package com.fentedex.news.data;

/**
 * Event: whether an original article's comments loaded.
 */
public class OriginalCommentLoadResult implements events.BusEvent {
    public final boolean success;

    public OriginalCommentLoadResult(boolean success) {
        this.success = success;
    }
}

package com.fentedex.news.data;

/**
 * Event posted when a download's notification state changed.
 */
public class NotifyMsg implements events.BusEvent {
}

package com.fentedex.news.data;

/**
 * Event posted when the remote main-tab configuration was removed, so the default tabs come back.
 */
public class ResetMainTabEvent implements events.BusEvent {
}

/*
 * Declares a single no-argument refresh callback; what it reloads is up to each implementer.
 */
package com.fentedex.news.follow.homepage;

public interface Refreshable {
    void refresh();
}

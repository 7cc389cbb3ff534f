/*
 * On each FollowLabelEvent, reloads the recommendation fragment's tabs without reading the event.
 */
package com.fentedex.news.fragment

import app.model.event.FollowLabelEvent

class FollowRecommendRefreshHandler(val fragment: FollowRecommendFragment) : (FollowLabelEvent) -> Unit {
    override fun invoke(p1: FollowLabelEvent) {
        fragment.loadTabs()
    }
}

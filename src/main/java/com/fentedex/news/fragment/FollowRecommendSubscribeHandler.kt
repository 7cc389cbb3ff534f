/*
 * On each StatusEvent, reloads the recommendation fragment's tabs, ignoring the event's content.
 */
package com.fentedex.news.fragment

import statusevent.StatusEvent

class FollowRecommendSubscribeHandler(val fragment: FollowRecommendFragment) : (StatusEvent) -> Unit{
    override fun invoke(p1: StatusEvent) {
        fragment.loadTabs()
    }
}

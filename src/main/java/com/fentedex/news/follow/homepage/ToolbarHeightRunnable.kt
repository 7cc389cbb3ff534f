/*
 * Grows the header MotionLayout's minimum height by delta on each run. For example, 100 with a
 * delta of 24 becomes 124; a negative delta shrinks it.
 */
package com.fentedex.news.follow.homepage

class ToolbarHeightRunnable(private val delta: Int,
                            private val activity: BaseTopicActivity
) : Runnable {

    override fun run() {
        activity.binding.headerBinding.motionLayout.minimumHeight = activity.binding.headerBinding.motionLayout.minimumHeight + delta
    }
}

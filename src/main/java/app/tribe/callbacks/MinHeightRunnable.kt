/*
 * Adds stateTab to the tribe page header's minimum height; every run adds it again, so posting it
 * twice grows the header twice.
 */
package app.tribe.callbacks

import com.fentedex.news.tribe.TribeHomePageActivity

class MinHeightRunnable(
    private val activity: TribeHomePageActivity,
    private val stateTab: Int
) : Runnable {

    override fun run() {
        val binding = activity.binding
        binding.headerBinding.root.minimumHeight += stateTab
    }
}

/*
 * On any error, calls finishIfDone unless DimenUtils reports the activity destroyed; the error
 * itself is not inspected.
 */
package com.fentedex.news.football.activity

import com.fentedex.common.utils.DimenUtils

class TeamErrorHandler(
    private val activity: SelectTeamActivity
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        if (DimenUtils.isDestroyed(activity).not()) {
            activity.finishIfDone()
        }
    }
}

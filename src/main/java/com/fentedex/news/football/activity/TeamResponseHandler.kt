/*
 * On a team response, calls finishIfDone unless DimenUtils reports the activity destroyed; the
 * response content is not read.
 */
package com.fentedex.news.football.activity

import com.fentedex.common.data.BaseResponse
import com.fentedex.common.utils.DimenUtils

class TeamResponseHandler(
    private val activity: SelectTeamActivity
) : (BaseResponse<*>) -> Unit {

    override fun invoke(response: BaseResponse<*>) {
        if (DimenUtils.isDestroyed(activity).not()) {
            activity.finishIfDone()
        }
    }
}

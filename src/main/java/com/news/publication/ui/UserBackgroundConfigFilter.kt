/*
 * Returns true only for config entries whose configKey is exactly "user_background_config".
 */
package com.news.publication.ui

import com.news.publication.data.CommonConfigResponse

object UserBackgroundConfigFilter : Function1<CommonConfigResponse, Boolean> {
    override fun invoke(it: CommonConfigResponse): Boolean {
        return it.configKey == "user_background_config"
    }
}

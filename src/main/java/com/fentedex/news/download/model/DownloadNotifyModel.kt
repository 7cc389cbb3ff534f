/*
 * Carries counts of remaining, failed and finished download tasks as a Serializable value; clear()
 * resets all three to zero.
 */
package com.fentedex.news.download.model

import java.io.Serializable

class DownloadNotifyModel(
    var remainTaskCount: Int = 0,
    var errorTaskCount: Int = 0,
    var successTaskCount: Int = 0
) : Serializable {

    fun clear() {
        remainTaskCount = 0
        errorTaskCount = 0
        successTaskCount = 0
    }
}

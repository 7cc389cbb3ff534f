/*
 * Turns the current interest picks into a saved JSON list and a submitted flag, and uploads them
 * when there is anything to send.
 */
package com.fentedex.news

import android.text.TextUtils
import app.interest.InterestDefaults
import com.fentedex.common.network.ApiClient
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.network.ApiService
import com.google.android.gms.internal.ads.eo0

/** Commits the interests picked in the shared default list. */
object InterestInitHelper {

    /** Saves the selected interests, marks them submitted and uploads them. */
    @JvmStatic
    fun commitInterest() {
        // Only selected entries are kept; an empty selection is still saved as an empty JSON list
        // and still marks the interests submitted.
        val selectedList = InterestDefaults.getInterests().filter { it.isSelected }
        PreferenceUtils.getPreferences().edit()
            .putString("pick_interest_list", InterestDefaults.gson.toJson(selectedList)).apply()
        InterestDefaults.setSubmitted(true)
        val params = InterestDefaults.buildRequestJson(selectedList)
        if (!TextUtils.isEmpty(params)) {
            // Sent only when buildRequestJson returns non-empty text; the call is enqueued
            // asynchronously with an eo0(false) callback.
            ApiClient.create(ApiService::class.java).updateUserHobbies(params).enqueue(eo0(false))
        }
    }
}

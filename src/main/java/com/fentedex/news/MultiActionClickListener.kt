/*
 * Handles clicks for three screens chosen by the type code. Code 0 submits the chosen hobbies,
 * code 1 reloads a micro-blog detail page, and any other code pastes a clipboard link into the
 * link-posting fragment. Code 0 stores the selection locally, marks setup as submitted, queues the
 * server update, reports the click and then finishes the activity. A target of the wrong class
 * throws ClassCastException on click.
 */
package com.fentedex.news

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.report.ReportUtils
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.data.InterestEntity
import com.fentedex.news.microblog.ui.MicroBlogDetailActivity
import com.fentedex.news.network.ApiService
import com.google.android.gms.internal.ads.eo0
import com.news.publication.ui.PostLinkFragment
import app.interest.InterestDefaults

class MultiActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val f = target as InterestHobbiesFragment
                f.run {
                    // Only checked hobbies are collected; when none are checked, the empty list is
                    // still saved and passed to the request builder.
                    val selectedList = arrayListOf<InterestEntity>()
                    mHobbies.forEach {
                        // Every entry in mHobbies must be an InterestEntity or it.isSelected throws.
                        if (it.isSelected) {
                            selectedList.add(it)
                        }
                    }

                    val saveToLocal = InterestDefaults.gson.toJson(selectedList)
                    PreferenceUtils.getPreferences().edit()
                            .putString("pick_interest_list", saveToLocal).apply()
                    InterestDefaults.setSubmitted(true)
                    // The update is sent only when the builder returns a non-null, non-empty
                    // string.
                    InterestDefaults.buildRequestJson(selectedList)?.run {
                        if (TextUtils.isEmpty(this).not()) {
                            ApiClient.create(ApiService::class.java).updateUserHobbies(this)
                                    .enqueue(eo0(false))
                        }
                    }


                    val builder = Report.Builder()
                    builder.type = "button_click"
                    // The ref "pop_Interest_s2" tells this step's click apart from the gender
                    // step's "pop_Interest_s1".
                    builder.ref = "pop_Interest_s2"
                    ReportUtils.report(Report(builder))

                    // Finishing the host activity ends the interest flow after this last step.
                    activity?.finish()
                }
            }
            1 -> {
                MicroBlogDetailActivity.reload(target as MicroBlogDetailActivity)
            }
            else -> {
                (target as PostLinkFragment).run {
                    activity?.let {
                        val systemService = it.getSystemService(Context.CLIPBOARD_SERVICE)
                        // The safe cast and null checks leave link null when the service is not a
                        // ClipboardManager or holds no clip.
                        val clipboardManager = systemService as? ClipboardManager
                        val clip = clipboardManager?.primaryClip
                        // Takes only the first clip item, trimmed, and pastes it only if it fully
                        // matches urlPattern; otherwise the field is left unchanged.
                        val link =
                            clip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.trim()
                                ?.takeIf { urlPattern.matcher(it).matches() }?.toString()
                        link?.run {
                            binding.etLink.setText(this)
                        }
                    }
                }
            }
        }
    }
}

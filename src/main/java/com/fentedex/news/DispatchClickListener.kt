/*
 * Handles clicks for several screens, choosing the cast and the action by the type code: codes 0
 * to 4 are explicit, and any other code checks the post screen's video option. Code 0 carries the
 * most work. It saves the chosen birth date, marks interest setup as submitted, sends the request
 * to the server, swaps in the hobbies page and reports the click. A target whose class does not
 * match its code throws ClassCastException when clicked.
 */
package com.fentedex.news

import android.text.TextUtils
import android.view.View
import androidx.core.app.ActivityCompat
import com.fentedex.common.network.ApiClient
import com.fentedex.common.report.Report
import com.fentedex.common.utils.PreferenceUtils
import com.fentedex.news.adapter.holder.MicroBlogFeedVideoPlayViewHolder
import com.fentedex.news.data.ListArticle
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity
import com.fentedex.news.network.ApiService
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.tribe.TribeHomePageActivity
import com.fentedex.news.video.ui.VideoDetailActivity
import com.google.android.gms.internal.ads.eo0
import com.news.publication.ui.PostCommonActivity
import com.galviza.news.more.ke.R
import app.interest.InterestDefaults

class DispatchClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as InterestGenderFragment).run {
                    // DatePicker months start at 0, so one is added; for example, year 1990, month
                    // 0 and day 5 give "1990-01-05".
                    val format =
                            with(binding.datePicker) { "%04d-%02d-%02d".format(year, month + 1, dayOfMonth) }
                    PreferenceUtils.getPreferences().edit().putString("interest_birthday", format).apply()

                    // Setup is marked as submitted before the request is queued, so it stays
                    // marked even if the request later fails.
                    InterestDefaults.setSubmitted(true)
                    // Null is passed for the hobby list at this step, and the call is skipped when
                    // the builder returns null or an empty string.
                    InterestDefaults.buildRequestJson(null)?.run {
                        if (TextUtils.isEmpty(this).not()) {
                            ApiClient.create(ApiService::class.java).updateUserHobbies(this)
                                .enqueue(eo0(true))
                        }
                    }
                    // The gender page in view_content is replaced by the hobbies page; with no
                    // activity attached the swap is skipped, but the report below is still
                    // submitted.
                    activity?.also {
                        val fragmentManager = it.supportFragmentManager
                        val fragmentTransaction = fragmentManager.beginTransaction()
                        val fragment = InterestHobbiesFragment()
                        fragmentTransaction.replace(R.id.view_content, fragment)
                        // commit() only schedules the transaction, and it throws if the activity
                        // has already saved its state.
                        fragmentTransaction.commit()


                    }
                    val builder = Report.Builder()
                    builder.type = "button_click"
                    builder.ref = "pop_Interest_s1"
                    androidx.core.os.ReportHelpers.submit(builder)
                }
            }
            1 -> {
                (target as MicroBlogFeedVideoPlayViewHolder).run {
                    // On the video list screen itself the click does nothing; elsewhere it opens
                    // that list at this article, and data must be a ListArticle or the cast
                    // throws.
                    if (activity !is MicroBlogVideoListActivity) {
                        com.amazonaws.auth.SplashPoolAndVideoLists.openVideoListAtArticle(activity, data as ListArticle, refer)
                    }
                }
            }
            2 -> {
                (target as SearchActivity).run {
                    // Finishes the activity after its exit transition, if one is set.
                    ActivityCompat.finishAfterTransition(this)
                }
            }
            3 -> {
                (target as TribeHomePageActivity).openSearch()
            }
            4 -> {
                (target as VideoDetailActivity).run {
                    onBackPressed()
                }
            }
            else -> {
                (target as PostCommonActivity).run {
                    binding.rbVideo.isChecked = true
                }
            }
        }
    }
}

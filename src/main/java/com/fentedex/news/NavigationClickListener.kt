/*
 * Dispatches clicks for four screens by type code. The codes close the gender step, open email
 * password entry, clear the search box, or, for any other code, show a tribe's topic description.
 * The target must be of the class its code expects, or the cast fails on click.
 */
package com.fentedex.news

import android.os.Bundle
import android.view.View
import com.fentedex.news.auth.account.EnterPasswordFragment
import com.fentedex.news.search.ui.SearchActivity
import com.fentedex.news.tribe.TribeHomePageActivity
import com.galviza.news.more.ke.R

class NavigationClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as InterestGenderFragment).run {
                    activity?.finish()
                }
            }
            1 -> {
                (target as EnterPasswordFragment).run {
                    // The new password page is created with is_email set to true.
                    val fragment = EnterPasswordFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("is_email", true)
                        }
                    }
                    // The fragment must be attached, or activity!! throws. The page slides in from
                    // the right, and the back stack entry lets back return to the previous page.
                    // commitAllowingStateLoss lets the swap proceed after state is saved, though
                    // it may be lost on restore.
                    activity!!.supportFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                                    R.anim.slide_in_left, R.anim.slide_out_right)
                            .replace(android.R.id.content, fragment)
                            .addToBackStack(null)
                            .commitAllowingStateLoss()
                }
            }
            2 -> {
                (target as SearchActivity).run {
                    binding.etSearch.text.clear()
                }
            }
            else -> {
                (target as TribeHomePageActivity).openTopicDescription()
            }
        }
    }
}

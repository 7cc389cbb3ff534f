/*
 * Only type 3 acts, casting target to TribeHomePageActivity, which throws ClassCastException when
 * any other object is passed; other types ignore the click.
 */
package com.fentedex.news

import android.view.View
import com.fentedex.news.tribe.TribeHomePageActivity

/**
 * Click on a search bar; type picks the screen that target is.
 */
class SearchClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            3 -> (target as TribeHomePageActivity).openSearch()
        }
    }
}

/*
 * Selects rbPhoto on each tap; target must be a PostCommonActivity, and type is not consulted.
 */
package app.follow

import android.view.View
import com.news.publication.ui.PostCommonActivity

/**
 * Type 3 is the cover over the photo tab of the post screen: a tap selects the photo tab.
 */
class BackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        (target as PostCommonActivity).binding.rbPhoto.isChecked = true
    }
}

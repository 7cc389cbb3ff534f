/*
 * Each call looks up the ImageView with id iv_cover under the given view.
 */
package app.download.ui

import android.view.View
import android.widget.ImageView
import com.galviza.news.more.ke.R

class CoverImageFinder(private val view:View):()->ImageView{
    override fun invoke() = view.findViewById<ImageView>(R.id.iv_cover)
}

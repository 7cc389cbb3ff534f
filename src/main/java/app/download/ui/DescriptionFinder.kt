/*
 * Each call looks up the TextView with id tv_des under the given view.
 */
package app.download.ui

import android.view.View
import android.widget.TextView
import com.galviza.news.more.ke.R

class DescriptionFinder(private val view:View):()->TextView{
    override fun invoke() = view.findViewById<TextView>(R.id.tv_des)
}

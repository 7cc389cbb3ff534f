/*
 * Each call looks up the ProgressBar with id pb_task under the given view.
 */
package app.download.ui

import android.view.View
import android.widget.ProgressBar
import com.galviza.news.more.ke.R

class TaskProgressFinder(private val view:View):()->ProgressBar{
    override fun invoke() = view.findViewById<ProgressBar>(R.id.pb_task)
}

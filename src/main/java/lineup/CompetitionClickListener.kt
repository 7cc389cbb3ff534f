/*
 * A click handler bound to one tab position of the competition adapter.
 */
package lineup

import android.view.View
import com.fentedex.news.football.adapter.CompetitionTabAdapter

/**
 * A tap on a competition tab highlights it, redraws the old and new tabs and tells the listener
 * which competition was picked. A tap on the tab already selected does nothing.
 */
class CompetitionClickListener(private val adapter: CompetitionTabAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val old = adapter.selectedPosition
        if (old == position) {
            return
        }
        // selectedPosition is set before the redraws, so both rebinds read the new selection and
        // the old tab loses its highlight.
        adapter.selectedPosition = position
        adapter.notifyItemChanged(old)
        adapter.notifyItemChanged(position)
        // position must be a valid index into competitions, or this lookup throws.
        adapter.listener.onCompetitionSelected(adapter.competitions[position])
    }
}

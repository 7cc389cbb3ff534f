/*
 * Submits the stored keyword to the search activity when the keyboard's search action fires.
 */
package app.search.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.fentedex.news.search.ui.SearchActivity

/**
 * 搜索编辑监听器
 */
class SearchEditorActionListener(private val activity: SearchActivity,
                                 private val keyword: String) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.submitSearch(v!!, keyword)
        }
        // Returns true for every action, so the editor treats each one as handled.
        return true
    }
}

/*
 * Puts the tapped tribe into the activity's own intent as the "RESULT" extra, sets RESULT_OK and
 * finishes, so the caller receives the choice.
 */
package com.news.publication.ui

import android.app.Activity
import com.fentedex.common.data.TribesBean
import com.news.publication.adapter.BaseSimpleAdapter

class TribeResultListener(private val activity: SelectTribeActivity) : BaseSimpleAdapter.OnItemClickListener<TribesBean?> {
    override fun onItemClick(data: TribesBean?) {
        val defaultValue = SelectTribeActivity.DEFAULT_VALUE
        val intent = activity.intent
        intent.putExtra("RESULT", data)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

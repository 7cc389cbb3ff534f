/*
 * Returns the tapped pair's second value as the "RESULT" extra with RESULT_OK and closes the
 * activity; that value must be Parcelable or null, or the cast throws.
 */
package com.news.publication.ui

import android.app.Activity
import android.os.Parcelable
import com.news.publication.adapter.BaseSimpleAdapter

class ParcelableResultListener(private val activity: SelectTribeActivity) : BaseSimpleAdapter.OnItemClickListener<Pair<*, *>?> {
    override fun onItemClick(data: Pair<*, *>?) {
        val defaultValue = SelectTribeActivity.DEFAULT_VALUE
        val intent = activity.intent
        intent.putExtra("RESULT", data!!.second as Parcelable?)
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

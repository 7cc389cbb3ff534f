/*
 * Pairs the localized post_joined string with the given tribe; an argument that is not a
 * TribesBean throws ClassCastException.
 */
package com.news.publication.ui

import app.res.StringResources
import com.fentedex.common.data.TribesBean

/** Puts a joined tribe under the "joined" section title. */
class PostDeleteClickListener(private val activity: SelectTribeActivity) : (Any) -> Any {
    override fun invoke(tribe: Any): Any = Pair(activity.getString(StringResources.post_joined), tribe as TribesBean)
}

/*
 * Handles clicks where the meaning of the two constructor fields depends on type. For type 0,
 * holder is an ArticleSource and listener is a VideoFeedViewHolder, and a click opens the author's
 * video page. For any other type, holder is a search row whose person is handed to the listener
 * function.
 */
package com.fentedex.news.adapter.holder

import android.view.View
import com.fentedex.news.data.ArticleSource
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.fentedex.news.search.adapter.SearchPeopleAdapter
import com.fentedex.news.search.data.SearchPeople

class AuthorSearchClickListener(
    val type: Int,
    val holder: Any?,
    val listener: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val articleSource = holder as ArticleSource?
                val holder = listener as VideoFeedViewHolder

                // A null source makes the click do nothing, but the casts above still run first.
                articleSource?.let {
                    VideoAuthorActivity.start(holder.activity, articleSource.authorId)
                }
            }
            else -> {
                val holder = holder as SearchPeopleAdapter.ViewHolder
                val listener = listener as ((SearchPeople) -> Unit)

                val searchPeople = holder.people
                // A row with no person bound ignores the click.
                searchPeople?.let { listener.invoke(it) }
            }
        }
    }
}

/*
 * Click handler whose type chooses the action. Type 0 opens the video author's page from a
 * NewVideoHolder; any other value removes the holder's current row from a PostPhotosAdapter.
 */
package com.fentedex.news.video.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.data.ListVideo
import com.fentedex.news.follow.homepage.VideoAuthorActivity
import com.news.publication.adapter.PostPhotosAdapter

class ViewClickListener(
    private val type: Int,
    private val holder: RecyclerView.ViewHolder,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // target must be a ListVideo and holder a NewVideoHolder, or the casts throw. A null
            // publisher does nothing.
            0 -> {
                val video = target as ListVideo
                val viewHolder = holder as NewVideoHolder
                val key = NewVideoHolder.DEFAULT_FLAG
                val publisher = video.publisher
                if (publisher != null) {
                    val defaultValue = publisher.authorId
                    VideoAuthorActivity.start(viewHolder.activity, defaultValue)
                }
            }

            else -> {
                val adapter = target as PostPhotosAdapter
                val adapterPosition: Int = holder.adapterPosition
                // -1 is RecyclerView.NO_POSITION, returned when the holder has no current adapter
                // position.
                if (adapterPosition != -1) {
                    adapter.onItemDismiss(adapterPosition)
                }
            }
        }
    }
}

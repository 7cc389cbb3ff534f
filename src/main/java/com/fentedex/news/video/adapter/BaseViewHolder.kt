/*
 * Base for the video list's row holders. The adapter sets data and channelId, then calls bind with
 * the presenter and any payloads; initView looks up the child views once, at construction.
 */
package com.fentedex.news.video.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.data.BaseData
import com.fentedex.news.video.contract.VideolistContract

abstract class BaseViewHolder<T>(
    val viewType: Int?,
    val activity: FragmentActivity,
    val fragment: Fragment,
    view: View,
) : RecyclerView.ViewHolder(view) {

    var data: T? = null

    var channelId: String? = null

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * Runs inside the base constructor, before a subclass's own property initializers.
     */
    init {
        initView(view)
    }

    abstract fun bind(position: Int, presenter: VideolistContract.Presenter?, payloads: List<Any>)

    abstract fun initView(view: View)
}

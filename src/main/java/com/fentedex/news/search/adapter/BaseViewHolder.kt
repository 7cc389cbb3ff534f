/*
 * Base for the search list holders: subclasses find their child views once in bindViews when the
 * holder is built, and fill them per item in bindItem.
 */
package com.fentedex.news.search.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fentedex.news.search.data.SearchData

abstract class BaseViewHolder<T : SearchData>(view: View) : RecyclerView.ViewHolder(view) {
    var item: T? = null

    init {
        bindViews(view)
    }

    fun bind(position: Int, item: SearchData?, payloads: List<Any>?) {
        this.item = (item as T?)
        if (item == null) return

        // An empty payload list is passed on as null, so subclasses read null as a full bind.
        if (payloads != null && !payloads.isEmpty()) {
            bindItem(position, this.item!!, payloads)
        } else {
            bindItem(position, this.item!!, null)
        }
    }

    abstract fun bindViews(view: View)

    abstract fun bindItem(position: Int, item: T, payloads: List<Any>?)
}

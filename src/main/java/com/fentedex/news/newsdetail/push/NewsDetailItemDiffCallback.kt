/*
 * Reports every pair of items as different, so ListAdapter treats each submitted list as all-new
 * rows and rebinds every one.
 */
package com.fentedex.news.newsdetail.push

import androidx.recyclerview.widget.DiffUtil
import app.newsdetail.support.NewsDetailItem

class NewsDetailItemDiffCallback : DiffUtil.ItemCallback<NewsDetailItem<*>>() {
    override fun areItemsTheSame(
        oldItem: NewsDetailItem<*>,
        newItem: NewsDetailItem<*>
    ): Boolean {
        return false
    }

    override fun areContentsTheSame(
        oldItem: NewsDetailItem<*>,
        newItem: NewsDetailItem<*>
    ): Boolean {
        return false
    }
}

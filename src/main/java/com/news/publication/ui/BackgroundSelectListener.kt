/*
 * Applies a tapped background entry to binding.editLayout, or clears the background for the entry
 * that has no url.
 */
package com.news.publication.ui

import com.news.publication.adapter.BaseSimpleAdapter
import com.news.publication.data.Background

class BackgroundSelectListener(private val fragment: PostTextFragment) :
    BaseSimpleAdapter.OnItemClickListener<Background?> {
    override fun onItemClick(data: Background?) {
        val defaultIndex = PostTextFragment.DEFAULT_INDEX
        // A null item throws here, and a null url selects the "no background" choice.
        if (data!!.url == null) {
            fragment.binding.editLayout.setBg(null)
        } else {
            fragment.binding.editLayout.setBg(data)
        }
    }
}

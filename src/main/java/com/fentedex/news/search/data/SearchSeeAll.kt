/*
 * Equal when both index and title match; its type is always 8003.
 */
package com.fentedex.news.search.data

import com.fentedex.news.data.BaseData

/**
 * "View all" row after a section of the aggregate result; index is the result tab it opens.
 */
data class SearchSeeAll(val index: Int, val title: String?) : BaseData() {
    override fun getType(): Int = 8003
}

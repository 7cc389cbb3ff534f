/*
 * All instances are equal and hash to 5, matching view type 5.
 */
package com.fentedex.news.search.data

/** Header row above the recent searches. */
class RecentSearchTitle : SearchData() {
    override fun getViewType(): Int = 5

    override fun equals(other: Any?): Boolean = other is RecentSearchTitle

    override fun hashCode(): Int = 5
}

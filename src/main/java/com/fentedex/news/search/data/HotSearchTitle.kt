/*
 * Every instance equals every other and hashes to 1, so all count as one row.
 */
package com.fentedex.news.search.data

/** Header row above the hot search words. */
class HotSearchTitle : SearchData() {
    override fun getViewType(): Int = 1

    override fun equals(other: Any?): Boolean = other is HotSearchTitle

    override fun hashCode(): Int = 1
}

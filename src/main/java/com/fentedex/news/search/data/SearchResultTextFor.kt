/*
 * Search list entry holding one optional name, under view type 4.
 */
package com.fentedex.news.search.data

data class SearchResultTextFor(
        var name: String? = null
) : SearchData() {

    override fun getViewType(): Int = 4
}

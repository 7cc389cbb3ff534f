/*
 * Data class with view type 0, equal when the peoples lists are equal.
 */
package com.fentedex.news.search.data

/** One row holding the people searched for lately. */
data class RecentSearchPeople(var peoples: List<SearchAutoComplete> = emptyList()) : SearchData() {
    override fun getViewType(): Int = 0
}

package com.fentedex.news.search.data

import com.fentedex.news.data.ListArticle

/**
 * The aggregate search result: the first few hits of each section.
 */
class SearchAll(
    var posts: List<ListArticle>? = null,
    var people: List<SearchPeople>? = null,
    var news: List<ListArticle>? = null,
    var topics: List<SearchTopic>? = null,
    var tribes: List<SearchTribe>? = null
)

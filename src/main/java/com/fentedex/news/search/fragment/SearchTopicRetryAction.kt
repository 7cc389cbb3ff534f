/*
 * Retries the failed topic-search page load through the view model's paging result.
 */
package com.fentedex.news.search.fragment

class SearchTopicRetryAction(
    private val fragment: SearchTopicsFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.pagingResult.retry()
    }
}

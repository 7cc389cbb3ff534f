/*
 * Retries the failed tribe-search page load through the view model's paging result.
 */
package com.fentedex.news.search.fragment

class SearchTribeRetryAction(
    private val fragment: SearchTribeFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.pagingResult.retry()
    }
}

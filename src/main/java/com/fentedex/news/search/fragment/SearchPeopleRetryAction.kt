/*
 * Retries the failed people-search page load through the view model's paging result.
 */
package com.fentedex.news.search.fragment

class SearchPeopleRetryAction(
    private val fragment: SearchPeopleFragment
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.value.pagingResult.retry()
    }
}

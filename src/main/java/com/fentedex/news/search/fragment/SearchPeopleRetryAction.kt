package com.fentedex.news.search.fragment

internal class SearchPeopleRetryAction(
    private val fragment: SearchPeopleFragment
): () -> Unit {
    /**
     * Retries the failed page load through the shared paging result.
     */
    override fun invoke() {
        fragment.viewModel.pagingResult.retry()
    }
}

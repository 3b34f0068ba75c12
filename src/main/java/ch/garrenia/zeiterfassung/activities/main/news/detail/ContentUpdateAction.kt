/*
 * Applies a loaded NewsDetail to the fragment when invoked. It renders the HTML in the web view,
 * replaces the document list, refreshes the adapter if it is initialized, and hides the loading
 * screen.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import ch.garrenia.zeiterfassung.data.NewsDetail

internal class ContentUpdateAction(
        private val fragment: NewsDetailFragment,
        private val newsDetail: NewsDetail
) : () -> Unit {

    override fun invoke() {
        fragment.binding?.newsDetailWebView?.loadDataWithBaseURL(
            fragment.requireBaseUrl(),
            fragment.completeHtml(newsDetail.htmlBody), "text/html", "UTF-8", ""
        )
        fragment.documents.clear()
        fragment.documents.addAll(newsDetail.documents)
        // the lateinit adapter may not be set up yet
        if (runCatching { fragment.adapter }.isSuccess) {
            fragment.binding?.newsDetailDocumentListRecyclerView?.post(
                NotifyAdapterRunnable(
                    fragment
                )
            )
        }
        // An empty document list hides the menu, and invalidating the options menu makes the
        // activity rebuild it with the new flag.
        fragment.showMenu = !newsDetail.documents.isEmpty()
        fragment.activity?.invalidateOptionsMenu()
        fragment.getMainActivity()?.setLoadingScreenVisibility(false)
    }
}

package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.withCreated

/**
 * Loads and renders the news detail article HTML and document list.
 */
internal suspend fun NewsDetailFragment.loadNewsDetailContent(newsId: Long) {
    getMainActivity()?.updateBadgesAsync()
    // A null result returns here, so the loading screen is left visible.
    val newsDetail = loadContent(newsId) ?: return

    // Waits until the lifecycle is at least CREATED before touching the view.
    withCreated {
        binding?.newsDetailWebView?.loadDataWithBaseURL(
            requireBaseUrl(),
            completeHtml(newsDetail.htmlBody),
            "text/html",
            "UTF-8",
            "",
        )
        documents.clear()
        documents.addAll(newsDetail.documents)
        if (adapter != null) binding?.newsDetailDocumentListRecyclerView?.post(NotifyAdapterRunnable(this@loadNewsDetailContent))
        showMenu = newsDetail.documents.isNotEmpty()
        activity?.invalidateOptionsMenu()
        getMainActivity()?.setLoadingScreenVisibility(false)
    }
}

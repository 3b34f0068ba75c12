package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.lifecycle.withCreated

/**
 * Loads and renders the news detail article HTML and document list.
 */
internal suspend fun NewsDetailFragment.loadNewsDetailContent(newsId: Long) {
    getMainActivity()?.updateBadgesAsync()
    // A null result hides the loading screen and returns here.
    val newsDetail = loadContent(newsId) ?: return withCreated {
        getMainActivity()?.setLoadingScreenVisibility(false)
    }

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

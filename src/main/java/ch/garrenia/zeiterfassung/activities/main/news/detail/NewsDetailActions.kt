/*
 * Factories that wrap NewsDetailFragment calls in observers, web and click handlers and suspend
 * blocks, each bound to one fragment. A news id goes from the view model's observer through
 * SetupContentListener, which loads the content through setupContentAction and newsContentLoader.
 * To open a document, emptyFile first creates the target file, and then resultFile downloads into
 * it.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import ch.garrenia.zeiterfassung.data.NewsDetail
import ch.garrenia.zeiterfassung.data.NewsDocument
import ch.garrenia.zeiterfassung.repository.DownloadFileRemoteJob
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The callbacks and coroutine blocks that NewsDetailFragment hands to the framework, each built
 * for one fragment.
 */

/**
 * Back while the document list is shown returns to the news text.
 */
internal fun onBackPressedAction(fragment: NewsDetailFragment): OnBackPressedCallback.() -> Unit = {
    fragment.openDocumentsList()
}

/**
 * Loads the content of each news id the view model selects.
 */
internal fun selectedNewsObserver(fragment: NewsDetailFragment): Observer<Any?> {
    // One listener is created per observer and reused for every id the observer receives.
    val listener = SetupContentListener(fragment)
    // The value is cast to Long?, so null passes through and any other type throws
    // ClassCastException.
    return NewsDetailObserver { newsItemId -> listener(newsItemId as Long?) }
}

internal fun newsWebChromeClient(fragment: NewsDetailFragment) = NewsDetailWebChromeClient(fragment)

internal fun documentClickListener(fragment: NewsDetailFragment) = NewsDetailDocumentClickHandler(fragment)

internal fun setupContentAction(
    fragment: NewsDetailFragment,
    newsId: Long,
): suspend CoroutineScope.() -> Unit = {
    fragment.loadNewsDetailContent(newsId)
}

/**
 * Null when the fragment has no repository manager or the request was unsuccessful.
 */
internal fun newsContentLoader(
    fragment: NewsDetailFragment,
    contentId: Long,
): suspend CoroutineScope.() -> NewsDetail? = {
    fragment.intranetApplication?.repositoryManager?.loadNewsContentRemote(contentId)
}

internal fun documentClickAction(
    fragment: NewsDetailFragment,
    position: Int,
): suspend CoroutineScope.() -> Unit = {
    fragment.openDocument(position)
}

internal fun documentFailedAction(
    fragment: NewsDetailFragment,
    messageRes: Int,
): suspend CoroutineScope.() -> Unit = {
    fragment.showFailedToOpenMessage(messageRes)
}

/**
 * The empty file in the app's documents directory that the document is downloaded into.
 */
internal fun NewsDetailFragment.emptyFile(document: NewsDocument, mimeType: String): File? =
    createFile(document.fileName, mimeType)

/**
 * Downloads the document into tmpFile. Logged in users load it with their access token, others
 * load the public document without one, as the news themselves are loaded. Null when there is no
 * repository manager or the download failed.
 */
internal suspend fun NewsDetailFragment.resultFile(document: NewsDocument, mimeType: String, tmpFile: File): File? {
    // Without an application or a repository manager, nothing is downloaded and tmpFile is left as
    // it was.
    val repositoryManager = intranetApplication?.repositoryManager ?: return null
    // requiresAuthorization is read at call time, so a login or logout before this call decides
    // whether the token is sent.
    return DownloadFileRemoteJob(
        requiresAuthorization = repositoryManager.checkIsLoggedInLocal(),
        manager = repositoryManager,
        url = document.url,
        expectedMimeType = mimeType,
        targetFile = tmpFile,
        logKey = "loadNewsDocumentRemote",
    ).invoke()
}

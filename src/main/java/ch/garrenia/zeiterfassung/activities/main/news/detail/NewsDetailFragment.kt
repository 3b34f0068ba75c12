/*
 * Shows one news item as HTML in a WebView and its attached documents in a RecyclerView, switching
 * between the two in place. Once the view exists, the shared view model's selected news id is
 * observed. Content loading runs on the view lifecycle scope with the IO dispatcher, and each
 * failure type becomes a Snackbar or a logout. A single flag, isNewsVisible, drives the view
 * toggle, the two menu buttons and whether the back-press callback is active, so openDocumentsList
 * has to keep all three in step. Document opens are gated by documentClickable and leave a
 * temporaryFile, which is deleted on resume, on failure and on destroy.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.news.NewsViewModel
import ch.garrenia.zeiterfassung.data.NewsDetail
import ch.garrenia.zeiterfassung.data.NewsDocument
import ch.garrenia.zeiterfassung.databinding.FragmentNewsDetailBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.extensions.safeViewLifecycleOwner
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NewsDetailFragment : MainActivityFragment() {

    /**
     * Scoped to the news navigation graph, so the selected news id is shared with the other
     * destinations of that graph.
     */
    private val newsViewModel: NewsViewModel by navGraphViewModels(R.id.main_nav_graph_news)

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a null check
     * because coroutines may finish after the view is gone.
     */
    internal var binding: FragmentNewsDetailBinding? = null

    /**
     * The same list instance is passed to the adapter in setupRecyclerView.
     */
    val documents = ArrayList<NewsDocument>()

    /**
     * File written for the document being opened; cleared in onResume, onDestroy and
     * onDocumentFailedToOpen.
     */
    var temporaryFile: File? = null

    /**
     * Read only when the menu is built, so a change shows only after the options menu is
     * invalidated.
     */
    var showMenu = false

    /**
     * Assigned in setupRecyclerView during onCreateView; reading it before the first view is
     * created throws.
     */
    lateinit var adapter: NewsDocumentListAdapter

    /**
     * True while the WebView is shown, false while the document list is shown.
     */
    private var isNewsVisible = true

    /**
     * Stays false until the first onResume, is set false while a document is opening, and is reset
     * on resume or on failure, which blocks repeated taps.
     */
    private var documentClickable = false

    private var onBackPressedCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Owned by the fragment's lifecycle. isNewsVisible is true here, so the callback starts
        // disabled, and back presses are only intercepted after openDocumentsList shows the list.
        onBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            this,
            !isNewsVisible,
            onBackPressedAction(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both views are configured on the local binding before it is stored; setupRecyclerView
        // also assigns adapter here.
        val tmpBinding = FragmentNewsDetailBinding.inflate(inflater, container, false)
        tmpBinding.newsDetailWebView.let(::setupWebView)
        tmpBinding.newsDetailDocumentListRecyclerView.let(::setupRecyclerView)
        binding = tmpBinding
        return tmpBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle and active only while RESUMED, so the menu goes away with
        // the view.
        activity?.addMenuProvider(NewsMenuProvider(), viewLifecycleOwner, Lifecycle.State.RESUMED)
        mainActivity?.setLoadingScreenVisibility(true)
        // The observer is created with this fragment and receives the current id as soon as the
        // view lifecycle is active.
        newsViewModel.selectedNewsId.observe(viewLifecycleOwner, selectedNewsObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Forwarded so the WebView pauses and resumes its processing together with the fragment.
        binding?.newsDetailWebView?.onResume()
        mainActivity?.setActionBarTitle(getString(R.string.news_detail_title))
        try {
            // Each resume removes the temporary file from the previous document open and makes
            // documents clickable again. Only SecurityException is caught; a failed delete that
            // returns false is ignored.
            temporaryFile?.delete()
        } catch (securityException: SecurityException) {
            // The treeCount check skips the log call when no Timber tree is planted.
            if (Timber.treeCount > 0) Timber.w(securityException, "couldn't delete file")
        }
        temporaryFile = null
        documentClickable = true
    }

    override fun onPause() {
        binding?.newsDetailWebView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The binding is cleared before destroy is called, so nothing reaches the WebView once
        // destruction starts.
        binding?.newsDetailWebView.let {
            binding = null
            it?.destroy()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        try {
            // Repeated here because the fragment can be destroyed without resuming again.
            temporaryFile?.delete()
        } catch (securityException: SecurityException) {
            if (Timber.treeCount > 0) Timber.w(securityException, "couldn't delete file")
        }
        temporaryFile = null
        super.onDestroy()
    }

    private fun setupWebView(webView: WebView) {
        webView.settings.also { settings ->
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
        }
        webView.webChromeClient = newsWebChromeClient(this)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        adapter = NewsDocumentListAdapter(
            documents = documents,
            onClicked = documentClickListener(this),
        )
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        recyclerView.adapter = adapter
    }

    /**
     * Tied to the view lifecycle scope, so it is cancelled with the view; calling it while no view
     * exists throws, because viewLifecycleOwner is unavailable.
     */
    fun setupContent(newsId: Long): Job = viewLifecycleOwner.lifecycleScope.launch(
        block = setupContentAction(
            fragment = this,
            newsId = newsId
        )
    )

    /**
     * Returns null for every handled failure, and a null result from the loader is treated as a
     * load error too. A deactivated user is logged out without a message. Other exceptions
     * propagate to the caller.
     */
    suspend fun loadContent(contentId: Long): NewsDetail? = try {
        withContext(Dispatchers.IO, newsContentLoader(this, contentId)) ?: run {
            if (Timber.treeCount > 0) Timber.e("couldn't load news content.")
            // withCreated waits until the lifecycle is at least CREATED and runs the block on the
            // main thread; if the binding is already gone, no Snackbar is shown.
            lifecycle.withCreated {
                binding?.root?.also { view ->
                    Snackbar.make(
                        view,
                        getString(R.string.news_detail_error_load_content),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            null
        }
    } catch (ioException: IOException) {
        if (Timber.treeCount > 0) Timber.e(ioException, "couldn't load news content.")
        lifecycle.withCreated {
            binding?.root?.also { view ->
                Snackbar.make(
                    view,
                    getString(R.string.news_detail_error_load_content),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        null
    } catch (jsonDataException: JsonDataException) {
        if (Timber.treeCount > 0) Timber.e(jsonDataException, "couldn't load news content.")
        lifecycle.withCreated {
            binding?.root?.also { view ->
                Snackbar.make(
                    view,
                    getString(R.string.news_detail_error_load_content),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        null
    } catch (missingPermissionException: MissingPermissionException) {
        if (Timber.treeCount > 0) Timber.e(missingPermissionException, "couldn't load news content.")
        lifecycle.withCreated {
            binding?.root?.also { view ->
                Snackbar.make(
                    view,
                    getString(R.string.general_error_backend_missing_permission),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        null
    } catch (userDeactivatedException: UserDeactivatedException) {
        if (Timber.treeCount > 0) Timber.i(userDeactivatedException, "user deactivated")
        mainActivity?.logout()
        null
    }

    /**
     * The body is inserted unescaped. For example "<p>Hi</p>" becomes "<!DOCTYPE html> <html>
     * <head> <meta charset=\"UTF-8\" /> <style> …css… </style> </head> <body> <p>Hi</p></body>
     * </html> ".
     */
    fun completeHtml(htmlBody: String): String {
        return StringBuilder().apply {
            append("<!DOCTYPE html> ")
            append("<html> ")
            append("<head> ")
            createHtmlHead(this)
            append("</head> ")
            append("<body> ")
            append(htmlBody)
            append("</body> ")
            append("</html> ")
        }.toString()

    }

    private fun createHtmlHead(stringBuilder: StringBuilder) = stringBuilder.apply {
        append("<meta charset=\"UTF-8\" /> ")
        append("<style> ")
        append(getString(R.string.default_local_css))
        append("</style> ")
    }

    /**
     * Despite its name, this toggles: each call flips both views, then reads isNewsVisible back
     * from the WebView. It then rebuilds the menu so the other button shows, and enables back
     * handling only while the list is visible.
     */
    fun openDocumentsList() {
        binding?.also { tmpBinding ->
            tmpBinding.newsDetailWebView.also { webView ->
                webView.visibility = if (webView.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            tmpBinding.newsDetailDocumentListRecyclerView.also { recyclerView ->
                recyclerView.visibility = if (recyclerView.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            isNewsVisible = tmpBinding.newsDetailWebView.visibility == View.VISIBLE
        }
        activity?.invalidateOptionsMenu()
        onBackPressedCallback?.isEnabled = !isNewsVisible
    }

    /**
     * Taps are ignored until the previous open finishes or fails; the position is passed unchanged
     * to documentClickAction.
     */
    fun onDocumentClicked(position: Int) {
        if (!documentClickable) return
        documentClickable = false
        lifecycleScope.launch(
            block = documentClickAction(
                fragment = this,
                position = position
            )
        )
    }

    // Separators in the given name are URL-encoded so the file stays inside the documents directory.
    @Throws(IOException::class, SecurityException::class)
    fun createFile(fileName: String?, mimeType: String) = if (fileName.isNullOrBlank()) {
        "${System.currentTimeMillis()}.${mimeType.split("/").last()}"
    } else {
        // A slash becomes "%2F", so "a/b.pdf" is stored as "a%2Fb.pdf". A blank or null name
        // instead becomes the current millis plus the last MIME segment, for example
        // "application/pdf" gives "1700000000000.pdf".
        fileName.replace(File.separator, URLEncoder.encode(File.separator, "UTF-8"))
    }.run {
        // Yields null when there is no context or no external files directory. Otherwise any
        // existing file with that name is replaced by a new empty one.
        context?.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.let { documentsDir ->
            File(documentsDir, this)
        }?.also { file ->
            if (file.exists()) file.delete()
            // createNewFile can throw IOException, as declared; deleteOnExit only removes the file
            // when the JVM exits normally.
            file.createNewFile()
            file.deleteOnExit()
        }
    }

    /**
     * Reverses the state set up by a started open: it optionally deletes the temporary file, hides
     * the loading screen and allows clicks again.
     */
    fun onDocumentFailedToOpen(shouldDeleteTemporaryFile: Boolean, messageRes: Int) {
        if (shouldDeleteTemporaryFile) {
            try {
                temporaryFile?.delete()
            } catch (securityException: SecurityException) {
                if (Timber.treeCount > 0) Timber.w(securityException, "file couldn't be deleted.")
            }
            temporaryFile = null
        }
        mainActivity?.setLoadingScreenVisibility(false)
        documentClickable = true
        // The message is launched only when a view lifecycle owner is still available; otherwise
        // nothing is shown.
        safeViewLifecycleOwner()?.lifecycleScope?.launch(
            block = documentFailedAction(
                fragment = this,
                messageRes = messageRes,
            )
        )
    }

    /**
     * Inner, so it reads the fragment's showMenu and isNewsVisible each time the menu is built.
     */
    inner class NewsMenuProvider : MenuProvider {

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // Nothing is inflated while showMenu is false; otherwise exactly one of the two
            // buttons is visible and enabled.
            if (showMenu) {
                menuInflater.inflate(R.menu.news_documents, menu)
                menu.findItem(R.id.news_documents_show_documents).also { button ->
                    button.isVisible = isNewsVisible
                    button.isEnabled = isNewsVisible
                }
                menu.findItem(R.id.news_documents_show_news).also { button ->
                    button.isVisible = !isNewsVisible
                    button.isEnabled = !isNewsVisible
                }
            }
        }

        /**
         * Up (home) while the list is shown switches back to the news and consumes the event.
         * While the news is shown it returns false, so default Up handling applies. Both document
         * buttons toggle the view.
         */
        override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
            android.R.id.home -> {
                if (!isNewsVisible) {
                    openDocumentsList()
                    true
                } else {
                    false
                }
            }
            R.id.news_documents_show_documents -> {
                openDocumentsList()
                true
            }
            R.id.news_documents_show_news -> {
                openDocumentsList()
                true
            }
            else -> false
        }
    }
}

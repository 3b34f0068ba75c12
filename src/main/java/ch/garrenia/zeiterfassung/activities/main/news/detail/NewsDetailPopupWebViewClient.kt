/*
 * Handles link loads in a popup WebView by opening the URL in a Custom Tab and then destroying the
 * popup; both override variants share one path.
 */
package ch.garrenia.zeiterfassung.activities.main.news.detail

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent

class NewsDetailPopupWebViewClient(
    private val fragment: NewsDetailFragment,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ) = shouldOverrideUrlLoadingSharedCode(view, request?.url?.toString())

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?,
    ) = shouldOverrideUrlLoadingSharedCode(view, url)

    /**
     * Always returns true, so the popup WebView never loads the page itself.
     */
    private fun shouldOverrideUrlLoadingSharedCode(
        webView: WebView?,
        url: String?,
    ) = true.also {
        CustomTabsIntent
            .Builder()
            .build()
            .launchUrl(fragment.requireContext(), Uri.parse(url))
        // The popup is discarded once the tab has been launched.
        webView?.destroy()
    }
}

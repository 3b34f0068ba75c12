package ch.garrenia.zeiterfassung.activities.main.news.detail

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebView.WebViewTransport

class NewsDetailWebChromeClient(
    private val fragment: NewsDetailFragment,
) : WebChromeClient() {
    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean =
        if (isDialog || !isUserGesture) {
            super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        } else {
            // Popups that come from user gestures and are not dialogs get a child WebView whose client
            // sends the URL outside. The transport hands it back before the message is sent.
            WebView(fragment.requireContext())
                .apply { webViewClient = NewsDetailPopupWebViewClient(fragment) }
                .let { childWebView ->
                    (resultMsg?.obj as WebViewTransport?)?.webView = childWebView
                }
                .let { resultMsg?.sendToTarget() }
            true
        }
}

/*
 * Shows a remote module page in a WebView, where the page URL and optional title come from the
 * repository manager. onViewCreated configures the WebView, shows the loading screen and starts
 * loadUrl. loadUrl resolves the URL on the IO dispatcher, then either loads it and hides the
 * loading screen, or reports the failure through the subclass hook failedToLoad. A deactivated
 * user is logged out instead. The binding and WebView exist only between onCreateView and
 * onDestroyView, and main-frame links with certain schemes are handed to other apps as intents.
 */
package ch.garrenia.zeiterfassung.activities.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated

import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.FragmentWebViewBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import ch.garrenia.zeiterfassung.repository.loadWVUrlRemote

import com.squareup.moshi.JsonDataException

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

abstract class WebViewModuleFragment(private val wvModule: WebViewModule) :
	MainActivityFragment() {

	// This property is only valid between onCreateView and
	// onDestroyView.
	private var _binding: FragmentWebViewBinding? = null

	val binding get() = _binding

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {

		_binding = FragmentWebViewBinding.inflate(inflater, container, false)
		// The getter returns the nullable field, so the assertion depends on the assignment just
		// above.
		return binding!!.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.webViewModuleWebView?.also { setupWebView(it) }
		mainActivity?.setLoadingScreenVisibility(true)
		loadUrl()
	}

	override fun onResume() {
		super.onResume()
		binding?.webViewModuleWebView?.onResume()
	}

	override fun onPause() {
		binding?.webViewModuleWebView?.onPause()
		super.onPause()
	}

	override fun onDestroyView() {
		// The WebView is read before the binding is cleared so that it can still be destroyed;
		// afterwards binding returns null to every caller.
		val webView: WebView? = binding?.webViewModuleWebView
		_binding = null
		webView?.destroy()

		super.onDestroyView()
	}

	// Private functions
	@SuppressLint("SetJavaScriptEnabled")
	private fun setupWebView(webView: WebView) {
		webView.settings.apply {
			javaScriptEnabled = true
			domStorageEnabled = true
			databaseEnabled = true
		}
		CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
		webView.webViewClient = CustomWebViewClient(::startIntent)

		// Remote debugging of page contents follows the is_debug boolean resource.
		WebView.setWebContentsDebuggingEnabled(resources.getBoolean(R.bool.is_debug))
	}

	/**
	 * Launched in the view lifecycle scope, so the coroutine is cancelled when the view is
	 * destroyed.
	 */
	private fun loadUrl() = viewLifecycleOwner.lifecycleScope.launch {
		val url = try {
			withContext(Dispatchers.IO) {
				val app: IntranetApplication? = intranetApplication
				val repositoryManager: RepositoryManager? = app?.repositoryManager
				// A null application, manager or result gives a null url, which is reported as a
				// failure below.
				repositoryManager?.loadWVUrlRemote(wvModule)
			}
		} catch (e: IOException) {
			failedToLoad(e)
			mainActivity?.setLoadingScreenVisibility(false)
			return@launch
		} catch (e: JsonDataException) {
			failedToLoad(e)
			mainActivity?.setLoadingScreenVisibility(false)
			return@launch
		} catch (e: MissingPermissionException) {
			failedToLoad(e)
			mainActivity?.setLoadingScreenVisibility(false)
			return@launch
		} catch (e: UserDeactivatedException) {
			if(Timber.treeCount > 0) Timber.i(e,"user deactivated")
			// Unlike the other errors, this case calls neither failedToLoad nor hides the loading
			// screen.
			mainActivity?.logout()
			return@launch
		}
		if (url == null) {
			failedToLoad(null)
			mainActivity?.setLoadingScreenVisibility(false)
		} else {
			// Runs the block once the lifecycle is at least CREATED.
			withCreated {
				binding?.webViewModuleWebView?.loadUrl(url.url)
				mainActivity?.setLoadingScreenVisibility(false)
				// The action bar title changes only when the result carries a title.
				url.title?.also { mainActivity?.setActionBarTitle(it) }
			}
		}
	}

	/**
	 * Passed to the WebView client as a callback; a missing handler is only logged.
	 */
	internal fun startIntent(intent: Intent) {
		try {
			startActivity(intent)
		} catch (e: ActivityNotFoundException) {
			if(Timber.treeCount > 0) Timber.w(e,"couldn't find an Activity to be started by this Intent.")
		}
	}

	/**
	 * Receives null when no URL was resolved without an exception.
	 */
	abstract fun failedToLoad(exception: Exception?)

	enum class WebViewModule { TIMELOG, SURVEY, ACADEMY }

	private class CustomWebViewClient(private val startIntent: (Intent) -> Unit) : WebViewClient() {
		/**
		 * The request-based overload exists from API 24.
		 */
		@RequiresApi(Build.VERSION_CODES.N)
		override fun shouldOverrideUrlLoading(
			view: WebView,
			request: WebResourceRequest,
		): Boolean {
			// Sub-frame navigations always stay in the WebView.
			if (!request.isForMainFrame) {
				return super.shouldOverrideUrlLoading(view, request)
			}
			// normalizeScheme lowercases the scheme, so "TEL:123" matches "tel" and starts an
			// ACTION_DIAL intent.
			val uri: Uri? = request.url?.normalizeScheme()
			when (uri?.scheme) {
				"mailto" -> {
					val intent = Intent(Intent.ACTION_SENDTO, uri)
					startIntent.invoke(intent)
					return true
				}
				"market" -> {
					val intent = Intent(Intent.ACTION_VIEW, uri)
					startIntent.invoke(intent)
					return true
				}
				"tel" -> {
					val intent = Intent(Intent.ACTION_DIAL, uri)
					startIntent.invoke(intent)
					return true
				}
				"maps" -> {
					val intent = Intent(Intent.ACTION_VIEW, uri)
					startIntent.invoke(intent)
					return true
				}
			}
			// Returning true above stops the WebView from loading the link, while other schemes
			// get the default handling here.
			return super.shouldOverrideUrlLoading(view, request)
		}
	}
}

/*
 * Shows the details of the job selected in the shared jobs view model as an HTML page in a
 * WebView, with an optional button that opens the application form. When a selected id arrives, a
 * coroutine bound to the view lifecycle refreshes the badges, fetches the job body on the IO
 * dispatcher, wraps it in a full document with local CSS and loads it into the WebView. The
 * loading screen is shown when the view is created and hidden once content is loaded or loading
 * fails. Failures are reported by snackbar, and a deactivated user is logged out. The binding
 * exists only between onCreateView and onDestroyView, so each later use goes through a null check.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.activities.main.jobs.JobsViewModel
import ch.garrenia.zeiterfassung.databinding.FragmentJobDetailsBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class JobDetailsFragment : MainActivityFragment() {

    private var binding: FragmentJobDetailsBinding? = null
    /**
     * Scoped to the jobs navigation graph, so the screens in that graph share one instance and its
     * selected id.
     */
    private val jobsViewModel: JobsViewModel by navGraphViewModels(R.id.main_nav_graph_jobs)

    /**
     * Blocks double navigation: the first click clears it and onResume sets it again, so further
     * taps before the form opens are ignored.
     */
    private var allowClick = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentJobDetailsBinding.inflate(inflater, container, false)
        setupWebView(binding.jobDetailsWebview)
        setupApplyButton(binding.jobDetailsApplyButton)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mainActivity?.setLoadingScreenVisibility(true)

        // Bound to viewLifecycleOwner, so observation stops with the view; a null id leaves the
        // loading screen visible.
        jobsViewModel.selectedJobId.observe(viewLifecycleOwner) { if (it != null) setupContent(it) }
    }

    override fun onResume() {
        super.onResume()
        binding?.jobDetailsWebview?.onResume()
        allowClick = true
    }

    override fun onPause() {
        binding?.jobDetailsWebview?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The WebView is taken before the binding is cleared so it can still be destroyed
        // afterwards.
        val webView = binding?.jobDetailsWebview
        binding = null
        webView?.destroy()
        super.onDestroyView()
    }

    private fun setupWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
    }

    /**
     * Runs in the view's lifecycle scope, so leaving the screen cancels the load.
     */
    private fun setupContent(jobId: Long) = viewLifecycleOwner.lifecycleScope.launch {
        // ensure that badges is current
        mainActivity?.updateBadgesAsync()

        // A null result goes to the elvis branch, which only hides the loading screen; otherwise
        // the screen is hidden after the page is handed to the WebView.
        loadContent(jobId)?.let {
            lifecycle.withCreated {
                // Loaded with a base URL so relative references in the job body resolve against
                // it.
                binding?.jobDetailsWebview?.loadDataWithBaseURL(
                    requireBaseUrl(), it, "text/html", "UTF-8", ""
                )
                mainActivity?.setLoadingScreenVisibility(false)
            }
        } ?: mainActivity?.setLoadingScreenVisibility(false)
    }

    /**
     * Returns the complete page or null; each failure path reports to the user itself or logs out
     * before returning null, so the caller only has to hide the loading screen.
     */
    private suspend fun loadContent(contentId: Long) : String? {
        val content = try {
            withContext(Dispatchers.IO) {
                intranetApplication
                    ?.repositoryManager
                    ?.loadJobDetailsRemote(contentId)
            }
        } catch (e: IOException) {
            Timber.e(e, "couldn't load jobs content.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.jobs_details_error_load_content), Snackbar.LENGTH_SHORT).show()
                }
            }
            return null
        } catch (e: JsonDataException) {
            Timber.e(e, "couldn't load jobs content.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.jobs_details_error_load_content), Snackbar.LENGTH_SHORT).show()
                }
            }
            return null
        } catch (e: MissingPermissionException) {
            Timber.e(e, "couldn't load jobs content.")

            // the error message for general backend permission errors is used here
            val b = binding
            if(b != null) {
                // Unlike the other branches, this one switches to the Main dispatcher directly,
                // using the binding captured before the switch.
                withContext(Dispatchers.Main) {
                    Snackbar.make(
                        b.root,
                        getString(R.string.general_error_backend_missing_permission),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
            return null
        } catch (e: UserDeactivatedException) {
            Timber.i(e, "user deactivated")
            mainActivity?.logout()
            return null
        }

        // Reached when the repository returns null or when the application or repository manager
        // is missing.
        content ?: run {
            Timber.e("couldn't load jobs content.")

            lifecycle.withCreated {
                binding?.let {
                    Snackbar.make(it.root, getString(R.string.jobs_details_error_load_content), Snackbar.LENGTH_SHORT).show()
                }
            }
            return null
        }

        // Building the page runs on the Default dispatcher, off the main thread.
        return withContext(Dispatchers.Default) {
            completeHtml(content)
        }
    }

    /**
     * The job body is inserted unescaped inside the body tags, and the default local CSS string
     * resource is placed in the head.
     */
    private fun completeHtml(content: String): String {
        return StringBuilder()
            .append("<!DOCTYPE html> ")
            .append("<html> ")
            .append("<head> ")
            .append("<meta charset=\"UTF-8\" /> ")
            .append("<style> ")
            .append(getString(R.string.default_local_css))
            .append("</style> ")
            .append("</head> ")
            .append("<body> ")
            .append(content)
            .append("</body> ")
            .append("</html> ")
            .toString()
    }

    private fun setupApplyButton(button: Button) {
        // Visibility is decided once, when the view is created.
        button.visibility = if (shouldApplyButtonBeVisible()) View.VISIBLE else View.GONE

        button.setOnClickListener {
            Timber.v("jobDetailsApplyButton clicked. allowClick: $allowClick")
            if (allowClick) {
                allowClick = false
                findNavController().navigate(JobDetailsFragmentDirections.actionShowJobApplicationForm())
            }
        }
    }

    /**
     * determine if the "Apply" button should be visible by
     * 1. checking the configuration@bool `jobs_apply_button_visible`
     * 2. checking that the currently used customer base url is the default customer's one
     */
    private fun shouldApplyButtonBeVisible(): Boolean {
        val buttonVisibleIsSet: Boolean = resources.getBoolean(R.bool.jobs_apply_button_visible)
        val baseUrlCustomer: String? = intranetApplication?.repositoryManager?.baseUrlCustomer

        // A null customer base URL never equals the default string, so the button stays hidden in
        // that case.
        return buttonVisibleIsSet && getString(R.string.base_url_default_customer) == baseUrlCustomer
    }

}

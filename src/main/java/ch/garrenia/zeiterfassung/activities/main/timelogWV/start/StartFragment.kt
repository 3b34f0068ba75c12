/*
 * Shows the timelog module's web page through WebViewModuleFragment and reports load failures to
 * the user. On failure it picks a permission-specific or generic message, logs the exception only
 * when a Timber tree is planted, and shows a long snackbar once the lifecycle is at least CREATED
 * and a view binding exists.
 */
package ch.garrenia.zeiterfassung.activities.main.timelogWV.start

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.WebViewModuleFragment
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * this class displays the website of the timelog module.
 * @see WebViewModuleFragment
 */
class StartFragment : WebViewModuleFragment(WebViewModuleFragment.WebViewModule.TIMELOG) {
    override fun failedToLoad(e: Exception?) {
        // A null exception or any type other than MissingPermissionException falls through to the
        // generic load-error text.
        val messageRes: Int = if (e is MissingPermissionException) {
            R.string.general_error_backend_missing_permission
        } else {
            R.string.timelog_wv_start_error_load_url
        }

        if (Timber.treeCount > 0) {
            Timber.e(e, "couldn't load timelog url.")
        }
        lifecycleScope.launch {
            // withCreated runs the block only when the lifecycle has reached at least CREATED,
            // waiting if necessary.
            lifecycle.withCreated {
                // If the view binding is null, no snackbar is shown; the failure is still logged
                // above.
                binding?.let {
                    Snackbar.make(
                        it.root,
                        messageRes,
                        BaseTransientBottomBar.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}

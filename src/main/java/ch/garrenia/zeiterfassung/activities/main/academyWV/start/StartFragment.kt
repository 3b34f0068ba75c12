/*
 * Shows the academy web module through the shared WebViewModuleFragment. When its URL fails to
 * load, it logs the error and shows a long Snackbar, with different text for a missing-permission
 * failure than for any other error.
 */
package ch.garrenia.zeiterfassung.activities.main.academyWV.start

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.WebViewModuleFragment
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import timber.log.Timber

class StartFragment: WebViewModuleFragment(WebViewModule.ACADEMY) {

    override fun failedToLoad(e: Exception?) {
        val messageRes = if (e is MissingPermissionException) {
            R.string.general_error_backend_missing_permission
        } else {
            R.string.academy_wv_start_error_load_url
        }
        if (Timber.treeCount>0) Timber.e(e, "couldn't load academy url.")
        lifecycleScope.launch {
            // Runs the block once the lifecycle is at least CREATED; if binding is null, no
            // message is shown.
            withCreated {
                binding?.let {
                    Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG)
                        .show()
                }
            }
        }
    }

}

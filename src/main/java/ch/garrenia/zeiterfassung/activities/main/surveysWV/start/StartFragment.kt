/*
 * Shows the survey web module and, when loading its URL fails, logs the cause and reports it to
 * the user in a Snackbar once the view lifecycle allows it.
 */
package ch.garrenia.zeiterfassung.activities.main.surveysWV.start

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.WebViewModuleFragment
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import timber.log.Timber

class StartFragment : WebViewModuleFragment(WebViewModuleFragment.WebViewModule.SURVEY) {
  override fun failedToLoad(e: Exception?) {
    // A MissingPermissionException gets the backend-permission message. Any other exception, or a
    // null one, falls back to the generic load-URL message.
    val messageRes = when (e) {
      is MissingPermissionException -> R.string.general_error_backend_missing_permission
      else -> R.string.surveys_wv_start_error_load_url
    }
    // The error is logged only when at least one Timber tree is planted.
    if (Timber.treeCount > 0) Timber.e(e, "couldn't load surveys url.")
    lifecycleScope.launch {
      // show the error once the fragment is at least created
      withCreated {
        // If binding is null by the time this runs, no Snackbar is shown.
        binding?.run {
          Snackbar.make(root, messageRes, Snackbar.LENGTH_LONG).show()
        }
      }
    }
  }
}

/*
 * Handles a failed list load. A customers failure only hides the customer controls. Any other type
 * shows a long snackbar, with the backend permission message for MissingPermissionException and
 * the element type's own error message otherwise.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import com.google.android.material.snackbar.Snackbar

/**
 * See [TaskFormFragment.loadingFailed]
 *
 */
class LoadingFailedAction(
    private val elementType: TaskFormFragment.ElementTypes,
    private val fragment: TaskFormFragment,
    private val exception: Exception
) : () -> Unit {
    override fun invoke() {
        // Customers failures show no snackbar, because this branch returns before the message
        // code.
        if (elementType == TaskFormFragment.ElementTypes.CUSTOMERS) {
            fragment.setCustomersVisible(false)
            return
        }
        // Nothing is shown when the fragment has no binding.
        fragment.binding?.let { binding ->
            if (exception is MissingPermissionException) {
                Snackbar.make(
                    binding.root,
                    R.string.general_error_backend_missing_permission,
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                Snackbar.make(
                    binding.root,
                    elementType.errorMessage,
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
    }
}

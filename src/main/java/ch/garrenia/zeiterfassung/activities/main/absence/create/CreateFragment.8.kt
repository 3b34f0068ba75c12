package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.graphics.Color
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Screen for creating an absence. The code shown here handles deleting originalAbsence.
 */
class CreateFragment : MainActivityFragment() {
    private var binding: FragmentAbsenceCreateBinding? = null

    /**
     * Stays null when there is no existing absence, and delete then only shows an error.
     */
    private var originalAbsence : Absence? = null

    private fun setupDeleteButton(deleteButton: Button) {
        // Binds the progress drawable to the view's lifecycle, which showProgress and hideProgress
        // below rely on.
        viewLifecycleOwner.bindProgressButton(deleteButton)
        deleteButton.setOnClickListener {
            Timber.v("delete button clicked.")
            originalAbsence?.let {
                // the button stays disabled and busy until the dialog is answered
                deleteButton.isEnabled = false
                deleteButton.showProgress {
                    progressColor = Color.WHITE
                }
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.absence_create_delete_alert_title)
                // The button stays disabled and busy, and deleteAbsence resets it only on failure.
                builder.setPositiveButton(R.string.general_delete_button) { dialog, _ ->
                    Timber.v("delete dialog positive clicked.")
                    dialog.dismiss()
                    deleteAbsence()
                }
                builder.setNegativeButton(R.string.general_alert_negative_button) { dialog, _ ->
                    Timber.v("delete dialog negative clicked.")
                    dialog.dismiss()
                    deleteButton.isEnabled = true
                    deleteButton.hideProgress(R.string.general_delete_button)
                }
                // Back press or tapping outside the dialog cancels it without reaching the
                // negative button, so the button is restored here as well.
                builder.setOnCancelListener {
                    deleteButton.isEnabled = true
                    deleteButton.hideProgress(R.string.general_delete_button)
                }
                builder.setCancelable(true)
                val dialog = builder.create()
                dialog.show()
            } ?: run {
                Timber.e("no originalAbsence to delete")
                binding?.let { binding ->
                    Snackbar.make(
                        binding.root,
                        R.string.absence_create_error_delete_absence,
                        Snackbar.LENGTH_LONG
                    ).show()
                    binding.absenceCreateDeleteButton.isEnabled = true
                    binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                }
            }
        }
    }

    /**
     * Runs in the fragment's lifecycleScope, not the view's. Every failure path resets the delete
     * button so it can be tapped again. On success the button stays busy because the fragment
     * navigates away.
     */
    private fun deleteAbsence(): Job = lifecycleScope.launch {
        originalAbsence?.let { absence ->
            Timber.i("deleteAbsence: $absence")
            // A null or false result is treated as a failure, the same as a thrown exception.
            val success: Boolean?
            try {
                success = withContext(Dispatchers.IO) {
                    // Only IOException, IllegalStateException, MissingPermissionException and
                    // UserDeactivatedException are handled below. Any other exception escapes the
                    // coroutine.
                    zeusUserViewModel.delete(absence)
                }
            } catch (e: IOException) {
                Timber.e(e, "couldn't delete absence")
                // Waits until the lifecycle is at least CREATED before touching the UI. If the
                // view is already destroyed, binding is null and the reset is skipped.
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                // Returning skips the navigation that follows the success check.
                return@launch
            } catch (e: IllegalStateException) {
                Timber.e(e, "couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            } catch (e: MissingPermissionException) {
                Timber.e(e, "couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.general_error_backend_missing_permission,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            } catch (e: UserDeactivatedException) {
                Timber.i(e, "user deactivated")
                // A deactivated user is logged out instead of shown an error, so the button is not
                // reset here.
                getMainActivity()?.logout()
                return@launch
            }
            if (success != true) {
                Timber.e("couldn't delete absence")
                lifecycle.withCreated {
                    binding?.let { binding ->
                        Snackbar.make(
                            binding.root,
                            R.string.absence_create_error_delete_absence,
                            Snackbar.LENGTH_LONG
                        ).show()
                        binding.absenceCreateDeleteButton.isEnabled = true
                        binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                    }
                }
                return@launch
            }
            // The keyboard is hidden before leaving the screen. The action is always built with
            // true after a successful delete.
            hideKeyboard()
            findNavController().navigate(
                CreateFragmentDirections.actionSubmitAbsence(
                    true
                )
            )
        } ?: run {
            Timber.e("no absence to delete")
            lifecycle.withCreated {
                binding?.let { binding ->
                    Snackbar.make(
                        binding.root,
                        R.string.absence_create_error_delete_absence,
                        Snackbar.LENGTH_LONG
                    ).show()
                    binding.absenceCreateDeleteButton.isEnabled = true
                    binding.absenceCreateDeleteButton.hideProgress(R.string.general_delete_button)
                }
            }
        }
    }
}

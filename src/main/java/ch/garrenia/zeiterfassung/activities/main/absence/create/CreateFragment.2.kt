package ch.garrenia.zeiterfassung.activities.main.absence.create

import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class CreateFragment : MainActivityFragment() {
    var binding: FragmentAbsenceCreateBinding? = null

    private val allAbsenceTypes: MutableList<AbsenceType> = mutableListOf()

    private fun loadAbsenceTypes(): Job = lifecycleScope.launch {
        suspend fun showError(@StringRes messageRes: Int) {
            // Waits until the lifecycle is at least CREATED; binding may still be null if the view
            // is gone, and then nothing is shown.
            withCreated {
                binding?.let { it ->
                    Snackbar.make(it.root, messageRes, Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // Only the loading itself is guarded; errors while showing the result are not caught here
        val allAbsenceTypes = try {
            withContext(Dispatchers.IO) {
                fetchAbsenceTypes()
            }
        } catch (err: IOException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
            return@launch
        } catch (err: IllegalStateException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
            return@launch
        } catch (err: MissingPermissionException) {
            if (Timber.treeCount >  0) Timber.e(err, "couldn't load absence types")

            showError(R.string.general_error_backend_missing_permission)
            return@launch
        } catch (err: UserDeactivatedException) {
            if (Timber.treeCount >  0) Timber.i(err, "user deactivated")

            // A deactivated user is logged out rather than shown an error; nothing happens when
            // mainActivity is null.
            mainActivity?.logout()
            return@launch
        }

        // A null result counts as a load failure and leaves the current list unchanged.
        if (allAbsenceTypes == null) {
            if (Timber.treeCount >  0) Timber.e("couldn't load absence types")

            showError(R.string.absence_create_error_load_absence_types)
        } else {
            // The local result shadows the property, so the qualified name is needed; clearing
            // first replaces the list on reload instead of appending duplicates.
            this@CreateFragment.allAbsenceTypes.clear()
            this@CreateFragment.allAbsenceTypes.addAll(allAbsenceTypes)
            // Views are only touched on the main thread.
            withContext(Dispatchers.Main) { updateAbsenceTypeViews() }
        }
    }
}

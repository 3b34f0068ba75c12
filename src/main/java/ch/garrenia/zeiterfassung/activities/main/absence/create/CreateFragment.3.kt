package ch.garrenia.zeiterfassung.activities.main.absence.create

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.databinding.FragmentAbsenceCreateBinding
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.google.android.material.snackbar.Snackbar
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CreateFragment : MainActivityFragment() {

    private var binding: FragmentAbsenceCreateBinding? = null

    private var originalAbsence: Absence? = null

    private fun loadAbsenceDetails(absenceId: Long) = lifecycleScope.launch {
        getMainActivity()?.setLoadingScreenVisibility(true)

        val absence = try {
            // loadAbsence runs on the IO dispatcher so the network or disk access stays off the
            // main thread.
            withContext(Dispatchers.IO) {
                loadAbsence(absenceId)
            }
        } catch (e: IOException) {
            Timber.e(e, "couldn't load absence")
            // withCreated waits until the lifecycle is at least CREATED. binding may already be
            // null once the view is gone, so the snackbar is then skipped.
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        } catch (e: IllegalStateException) {
            Timber.e(e, "couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        } catch (e: MissingPermissionException) {
            Timber.e(e, "couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.general_error_backend_missing_permission,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        } catch (e: UserDeactivatedException) {
            // A deactivated user gets no snackbar and is logged out instead.
            Timber.i(e, "user deactivated")
            getMainActivity()?.logout()
            return@launch
        }

        // A null result is reported with the same message as a failed load, and nothing is shown.
        if (absence == null) {
            Timber.e("couldn't load absence")
            withCreated {
                binding?.let {
                    Snackbar.make(
                        it.root,
                        R.string.absence_create_error_load_absence_details,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }
            return@launch
        }

        // The loaded absence is kept in originalAbsence before it is displayed.
        originalAbsence = absence

        loadAbsencePhoto(absence.imageUrl)

        // showAbsence touches views, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            showAbsence(absence)
        }

        // The loading screen is hidden only on this success path.
        getMainActivity()?.setLoadingScreenVisibility(false)
    }

}

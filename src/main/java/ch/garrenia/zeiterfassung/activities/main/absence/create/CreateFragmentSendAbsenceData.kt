/*
 * Submits a new or edited absence from CreateFragment. It compresses an optional photo, sends all
 * fields through the repository manager on the IO dispatcher, then either navigates away on
 * success or passes an error text to sendFailed. The id and state come from originalAbsence, so
 * without one the call sends a null id and the state OPEN. A UserDeactivatedException logs the
 * user out and ends the call.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import androidx.navigation.fragment.findNavController

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.absence.SubmitResponse
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException

import java.time.LocalDateTime

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun CreateFragment.sendAbsenceData(
    photoContainer: FileContainer?,
    title: String?,
    selectedAbsenceType: AbsenceType,
    startDateTime: LocalDateTime,
    endDateTime: LocalDateTime,
    isFullDay: Boolean?,
    notes: String?
) {
    // Compression runs only when a photo was given; otherwise null is sent as the attachment.
    val compressedPhotoContainer = photoContainer?.let { container ->
        withContext(Dispatchers.IO) {
            compressPhoto(container)
        }
    }


    // submitResult is also null when intranetApplication or its repositoryManager is null, since
    // the safe calls then skip the request.
    val submitResult = try {
        withContext(Dispatchers.IO) {
            // blank title and notes are sent as null
            intranetApplication?.repositoryManager?.createOrUpdateAbsenceRemote(
                originalAbsence?.id,
                if (title.isNullOrBlank()) null else title,
                selectedAbsenceType.id,
                startDateTime,
                endDateTime,
                isFullDay ?: false,
                originalAbsence?.absenceState ?: AbsenceState.OPEN,
                if (notes.isNullOrBlank()) null else notes,
                compressedPhotoContainer
            )
        }
    } catch (e: UserDeactivatedException) {
        if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
        mainActivity?.logout()
        // Returns early, so no error message is shown once logout has been triggered.
        return
    }

    // A null result gets the same generic send-failed message as SubmitResponse.GeneralError.
    if (submitResult == null) {
        if (Timber.treeCount > 0) Timber.e("couldn't send absence")
        sendFailed(getString(R.string.absence_create_error_send_absence))
    } else {
        when (submitResult) {
            is SubmitResponse.Success -> {
                // The keyboard is hidden before leaving the screen so it does not stay open over
                // the next destination.
                hideKeyboard()
                findNavController().navigate(
                    CreateFragmentDirections.actionSubmitAbsence(
                        false
                    )
                )
            }
            is SubmitResponse.MissingPermission -> {
                if (Timber.treeCount > 0) Timber.w("user has no permission")
                getString(R.string.general_error_backend_missing_permission).let {
                    sendFailed(it)
                }
            }
            is SubmitResponse.GeneralError -> {
                if (Timber.treeCount > 0) Timber.e("couldn't send absence")
                getString(R.string.absence_create_error_send_absence).let {
                    sendFailed(it)
                }
            }
            is SubmitResponse.Overlap -> {
                if (Timber.treeCount > 0) Timber.w("absence overlaps with an existing absence")
                getString(R.string.absence_create_error_submit_overlapping_absence).let {
                    sendFailed(it)
                }
            }
            is SubmitResponse.RuleSpecified -> {
                if (Timber.treeCount > 0) Timber.e("couldn't send absence because of rule ${submitResult.rule}")
                // For rule violations the message carried by the response is shown instead of a
                // local string resource.
                sendFailed(submitResult.message)
            }
        }
    }
}

/*
 * Loads the user's enrollments and shows them as a list, and it can also open a single enrollment
 * on request. The enrollments are fetched on the IO dispatcher through the application's
 * repository manager. Each one becomes a GeneralOverviewListElement whose label, icon, tint,
 * content description and enabled flag follow its completed flag. The finished list goes to
 * succeededToLoadList. Load errors go through the private failedToLoadList, which logs and shows a
 * message, while a deactivated user is logged out instead. checkForNotificationStart uses an
 * enrollmentId argument once and then navigates to that enrollment, which is the same route a
 * click takes.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.list

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.questionnaire.list.QuestionnaireListFragment
import ch.garrenia.zeiterfassung.data.Enrollment
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

/**
 * Displays the list of enrollments.
 */
class EnrollmentListFragment : QuestionnaireListFragment<Enrollment>() {

    override suspend fun loadElements() {
        super.loadElements()

        // load the enrollments in the background
        val questionnaires = try {
            // Exceptions thrown inside withContext come back out on this coroutine, so the catch
            // blocks below handle failures from the background load.
            withContext(Dispatchers.IO) {
                // The safe calls give null when the application or repository manager is missing,
                // and that null is handled further down as a load failure.
                intranetApplication?.repositoryManager?.loadEnrollmentsRemote()
            }
        } catch (ex: IOException) {
            return failedToLoadList(R.string.enrollments_list_error_load_list, ex)
        } catch (ex: JsonDataException) {
            return failedToLoadList(R.string.enrollments_list_error_load_list, ex)
        } catch (ex: MissingPermissionException) {
            return failedToLoadList(R.string.general_error_backend_missing_permission, ex)
        } catch (ex: UserDeactivatedException) {
            // Checking treeCount skips the log call when no Timber tree is planted.
            if (Timber.treeCount > 0) Timber.i(ex, "user deactivated")
            mainActivity?.logout()
            return
        }

        // A null result gets the same generic load-failure message as an IOException, but with no
        // exception to log.
        if (questionnaires == null) {
            return failedToLoadList(R.string.enrollments_list_error_load_list, null)
        }

        // transform the enrollments into list elements
        val elements = questionnaires.map { enrollment ->
            val dateStringRes = when (enrollment.completed) {
                true -> R.string.enrollments_list_completed_date_label
                else -> R.string.enrollments_list_open_date_label
            }

            // show the end date of the enrollment
            val dateString = dateFormat.format(enrollment.endDate.time)

            val stateIcon = when (enrollment.completed) {
                true -> R.drawable.outline_task_alt_24
                else -> R.drawable.outline_update_24
            }

            val stateIconTint = when (enrollment.completed) {
                true -> R.color.enrollment_list_completed_icon_tint
                else -> R.color.enrollment_list_open_icon_tint
            }

            val enrollmentState = when (enrollment.completed) {
                true -> R.string.enrollments_state_completed_description
                else -> R.string.enrollments_state_open_description
            }

            // getDrawable may return null, hence the safe call; the tint is resolved from the
            // colour chosen above.
            val drawable = ResourcesCompat.getDrawable(resources, stateIcon, null).also {
                it?.setTint(ResourcesCompat.getColor(resources, stateIconTint, null))
            }

            // Completed entries hide the date (8 = View.GONE) and cannot be edited. Only open
            // entries allow editing.
            GeneralOverviewListElement(
                originalObject = enrollment,
                titleNormal = enrollment.name,
                dateString1 = getString(dateStringRes),
                dateString2 = dateString,
                dateString2Visibility = if (enrollment.completed) 8 else 0,
                stateDrawable = drawable,
                stateContentDescription = getString(enrollmentState),
                enabled = !enrollment.completed
            )
        }

        succeededToLoadList(elements)
    }

    override fun checkForNotificationStart(): Boolean {
        val args =
            arguments?.let { EnrollmentListFragmentArgs.fromBundle(it) } ?: return false
        // A negative id means there is no enrollment to open, and -1 is the default from the args
        // class. Resetting the stored value to -1 below makes later calls return false instead of
        // navigating again.
        val enrollmentId = args.enrollmentId
        if (enrollmentId < 0L) return false

        // do the processing and then reset the argument
        arguments?.putLong("enrollmentId", -1L)

        // navigate to the enrollment
        findNavController().navigate(
            EnrollmentListFragmentDirections.actionOpenEnrollment(enrollmentId)
        )

        // prevent further handling
        return true
    }

    override fun onElementClicked(element: Enrollment) {
        if (Timber.treeCount > 0) Timber.d("onEnrollmentClicked: element: $element")

        // Opens the clicked enrollment by its id, the same destination a notification start uses.
        findNavController().navigate(
            EnrollmentListFragmentDirections.actionOpenEnrollment(element.id)
        )
    }

    /**
     * Logs the exception, which may be null, then waits with withCreated until the lifecycle is at
     * least CREATED before calling the one-argument overload with the message resource.
     */
    private suspend fun failedToLoadList(messageRes: Int, exception: Exception?) {
        if (Timber.treeCount > 0) Timber.e(exception, "couldn't load enrollments.")
        lifecycle.withCreated { failedToLoadList(messageRes) }
    }
}

/*
 * Loads surveys off the main thread and turns each one into a list row whose label, icon, tint and
 * enabled state depend on whether it is completed. The rows go to the shared questionnaire list
 * base class. Load failures are logged and show an error message resource, while a deactivated
 * user is logged out instead. Navigation to a single survey starts either from a row click or from
 * a survey id in the fragment arguments, which is cleared after one use.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.list

import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.findNavController
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.questionnaire.list.QuestionnaireListFragment
import ch.garrenia.zeiterfassung.data.GeneralOverviewListElement
import ch.garrenia.zeiterfassung.data.Survey
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException

class SurveyListFragment : QuestionnaireListFragment<Survey>() {

    override suspend fun loadElements() {
        super.loadElements()
        val surveys: List<Survey>?
        try {
            // The remote call runs on the IO dispatcher; if the application or its repository
            // manager is null, the result is null and falls through to the generic error below.
            surveys = withContext(Dispatchers.IO) {
                intranetApplication?.repositoryManager?.loadSurveysRemote()
            }
        } catch (e: IOException) {
            failedToLoadList(R.string.surveys_list_error_load_list, e)
            return
        } catch (e: JsonDataException) {
            failedToLoadList(R.string.surveys_list_error_load_list, e)
            return
        } catch (e: MissingPermissionException) {
            failedToLoadList(R.string.general_error_backend_missing_permission, e)
            return
        } catch (e: UserDeactivatedException) {
            if (Timber.treeCount > 0) {
                Timber.i(e, "user deactivated")
            }
            mainActivity?.logout()
            return
        }
        if (surveys == null) {
            failedToLoadList(R.string.surveys_list_error_load_list, null)
            return
        }
        // Capacity matches the survey count because exactly one row is built per survey.
        val generalOverviewList = ArrayList<GeneralOverviewListElement<Survey>>(surveys.size)
        var dateStringRes: Int
        var contentDescriptionRes: Int
        var endDateString: String
        var endPadding: Int
        var iconRes: Int
        var colorRes: Int
        var drawable: Drawable?
        for (survey in surveys) {
            // Every visual choice below branches only on completed. A completed survey gets the
            // completed label, outline_task_alt_24, the completed tint, value 8 for
            // dateString2Visibility and a disabled row. An open one gets the open label,
            // outline_update_24, the open tint, 0 and an enabled row.
            dateStringRes = if (survey.completed) {
                R.string.surveys_list_completed_date_label
            } else {
                R.string.surveys_list_open_date_label
            }
            // The end date is formatted with the base class's dateFormat from the millisecond time
            // of survey.endDate.
            endDateString = dateFormat.format(survey.endDate.time)
            endPadding = if (survey.completed) {
                8
            } else {
                0
            }
            iconRes = if (survey.completed) {
                R.drawable.outline_task_alt_24
            } else {
                R.drawable.outline_update_24
            }
            colorRes = if (survey.completed) {
                R.color.survey_list_completed_icon_tint
            } else {
                R.color.survey_list_open_icon_tint
            }
            contentDescriptionRes = if (survey.completed) {
                R.string.surveys_state_completed_description
            } else {
                R.string.surveys_state_open_description
            }
            // The drawable is tinted for each survey separately; if getDrawable returns null, the
            // row gets no state icon and setTint is skipped.
            drawable = ResourcesCompat.getDrawable(resources, iconRes, null)
            drawable?.setTint(ResourcesCompat.getColor(resources, colorRes, null))
            generalOverviewList.add(
                GeneralOverviewListElement(
                    originalObject = survey,
                    titleNormal = survey.name,
                    dateString1 = getString(dateStringRes),
                    dateString2 = endDateString,
                    dateString2Visibility = endPadding,
                    stateDrawable = drawable,
                    stateContentDescription = getString(contentDescriptionRes),
                    enabled = !survey.completed
                )
            )
        }
        succeededToLoadList(generalOverviewList)
    }

    override fun checkForNotificationStart(): Boolean {
        // Missing arguments or a negative surveyId, such as the -1 default, mean there is no
        // survey to open, so false is returned.
        val args = arguments ?: return false
        val questionnaireId = SurveyListFragmentArgs.fromBundle(args).surveyId
        if (questionnaireId < 0) {
            return false
        }
        // consume the id so the survey is not opened again
        arguments?.putLong("surveyId", -1)
        findNavController().navigate(
            SurveyListFragmentDirections.actionOpenSurvey(
                surveyId = questionnaireId
            )
        )
        // True tells the caller a survey was opened from the arguments. For example, surveyId 42
        // navigates once, and the stored -1 then makes later calls return false.
        return true
    }

    override fun onElementClicked(element: Survey) {
        // The treeCount check skips building the log message entirely when no Timber tree is
        // planted.
        if (Timber.treeCount > 0) {
            Timber.d("onSurveyClicked: element: $element")
        }
        findNavController().navigate(
            SurveyListFragmentDirections.actionOpenSurvey(
                surveyId = element.id
            )
        )
    }

    /**
     * Logs the cause, then suspends until the fragment's lifecycle is at least CREATED before
     * calling the base class's single-argument failedToLoadList, so the error UI is not touched
     * before the fragment is created.
     */
    private suspend fun failedToLoadList(@StringRes stringRes: Int, exception: Exception?) {
        if (Timber.treeCount > 0) {
            Timber.e(exception, "couldn't load surveys.")
        }
        withCreated {
            failedToLoadList(stringRes)
        }
    }

}

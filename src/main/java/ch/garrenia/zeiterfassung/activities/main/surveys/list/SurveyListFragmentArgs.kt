/*
 * Carries the optional surveyId navigation argument for the survey list, converting it to and from
 * a Bundle or SavedStateHandle under the key "surveyId", with -1 meaning no survey was requested.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SurveyListFragmentArgs(
    val surveyId: Long = -1
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SurveyListFragmentArgs {
            bundle.classLoader = SurveyListFragmentArgs::class.java.classLoader
            return SurveyListFragmentArgs(
                surveyId = if (bundle.containsKey("surveyId")) {
                    bundle.getLong("surveyId")
                } else {
                    -1
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SurveyListFragmentArgs {
            val surveyId: Long
            if (savedStateHandle.contains("surveyId")) {
                // A key that is present but holds null is rejected, because the id is a primitive
                // long.
                surveyId = savedStateHandle.get<Long>("surveyId")
                    ?: throw IllegalArgumentException("Argument \"surveyId\" of type long does not support null values")
            } else {
                surveyId = -1L
            }
            return SurveyListFragmentArgs(surveyId)
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, even when it is -1, so fromBundle reads back the same value.
        result.putLong("surveyId", this.surveyId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["surveyId"] = this.surveyId
        return result
    }
}

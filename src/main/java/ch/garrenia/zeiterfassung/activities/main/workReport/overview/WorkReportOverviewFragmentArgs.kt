/*
 * Carries one navigation argument, the work report id, for the overview screen, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "workReportId". Both readers fall back to
 * -1 when that key is absent, which matches the constructor default.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkReportOverviewFragmentArgs(
    val workReportId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("workReportId", this.workReportId)
        return result
    }

    /**
     * Uses the same key as toBundle, so fromSavedStateHandle reads back the same id that was
     * written here.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("workReportId", this.workReportId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkReportOverviewFragmentArgs {
            bundle.classLoader = WorkReportOverviewFragmentArgs::class.java.classLoader
            val __workReportId : Long
            // A missing key yields -1, so fromBundle(Bundle()) equals
            // WorkReportOverviewFragmentArgs().
            if (bundle.containsKey("workReportId")) {
                __workReportId = bundle.getLong("workReportId")
            } else {
                __workReportId = -1
            }
            return WorkReportOverviewFragmentArgs(__workReportId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                WorkReportOverviewFragmentArgs {
            val __workReportId : Long?
            if (savedStateHandle.contains("workReportId")) {
                __workReportId = savedStateHandle["workReportId"]
                // An absent key falls back to -1, but a key stored with a null value is rejected,
                // because the id is a non-null Long.
                if (__workReportId == null) {
                    throw IllegalArgumentException("Argument \"workReportId\" of type long does not support null values")
                }
            } else {
                __workReportId = -1
            }
            return WorkReportOverviewFragmentArgs(__workReportId)
        }
    }
}

/*
 * Holds the one optional timesheetStatus argument of the overview screen and turns it into, or
 * rebuilds it from, a Bundle or a SavedStateHandle. All four conversions use the same
 * "timesheetStatus" key, so a value written by one side reads back through its matching factory.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OverviewFragmentArgs(
    val timesheetStatus: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // A null status is still stored, so the key is present with a null value.
        __result.putString("timesheetStatus", this.timesheetStatus)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result.set("timesheetStatus", this.timesheetStatus)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
            bundle.setClassLoader(OverviewFragmentArgs::class.java.classLoader)
            val __timesheetStatus : String?
            if (bundle.containsKey("timesheetStatus")) {
                __timesheetStatus = bundle.getString("timesheetStatus")
            } else {
                __timesheetStatus = null
            }
            return OverviewFragmentArgs(
                    timesheetStatus = __timesheetStatus
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                OverviewFragmentArgs {
            val __timesheetStatus : String?
            if (savedStateHandle.contains("timesheetStatus")) {
                __timesheetStatus = savedStateHandle["timesheetStatus"]
            } else {
                __timesheetStatus = null
            }
            return OverviewFragmentArgs(
                    timesheetStatus = __timesheetStatus
            )
        }
    }
}

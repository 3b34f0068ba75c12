/*
 * Carries the optional date argument for the day screen and converts it to and from a Bundle or a
 * SavedStateHandle, both keyed by the string "date". Each from-method reads back what the matching
 * to-method wrote, so a round trip gives an equal object.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.day

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DayFragmentArgs(
    val date: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null date is still stored under the key, so fromBundle finds the key and reads back
        // null.
        result.putString("date", this.date)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("date", this.date)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DayFragmentArgs {
            bundle.classLoader = DayFragmentArgs::class.java.classLoader
            val __date : String?
            if (bundle.containsKey("date")) {
                __date = bundle.getString("date")
            } else {
                __date = null
            }
            return DayFragmentArgs(__date)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DayFragmentArgs {
            val __date : String?
            if (savedStateHandle.contains("date")) {
                __date = savedStateHandle["date"]
            } else {
                __date = null
            }
            return DayFragmentArgs(__date)
        }
    }
}

/*
 * Holds the two navigation arguments of the work report form, a Long id and an isLead flag, and
 * converts them to and from a Bundle or a SavedStateHandle under the keys "id" and "isLead". Both
 * reading paths fall back to the constructor defaults, -1L and false, when a key is absent, so an
 * empty Bundle yields WorkReportFormFragmentArgs(-1, false). The writing methods always store both
 * keys, so a value written and read back compares equal to the original.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkReportFormFragmentArgs(
    val id: Long = -1L,
    val isLead: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        result.putBoolean("isLead", this.isLead)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("id", this.id)
        result.set("isLead", this.isLead)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkReportFormFragmentArgs {
            // Sets the bundle's class loader before any value is read, because reading may
            // unparcel the bundle's contents.
            bundle.classLoader = WorkReportFormFragmentArgs::class.java.classLoader
            val __id : Long
            // Only a missing key gives -1L; a present key is always read through getLong.
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                __id = -1L
            }
            val __isLead : Boolean
            if (bundle.containsKey("isLead")) {
                __isLead = bundle.getBoolean("isLead")
            } else {
                __isLead = false
            }
            return WorkReportFormFragmentArgs(__id, __isLead)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkReportFormFragmentArgs {
            val __id : Long?
            if (savedStateHandle.contains("id")) {
                // Unlike the Bundle path, a key that is present but holds null throws
                // IllegalArgumentException instead of taking the default.
                __id = savedStateHandle["id"]
                if (__id == null) {
                    throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
                }
            } else {
                __id = -1L
            }
            val __isLead : Boolean?
            if (savedStateHandle.contains("isLead")) {
                // Same rule as for id: present but null throws, absent gives false.
                __isLead = savedStateHandle["isLead"]
                if (__isLead == null) {
                    throw IllegalArgumentException("Argument \"isLead\" of type boolean does not support null values")
                }
            } else {
                __isLead = false
            }
            return WorkReportFormFragmentArgs(__id, __isLead)
        }
    }
}

/*
 * Holds the single isEditable navigation argument, which defaults to true. It converts that
 * argument to and from a Bundle and a SavedStateHandle under the same key, "isEditable", so each
 * path reads what the other writes.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form.selection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class WorkReportFormSelectionFragmentArgs(
    val isEditable: Boolean = true
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isEditable", this.isEditable)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("isEditable", this.isEditable)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkReportFormSelectionFragmentArgs {
            // Sets this class's loader on the bundle before reading. A missing key falls back to
            // true, which matches the constructor default.
            bundle.setClassLoader(WorkReportFormSelectionFragmentArgs::class.java.classLoader)
            val isEditable: Boolean = if (bundle.containsKey("isEditable")) {
                bundle.getBoolean("isEditable")
            } else {
                true
            }
            return WorkReportFormSelectionFragmentArgs(isEditable)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WorkReportFormSelectionFragmentArgs {
            val isEditable: Boolean?
            if (savedStateHandle.contains("isEditable")) {
                isEditable = savedStateHandle["isEditable"]
                if (isEditable == null) {
                    throw IllegalArgumentException("Argument \"isEditable\" of type boolean does not support null values")
                }
            } else {
                isEditable = true
            }
            return WorkReportFormSelectionFragmentArgs(isEditable)
        }
    }
}

/*
 * Holds the two navigation arguments of the submit screen and converts them to and from a Bundle
 * or a SavedStateHandle under the keys "timesheetDate" and "isTimesheetInPast". The writers store
 * both keys unconditionally. The readers use null for the date and true for the flag when a key is
 * absent, which matches the constructor defaults, so a round trip yields an equal instance.
 */
package ch.garrenia.zeiterfassung.activities.main.timesheet.submit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SubmitFragmentArgs(
  val timesheetDate: String? = null,
  val isTimesheetInPast: Boolean = true
) : NavArgs {
  /**
   * timesheetDate is written even when it is null, so fromBundle finds the key and reads null
   * rather than falling back to the default.
   */
  fun toBundle(): Bundle {
    val __outBundle = Bundle()
    __outBundle.putString("timesheetDate", this.timesheetDate)
    __outBundle.putBoolean("isTimesheetInPast", this.isTimesheetInPast)
    return __outBundle
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __outSavedStateHandle = SavedStateHandle()
    __outSavedStateHandle["timesheetDate"] = this.timesheetDate
    __outSavedStateHandle["isTimesheetInPast"] = this.isTimesheetInPast
    return __outSavedStateHandle
  }

  companion object {
    @Suppress("CAST_NEVER_SUCCEEDS")
    @JvmStatic
    fun fromBundle(bundle: Bundle): SubmitFragmentArgs {
      // The class loader is set before any value is read, so unparcelling the bundle uses this
      // class's loader.
      bundle.setClassLoader(SubmitFragmentArgs::class.java.classLoader)
      val __timesheetDate : String?
      if (bundle.containsKey("timesheetDate")) {
        __timesheetDate = bundle.getString("timesheetDate")
      } else {
        __timesheetDate = null
      }
      val __isTimesheetInPast : Boolean
      if (bundle.containsKey("isTimesheetInPast")) {
        __isTimesheetInPast = bundle.getBoolean("isTimesheetInPast")
      } else {
        __isTimesheetInPast = true
      }
      return SubmitFragmentArgs(__timesheetDate, __isTimesheetInPast)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SubmitFragmentArgs {
      val __timesheetDate : String?
      if (savedStateHandle.contains("timesheetDate")) {
        __timesheetDate = savedStateHandle["timesheetDate"]
      } else {
        __timesheetDate = null
      }
      // This is nullable because a SavedStateHandle entry can hold null. An explicit null under
      // this key throws IllegalArgumentException, while a missing key yields true.
      val __isTimesheetInPast : Boolean?
      if (savedStateHandle.contains("isTimesheetInPast")) {
        __isTimesheetInPast = savedStateHandle["isTimesheetInPast"]
        if (__isTimesheetInPast == null) {
          throw IllegalArgumentException("Argument \"isTimesheetInPast\" of type boolean does not support null values")
        }
      } else {
        __isTimesheetInPast = true
      }
      return SubmitFragmentArgs(__timesheetDate, __isTimesheetInPast)
    }
  }
}

/*
 * Carries the optional absenceId navigation argument for the overview screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "absenceId". When the key is absent, the
 * default of -1 is used, which OverviewFragment treats as no absence to open.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OverviewFragmentArgs(
  val absenceId: Long = -1L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("absenceId", this.absenceId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("absenceId", this.absenceId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(OverviewFragmentArgs::class.java.classLoader)
      val __absenceId : Long
      if (bundle.containsKey("absenceId")) {
        __absenceId = bundle.getLong("absenceId")
      } else {
        __absenceId = -1L
      }
      return OverviewFragmentArgs(__absenceId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OverviewFragmentArgs {
      val __absenceId : Long?
      if (savedStateHandle.contains("absenceId")) {
        __absenceId = savedStateHandle["absenceId"]
        // A key that is present but holds null is rejected, because the argument is a non-null
        // Long; only a missing key yields -1.
        if (__absenceId == null) {
          throw IllegalArgumentException("Argument \"absenceId\" of type long does not support null values")
        }
      } else {
        __absenceId = -1L
      }
      return OverviewFragmentArgs(__absenceId)
    }
  }
}

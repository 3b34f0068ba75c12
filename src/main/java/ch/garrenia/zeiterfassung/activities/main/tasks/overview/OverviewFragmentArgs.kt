/*
 * Holds the overview screen's single optional argument, taskId, and converts it to and from a
 * Bundle or a SavedStateHandle under the key "taskId". A missing key yields -1L, which
 * OverviewFragment treats as no task to open.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.overview

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class OverviewFragmentArgs(
  public val taskId: Long = -1L
) : NavArgs {
  @SuppressLint("RestrictedApi")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key is always written, even when taskId is the default -1.
    result.putLong("taskId", this.taskId)
    return result
  }

  @SuppressLint("RestrictedApi")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("taskId", this.taskId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
      bundle.classLoader = OverviewFragmentArgs::class.java.classLoader
      val __taskId : Long
      // A Bundle without the key gives -1L rather than failing.
      if (bundle.containsKey("taskId")) {
        __taskId = bundle.getLong("taskId")
      } else {
        __taskId = -1L
      }
      return OverviewFragmentArgs(__taskId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OverviewFragmentArgs {
      val __taskId : Long?
      if (savedStateHandle.contains("taskId")) {
        // A key that is present but holds null throws, while a missing key falls back to -1L. For
        // example, {taskId = null} throws and {} gives -1.
        __taskId = savedStateHandle["taskId"]
        if (__taskId == null) {
          throw IllegalArgumentException("Argument \"taskId\" of type long does not support null values")
        }
      } else {
        __taskId = -1L
      }
      return OverviewFragmentArgs(__taskId)
    }
  }
}

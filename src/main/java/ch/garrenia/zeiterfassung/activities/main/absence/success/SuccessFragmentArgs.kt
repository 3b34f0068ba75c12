/*
 * Carries the success screen's single flag, isDeleteAction, to and from a Bundle or a
 * SavedStateHandle under the same key. Both readers fall back to false when the key is missing, so
 * a screen opened without arguments shows its submit texts.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.success

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SuccessFragmentArgs(
  val isDeleteAction: Boolean = false
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isDeleteAction", this.isDeleteAction)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("isDeleteAction", this.isDeleteAction)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read.
      bundle.classLoader = SuccessFragmentArgs::class.java.classLoader
      val __isDeleteAction : Boolean
      if (bundle.containsKey("isDeleteAction")) {
        __isDeleteAction = bundle.getBoolean("isDeleteAction")
      } else {
        __isDeleteAction = false
      }
      return SuccessFragmentArgs(__isDeleteAction)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SuccessFragmentArgs {
      val __isDeleteAction : Boolean?
      if (savedStateHandle.contains("isDeleteAction")) {
        __isDeleteAction = savedStateHandle["isDeleteAction"]
        // A key that is present but holds null is rejected with IllegalArgumentException; only a
        // missing key yields false.
        if (__isDeleteAction == null) {
          throw IllegalArgumentException("Argument \"isDeleteAction\" of type boolean does not support null values")
        }
      } else {
        __isDeleteAction = false
      }
      return SuccessFragmentArgs(__isDeleteAction)
    }
  }
}

/*
 * Holds the single enrollmentId argument of the enrollment error screen. It writes and reads that
 * argument in a Bundle or a SavedStateHandle under the key "enrollmentId". Both readers fall back
 * to -1L when the key is absent, which matches the constructor default.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.error

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class ErrorFragmentArgs(val enrollmentId: Long = -1L) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("enrollmentId", this.enrollmentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("enrollmentId", this.enrollmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      bundle.classLoader = ErrorFragmentArgs::class.java.classLoader
      val __enrollmentId : Long
      if (bundle.containsKey("enrollmentId")) {
        __enrollmentId = bundle.getLong("enrollmentId")
      } else {
        __enrollmentId = -1L
      }
      return ErrorFragmentArgs(__enrollmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
      val __enrollmentId : Long?
      if (savedStateHandle.contains("enrollmentId")) {
        // A key that is present but holds null throws IllegalArgumentException instead of falling
        // back to -1L. The Bundle path cannot hit this case because getLong returns a primitive.
        __enrollmentId = savedStateHandle["enrollmentId"]
        if (__enrollmentId == null) {
          throw IllegalArgumentException("Argument \"enrollmentId\" of type long does not support null values")
        }
      } else {
        __enrollmentId = -1L
      }
      return ErrorFragmentArgs(__enrollmentId)
    }
  }
}

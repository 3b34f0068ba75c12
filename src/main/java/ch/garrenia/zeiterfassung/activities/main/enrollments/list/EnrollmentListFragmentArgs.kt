/*
 * Holds the optional enrollmentId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "enrollmentId". When the key is absent, both readers fall back to
 * -1L, the value EnrollmentListFragment treats as no enrollment to open.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EnrollmentListFragmentArgs(
  val enrollmentId: Long = -1L
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("enrollmentId", this.enrollmentId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("enrollmentId", this.enrollmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): EnrollmentListFragmentArgs {
      // Sets the bundle's class loader before any values are read.
      bundle.classLoader = EnrollmentListFragmentArgs::class.java.classLoader
      val __enrollmentId : Long
      // The explicit containsKey check makes an absent key give -1L rather than whatever getLong
      // would return by default.
      if (bundle.containsKey("enrollmentId")) {
        __enrollmentId = bundle.getLong("enrollmentId")
      } else {
        __enrollmentId = -1L
      }
      return EnrollmentListFragmentArgs(__enrollmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EnrollmentListFragmentArgs {
      val __enrollmentId : Long?
      if (savedStateHandle.contains("enrollmentId")) {
        __enrollmentId = savedStateHandle["enrollmentId"]
        // The key may be present with a null value; a Long argument rejects that instead of
        // falling back to -1L.
        if (__enrollmentId == null) {
          throw IllegalArgumentException("Argument \"enrollmentId\" of type long does not support null values")
        }
      } else {
        __enrollmentId = -1L
      }
      return EnrollmentListFragmentArgs(__enrollmentId)
    }
  }
}

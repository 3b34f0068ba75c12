/*
 * Holds the error screen's single surveyId argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "surveyId", so the writers and the readers must keep that exact
 * key. On either read path, a missing key gives -1.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.error

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class ErrorFragmentArgs(
  public val surveyId: Long = -1
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("surveyId", this.surveyId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("surveyId", this.surveyId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
      bundle.setClassLoader(ErrorFragmentArgs::class.java.classLoader)
      val __surveyId : Long
      // Bundle.getLong returns 0 for a missing key, so containsKey is checked first to keep -1 as
      // the fallback.
      if (bundle.containsKey("surveyId")) {
        __surveyId = bundle.getLong("surveyId")
      } else {
        __surveyId = -1L
      }
      return ErrorFragmentArgs(__surveyId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
      val __surveyId : Long?
      if (savedStateHandle.contains("surveyId")) {
        __surveyId = savedStateHandle["surveyId"]
        // A key that is present but holds null is rejected rather than mapped to -1, because only
        // a missing key falls back to the default.
        if (__surveyId == null) {
          throw IllegalArgumentException("Argument \"surveyId\" of type long does not support null values")
        }
      } else {
        __surveyId = -1L
      }
      return ErrorFragmentArgs(__surveyId)
    }
  }
}

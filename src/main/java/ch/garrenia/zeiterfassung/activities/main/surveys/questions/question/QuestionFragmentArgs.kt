/*
 * Holds the question screen's single index argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "index". Both readers fall back to -1 when the key is absent.
 * Only the SavedStateHandle reader can meet a stored null, and it throws IllegalArgumentException
 * in that case.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions.question

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class QuestionFragmentArgs(
  public val index: Int = -1,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("index", this.index)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("index", this.index)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.setClassLoader(QuestionFragmentArgs::class.java.classLoader)
      val __index : Int
      // An absent key gives -1, the same value as the constructor default, so
      // QuestionFragmentArgs.fromBundle(Bundle()).index is -1.
      if (bundle.containsKey("index")) {
        __index = bundle.getInt("index")
      } else {
        __index = -1
      }
      return QuestionFragmentArgs(__index)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
      val __index : Int?
      if (savedStateHandle.contains("index")) {
        // A SavedStateHandle can hold null under a key that is present, so the value is typed Int?
        // and checked before it is used.
        __index = savedStateHandle["index"]
        if (__index == null) {
          throw IllegalArgumentException("Argument \"index\" of type integer does not support null values")
        }
      } else {
        __index = -1
      }
      return QuestionFragmentArgs(__index)
    }
  }
}

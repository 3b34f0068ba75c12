/*
 * Holds the one argument of the question screen, the integer index, and copies it into or reads it
 * from a Bundle or a SavedStateHandle under the key "index". Both readers fall back to -1 when the
 * key is absent, the same as the constructor default.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions.question

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestionFragmentArgs(
    val index: Int = -1
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("index", this.index)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
            bundle.setClassLoader(QuestionFragmentArgs::class.java.classLoader)
            val __index : Int
            // Bundle.getInt returns 0 for a missing key, so without this check an absent index
            // would read as 0 instead of -1.
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                __index = -1
            }
            return QuestionFragmentArgs(__index)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionFragmentArgs {
            val __index : Int?
            if (savedStateHandle.contains("index")) {
                __index = savedStateHandle["index"]
                // A key that is present but holds null is rejected with an exception, unlike a
                // missing key, which quietly becomes -1.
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

/*
 * Carries a single Long id for the expense detail screen. toBundle and toSavedStateHandle write it
 * under the key "id", and the companion readers rebuild the object from either container.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the expense detail destination, convertible to and
 * from a [Bundle] or a [SavedStateHandle].
 */
data class DetailFragmentArgs(
  val id: Long = -1
) : NavArgs {
  @Suppress("CanBeVal", "DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("id", this.id)
    return result
  }

  @Suppress("CanBeVal")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      bundle.setClassLoader(DetailFragmentArgs::class.java.classLoader)
      val __id : Long
      // A missing key gives -1, the same as the constructor default. So an empty Bundle yields
      // DetailFragmentArgs(id = -1) instead of an error.
      if (bundle.containsKey("id")) {
        __id = bundle.getLong("id")
      } else {
        __id = -1
      }
      return DetailFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailFragmentArgs {
      val __id : Long?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        // A key that is present but mapped to null is rejected, because the Long argument cannot
        // hold null. Only a wholly absent key falls back to -1.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
        }
      } else {
        __id = -1
      }
      return DetailFragmentArgs(__id)
    }
  }
}

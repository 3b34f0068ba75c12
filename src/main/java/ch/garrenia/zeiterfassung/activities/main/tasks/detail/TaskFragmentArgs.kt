/*
 * Converts the single navigation argument, a task id, between a Bundle or a SavedStateHandle and a
 * typed value.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.detail

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

/**
 * id is -1 whenever no value is supplied.
 */
data class TaskFragmentArgs(
  val id: Long = -1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("id", this.id)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["id"] = this.id
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TaskFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its contents.
      bundle.classLoader = TaskFragmentArgs::class.java.classLoader
      val __id : Long
      if (bundle.containsKey("id")) {
        __id = bundle.getLong("id")
      } else {
        // A missing key falls back to the same -1 default as the constructor.
        __id = -1
      }
      return TaskFragmentArgs(__id)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskFragmentArgs {
      val __id : Long?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        // A key that is present but holds null is rejected instead of defaulting, because id must
        // be a non-null Long.
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" of type long does not support null values")
        }
      } else {
        __id = -1
      }
      return TaskFragmentArgs(__id)
    }
  }
}

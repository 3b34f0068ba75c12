/*
 * Carries the task form's optional title and description and a customer id between destinations.
 * Each value is converted to and from a Bundle or a SavedStateHandle under the keys title,
 * description and customer_id. Each read falls back to the constructor default when a key is
 * absent, so a missing customer_id becomes -1L and missing strings become null.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.create

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TaskCreateFragmentArgs(
  val title: String? = null,
  val description: String? = null,
  val customerId: Long = -1L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("description", this.description)
    result.putLong("customer_id", this.customerId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("description", this.description)
    result.set("customer_id", this.customerId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TaskCreateFragmentArgs {
      // The class loader is set before any read so that the Bundle can unparcel its contents with
      // this app's classes.
      bundle.setClassLoader(TaskCreateFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __description : String?
      if (bundle.containsKey("description")) {
        __description = bundle.getString("description")
      } else {
        __description = null
      }
      val __customerId : Long
      // getLong cannot return null, so unlike the handle path below, this path needs no null check
      // for the id.
      if (bundle.containsKey("customer_id")) {
        __customerId = bundle.getLong("customer_id")
      } else {
        __customerId = -1L
      }
      return TaskCreateFragmentArgs(__title, __description, __customerId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskCreateFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __description : String?
      if (savedStateHandle.contains("description")) {
        __description = savedStateHandle["description"]
      } else {
        __description = null
      }
      // The type is nullable because the handle may hold null under a key that is present. That
      // case throws, while a missing key gives -1L.
      val __customerId : Long?
      if (savedStateHandle.contains("customer_id")) {
        __customerId = savedStateHandle["customer_id"]
        if (__customerId == null) {
          throw IllegalArgumentException("Argument \"customer_id\" of type long does not support null values")
        }
      } else {
        __customerId = -1L
      }
      return TaskCreateFragmentArgs(__title, __description, __customerId)
    }
  }
}

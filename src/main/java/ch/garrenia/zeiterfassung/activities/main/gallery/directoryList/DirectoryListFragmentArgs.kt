/*
 * Carries the two inputs of the directory list screen and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "directoryId" and "directoryTitle". A missing key falls back to
 * the constructor defaults, -1L and null, so a trip through toBundle and fromBundle gives back an
 * equal object.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.directoryList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DirectoryListFragmentArgs(
  val directoryId: Long = -1L,
  val directoryTitle: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("directoryId", this.directoryId)
    result.putString("directoryTitle", this.directoryTitle)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("directoryId", this.directoryId)
    result.set("directoryTitle", this.directoryTitle)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DirectoryListFragmentArgs {
      bundle.classLoader = DirectoryListFragmentArgs::class.java.classLoader
      val __directoryId : Long
      if (bundle.containsKey("directoryId")) {
        __directoryId = bundle.getLong("directoryId")
      } else {
        __directoryId = -1L
      }
      val __directoryTitle : String?
      if (bundle.containsKey("directoryTitle")) {
        // getString can return null when the key was stored with a null value, and the nullable
        // title accepts that.
        __directoryTitle = bundle.getString("directoryTitle")
      } else {
        __directoryTitle = null
      }
      return DirectoryListFragmentArgs(__directoryId, __directoryTitle)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DirectoryListFragmentArgs {
      // Read as a nullable Long because the handle can hold null under the key. A stored null is
      // rejected with IllegalArgumentException, while an absent key becomes -1L.
      val __directoryId : Long?
      if (savedStateHandle.contains("directoryId")) {
        __directoryId = savedStateHandle["directoryId"]
        if (__directoryId == null) {
          throw IllegalArgumentException("Argument \"directoryId\" of type long does not support null values")
        }
      } else {
        __directoryId = -1L
      }
      val __directoryTitle : String?
      if (savedStateHandle.contains("directoryTitle")) {
        __directoryTitle = savedStateHandle["directoryTitle"]
      } else {
        __directoryTitle = null
      }
      return DirectoryListFragmentArgs(__directoryId, __directoryTitle)
    }
  }
}

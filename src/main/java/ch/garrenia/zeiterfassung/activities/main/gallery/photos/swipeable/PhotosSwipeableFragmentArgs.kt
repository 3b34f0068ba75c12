/*
 * Carries the page index to open and converts it to and from a Bundle or a SavedStateHandle under
 * the key "selectedIndex". Both readers fall back to 0 when the key is absent, matching the
 * constructor default.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhotosSwipeableFragmentArgs(
  val selectedIndex: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val __result = Bundle()
    // The key must match the one read in fromBundle and fromSavedStateHandle.
    __result.putInt("selectedIndex", this.selectedIndex)
    return __result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("selectedIndex", this.selectedIndex)
    return __result
  }


  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PhotosSwipeableFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.classLoader = PhotosSwipeableFragmentArgs::class.java.classLoader
      val __selectedIndex : Int
      if (bundle.containsKey("selectedIndex")) {
        __selectedIndex = bundle.getInt("selectedIndex")
      } else {
        __selectedIndex = 0
      }
      return PhotosSwipeableFragmentArgs(__selectedIndex)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        PhotosSwipeableFragmentArgs {
      val __selectedIndex : Int?
      if (savedStateHandle.contains("selectedIndex")) {
        __selectedIndex = savedStateHandle["selectedIndex"]
        // A key that is present with a null value is rejected, unlike an absent key, which
        // defaults to 0.
        if (__selectedIndex == null) {
          throw IllegalArgumentException("Argument \"selectedIndex\" of type integer does not support null values")
        }
      } else {
        __selectedIndex = 0
      }
      return PhotosSwipeableFragmentArgs(__selectedIndex)
    }
  }
}

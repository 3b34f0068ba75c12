/*
 * Carries a single newsId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "newsId". toBundle and toSavedStateHandle always write the key,
 * while a missing key reads back as -1L.
 */
package ch.garrenia.zeiterfassung.activities.main.news.newsList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class NewsListFragmentArgs(
  val newsId: Long = -1L
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("newsId", this.newsId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("newsId", this.newsId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsListFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel its values with this
      // app's classes.
      bundle.classLoader = NewsListFragmentArgs::class.java.classLoader
      val __newsId : Long
      if (bundle.containsKey("newsId")) {
        __newsId = bundle.getLong("newsId")
      } else {
        __newsId = -1L
      }
      return NewsListFragmentArgs(__newsId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): NewsListFragmentArgs {
      val __newsId : Long?
      if (savedStateHandle.contains("newsId")) {
        __newsId = savedStateHandle["newsId"]
        // A key that is present but holds null throws instead of falling back: a handle with
        // newsId = null fails here, while an empty handle yields -1L.
        if (__newsId == null) {
          throw IllegalArgumentException("Argument \"newsId\" of type long does not support null values")
        }
      } else {
        __newsId = -1L
      }
      return NewsListFragmentArgs(__newsId)
    }
  }
}

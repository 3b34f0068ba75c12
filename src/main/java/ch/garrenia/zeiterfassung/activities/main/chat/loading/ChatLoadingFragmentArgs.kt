/*
 * Carries the optional chat channel URL as a navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle. Both directions use the same "chatChannelUrl" key, so the writer
 * and the reader must agree on it.
 */
package ch.garrenia.zeiterfassung.activities.main.chat.loading

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ChatLoadingFragmentArgs(
  val chatChannelUrl: String? = null
) : NavArgs {
  @Suppress("CanBeVal", "LocalVariableName")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("chatChannelUrl", this.chatChannelUrl)
    return __result
  }

  @Suppress("CanBeVal", "LocalVariableName")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result["chatChannelUrl"] = this.chatChannelUrl
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ChatLoadingFragmentArgs {
      // Sets the class loader on the bundle before reading so that unparcelling resolves classes
      // through this app's loader.
      bundle.setClassLoader(ChatLoadingFragmentArgs::class.java.classLoader)
      // A missing key and a key stored with a null value both give null, which matches the
      // constructor default.
      val __chatChannelUrl : String?
      if (bundle.containsKey("chatChannelUrl")) {
        __chatChannelUrl = bundle.getString("chatChannelUrl")
      } else {
        __chatChannelUrl = null
      }
      return ChatLoadingFragmentArgs(__chatChannelUrl)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ChatLoadingFragmentArgs {
      val __chatChannelUrl : String?
      if (savedStateHandle.contains("chatChannelUrl")) {
        __chatChannelUrl = savedStateHandle["chatChannelUrl"]
      } else {
        __chatChannelUrl = null
      }
      return ChatLoadingFragmentArgs(__chatChannelUrl)
    }
  }
}

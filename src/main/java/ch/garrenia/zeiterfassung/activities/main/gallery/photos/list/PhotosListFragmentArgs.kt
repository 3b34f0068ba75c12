/*
 * Holds the two navigation arguments of the photo list screen, a directory id and an optional
 * title, and converts them to and from a Bundle or a SavedStateHandle. Both directions use the
 * keys "directoryId" and "directoryTitle". Each reader falls back to the constructor defaults, -1L
 * and null, when a key is absent.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.list

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * When the caller supplies neither value, the defaults -1L and null are the same values that the
 * readers substitute for missing keys.
 */
data class PhotosListFragmentArgs(
        val directoryId: Long = -1L,
        val directoryTitle: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("directoryId", this.directoryId)
        result.putString("directoryTitle", this.directoryTitle)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("directoryId", this.directoryId)
        result.set("directoryTitle", this.directoryTitle)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PhotosListFragmentArgs {
            // The class loader is set before any value is read, so unparcelling resolves classes
            // through this class's loader.
            bundle.classLoader = PhotosListFragmentArgs::class.java.classLoader
            val __directoryId : Long
            // The key check matters because getLong returns 0 for a missing key. Without it, an
            // empty Bundle would yield directoryId 0 instead of the default -1L.
            if (bundle.containsKey("directoryId")) {
                __directoryId = bundle.getLong("directoryId")
            } else {
                __directoryId = -1L
            }
            val __directoryTitle : String?
            if (bundle.containsKey("directoryTitle")) {
                __directoryTitle = bundle.getString("directoryTitle")
            } else {
                __directoryTitle = null
            }
            return PhotosListFragmentArgs(__directoryId, __directoryTitle)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PhotosListFragmentArgs {
            // The handle can hold an explicit null under the key, so the value is first read as a
            // nullable Long.
            val __directoryId : Long?
            if (savedStateHandle.contains("directoryId")) {
                __directoryId = savedStateHandle["directoryId"]
                // A stored null is rejected here instead of reaching the non-null constructor
                // parameter. For example, set("directoryId", null) followed by this read throws
                // IllegalArgumentException.
                if (__directoryId == null) {
                    throw IllegalArgumentException("Argument \"directoryId\" of type long does not support null values")
                }
            } else {
                __directoryId = -1L
            }
            val __directoryTitle : String?
            if (savedStateHandle.contains("directoryTitle")) {
                // A stored null title is accepted and passed on, the same as a missing key.
                __directoryTitle = savedStateHandle["directoryTitle"]
            } else {
                __directoryTitle = null
            }
            return PhotosListFragmentArgs(__directoryId, __directoryTitle)
        }
    }
}

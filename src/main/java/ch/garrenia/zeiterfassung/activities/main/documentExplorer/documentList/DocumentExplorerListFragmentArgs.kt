/*
 * Carries the directoryId navigation argument for the document list and converts it to and from a
 * Bundle or a SavedStateHandle under the key directoryId. Both readers fall back to -1 when the
 * key is absent, matching the constructor default.
 */
package ch.garrenia.zeiterfassung.activities.main.documentExplorer.documentList

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentExplorerListFragmentArgs(
    val directoryId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("directoryId", this.directoryId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("directoryId", this.directoryId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentExplorerListFragmentArgs {
            bundle.classLoader = DocumentExplorerListFragmentArgs::class.java.classLoader
            val __directoryId : Long
            // getLong alone returns 0 for a missing key, so presence is checked first to keep -1.
            if (bundle.containsKey("directoryId")) {
                __directoryId = bundle.getLong("directoryId")
            } else {
                __directoryId = -1L
            }
            return DocumentExplorerListFragmentArgs(__directoryId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentExplorerListFragmentArgs {
            // Nullable because the handle may hold null under the key; a present but null value is
            // rejected rather than replaced by the default.
            val __directoryId : Long?
            if (savedStateHandle.contains("directoryId")) {
                __directoryId = savedStateHandle["directoryId"]
                if (__directoryId == null) {
                    throw IllegalArgumentException("Argument \"directoryId\" of type long does not support null values")
                }
            } else {
                __directoryId = -1L
            }
            return DocumentExplorerListFragmentArgs(__directoryId)
        }
    }
}

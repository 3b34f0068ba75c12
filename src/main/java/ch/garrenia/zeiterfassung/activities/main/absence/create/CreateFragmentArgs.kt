/*
 * Holds the absenceId navigation argument for the create screen and converts it to and from a
 * Bundle or a SavedStateHandle, both under the key "absenceId". When either source lacks that key,
 * the read falls back to -1L.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * -1L is the value used whenever absenceId is not supplied.
 */
data class CreateFragmentArgs(
    val absenceId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("absenceId", this.absenceId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["absenceId"] = this.absenceId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateFragmentArgs {
            bundle.classLoader = CreateFragmentArgs::class.java.classLoader
            val __absenceId : Long
            // Bundle.getLong returns 0 for a missing key, so containsKey is checked first to keep
            // -1L as the fallback.
            if (bundle.containsKey("absenceId")) {
                __absenceId = bundle.getLong("absenceId")
            } else {
                __absenceId = -1L
            }
            return CreateFragmentArgs(__absenceId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateFragmentArgs {
            val __absenceId : Long?
            if (savedStateHandle.contains("absenceId")) {
                __absenceId = savedStateHandle["absenceId"]
                // A key that is present but maps to null is rejected, because absenceId is a
                // non-null Long.
                if (__absenceId == null) {
                    throw IllegalArgumentException("Argument \"absenceId\" of type long does not support null values")
                }
            } else {
                __absenceId = -1L
            }
            return CreateFragmentArgs(__absenceId)
        }
    }
}

/*
 * Carries one Long, expenseId, as the navigation argument for the expense overview. It converts
 * that value to and from a Bundle or a SavedStateHandle, always under the key "expenseId". Both
 * readers fall back to -1 when the key is absent, so an empty source gives the same result as the
 * default constructor.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.overview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OverviewFragmentArgs(
    val expenseId: Long = -1L
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putLong("expenseId", this.expenseId)
        return __result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        __result["expenseId"] = this.expenseId
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverviewFragmentArgs {
            bundle.setClassLoader(OverviewFragmentArgs::class.java.classLoader)
            val __expenseId : Long
            // An absent key gives -1 here rather than getLong's own default of 0, which keeps this
            // path in line with the constructor default.
            if (bundle.containsKey("expenseId")) {
                __expenseId = bundle.getLong("expenseId")
            } else {
                __expenseId = -1L
            }
            return OverviewFragmentArgs(__expenseId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OverviewFragmentArgs {
            val __expenseId : Long?
            if (savedStateHandle.contains("expenseId")) {
                __expenseId = savedStateHandle["expenseId"]
                // The key can be present and still hold null; a Long cannot take that, so this
                // throws instead of falling back to -1.
                if (__expenseId == null) {
                    throw IllegalArgumentException("Argument \"expenseId\" of type long does not support null values")
                }
            } else {
                __expenseId = -1L
            }
            return OverviewFragmentArgs(__expenseId)
        }
    }
}

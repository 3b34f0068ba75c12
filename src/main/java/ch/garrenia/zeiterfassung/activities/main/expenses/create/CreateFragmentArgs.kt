/*
 * Holds the optional expense type argument for the expense-create screen and converts it to and
 * from a Bundle or a SavedStateHandle under the single key "type". The methods come in mirror
 * pairs, toBundle with fromBundle and toSavedStateHandle with fromSavedStateHandle, so a value
 * written by one is read back by its partner. An absent key reads back as a null type.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.create

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import ch.garrenia.zeiterfassung.data.expenses.ExpenseType

import java.io.Serializable

/**
 * type defaults to null, so CreateFragmentArgs() is valid and still writes an entry holding null.
 */
data class CreateFragmentArgs(
    val type: ExpenseType? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The branch is chosen from ExpenseType's class, not from the value, so a null type still
        // writes a null entry. An enum type takes the Serializable branch. If ExpenseType is
        // neither Parcelable nor Serializable, nothing is written.
        if (Parcelable::class.java.isAssignableFrom(ExpenseType::class.java)) {
            result.putParcelable("type", this.type as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpenseType::class.java)) {
            result.putSerializable("type", this.type as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ExpenseType::class.java)) {
            result.set("type", this.type as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExpenseType::class.java)) {
            result.set("type", this.type as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreateFragmentArgs {
            // The class loader is set so that the bundle can unmarshal app-defined Parcelable
            // classes when the value is read.
            bundle.classLoader = CreateFragmentArgs::class.java.classLoader
            val __type : ExpenseType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ExpenseType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ExpenseType::class.java)) {
                    __type = bundle.get("type") as ExpenseType?
                } else {
                    // This is reached only when the key is present but ExpenseType is neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(ExpenseType::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                __type = null
            }
            return CreateFragmentArgs(__type)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateFragmentArgs {
            val __type : ExpenseType?
            if (savedStateHandle.contains("type")) {
                if (Parcelable::class.java.isAssignableFrom(ExpenseType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ExpenseType::class.java)) {
                    __type = savedStateHandle.get<ExpenseType?>("type") as ExpenseType?
                } else {
                    throw UnsupportedOperationException(ExpenseType::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                __type = null
            }
            return CreateFragmentArgs(__type)
        }
    }
}

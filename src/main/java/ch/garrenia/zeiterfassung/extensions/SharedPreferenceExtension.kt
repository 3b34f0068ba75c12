/*
 * Each function reads a typed preference that may be absent and returns defValue (null by default)
 * when the key is missing or holds another type, whose ClassCastException is caught, so callers
 * can tell "unset" from a stored false or zero.
 */
package ch.garrenia.zeiterfassung.extensions

import android.content.SharedPreferences

fun SharedPreferences.getNullableBoolean(key: String, defValue: Boolean? = null): Boolean? {
    return try {
        // contains was checked first, so the non-null fallback here only fills the required
        // parameter.
        if (contains(key)) this.getBoolean(key, defValue ?: false)
        else defValue
    } catch (e: ClassCastException) {
        defValue
    }
}

fun SharedPreferences.getNullableInt(key: String, defValue: Int? = null): Int? {
    return try {
        if (contains(key)) this.getInt(key, defValue ?: 0)
        else defValue
    } catch (e: ClassCastException) {
        defValue
    }
}

fun SharedPreferences.getNullableLong(key: String, defValue: Long? = null): Long? {
    return try {
        if (contains(key)) this.getLong(key, defValue ?: 0L)
        else defValue
    } catch (e: ClassCastException) {
        defValue
    }
}

fun SharedPreferences.getNullableFloat(key: String, defValue: Float? = null): Float? {
    return try {
        if (contains(key)) this.getFloat(key, defValue ?: 0f)
        else defValue
    } catch (e: ClassCastException) {
        defValue
    }
}

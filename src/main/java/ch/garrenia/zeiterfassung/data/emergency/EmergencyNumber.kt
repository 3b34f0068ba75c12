/*
 * Holds one emergency contact read from JSON and tells a view to hide the description row when it
 * is null or empty.
 */
package ch.garrenia.zeiterfassung.data.emergency

import android.view.View
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmergencyNumber (
    val title: String,
    val description: String? = null,

    @Json(name = "phone_number")
    val phoneNumber: String
) {
    fun getDescriptionVisibility(): Int {
        return if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

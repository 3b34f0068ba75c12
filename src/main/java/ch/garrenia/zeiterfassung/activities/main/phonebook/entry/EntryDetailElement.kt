/*
 * Models the rows of a phonebook entry's detail list: a name, a profile picture URL, or a typed
 * detail with a string-resource label, text and optional extra data.
 */
package ch.garrenia.zeiterfassung.activities.main.phonebook.entry

import androidx.annotation.StringRes

sealed class EntryDetailElement {
    data class Name(val name: String?) : EntryDetailElement()
    data class ProfilePicture(val url: String?) : EntryDetailElement()
    data class Detail(
        val type: EntryDetailType,
        @StringRes val label: Int,
        val text: String,
        val additionalData: Map<String, Any> = emptyMap()
    ) : EntryDetailElement()
}

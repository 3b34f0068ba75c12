package ch.garrenia.zeiterfassung.data

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

data class PhonebookEntry(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val email: String?,
    val phoneNumber: String?,
    val mobilePhoneNumber: String?,
    val emergencyPhoneNumber: String?,
    val workplace: String?,
    val profession: String?,
    val costCenter: String?,
    val profileImageUrl: String?,
    val sendbirdUserId: String?
) : Comparable<PhonebookEntry> {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy starts again with first
     * name first.
     */
    var firstNameFirst: Boolean = true
        set(value) {
            field = value
            combinedName = createCombinedNameFormatted(firstNameFirst = value)
        }

    /**
     * Starts as true to match the default above, because a property initialiser does not run the
     * setter.
     */
    var combinedName: SpannedString = createCombinedNameFormatted(true)
        private set

    private fun createCombinedNameFormatted(firstNameFirst: Boolean): SpannedString {
        val spannableBuilder = SpannableStringBuilder()
        val firstName = if(firstNameFirst) {this.firstName} else {this.lastName}
        val lastName = if(firstNameFirst) {this.lastName} else {this.firstName}

        // Append and format the first component
        if (firstName.isNotEmpty()) {
            // Only the name shown first is bold: with firstNameFirst false, first "X" and last "Y"
            // give a bold "Y" followed by " X".
            val normalStyle = StyleSpan(Typeface.BOLD) // Apply the bold style
            val start = spannableBuilder.length // We need to mark the start and
            spannableBuilder.append(firstName) // append the text.
            spannableBuilder.setSpan(normalStyle, start, spannableBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE) // The text must be set before we can mark the end.
        }

        // Add a space if both names are present
        if (firstName.isNotEmpty() && lastName.isNotEmpty()) {
            spannableBuilder.append(" ")
        }

        // Append the second component with regular style
        if (lastName.isNotEmpty()) {
            spannableBuilder.append(lastName)
        }

        return SpannedString(spannableBuilder)
    }

    /**
     * Compares the displayed text ignoring case, so sort order follows firstNameFirst, and a
     * result of 0 does not mean the entries are equal.
     */
    override fun compareTo(other: PhonebookEntry): Int {
        return this.combinedName.toString().compareTo(
            other = other.combinedName.toString(),
            ignoreCase = true
        )
    }
}

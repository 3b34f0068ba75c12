/*
 * One support-info row; submittablePair pairs id with content converted to a String on each read.
 */
package ch.garrenia.zeiterfassung.activities.main.profile.support

data class SupportInfoElement(val id: String, val labelRes: Int,
         val content: CharSequence, val showToUser: Boolean) {

    val submittablePair: Pair<String, String>
            get() = Pair(id, content.toString())

}

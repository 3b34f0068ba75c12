/*
 * Holds one dialog entry: an identifier plus the text the search filter matches.
 */
package ch.garrenia.zeiterfassung.searchableDialog

data class SearchableDialogElement(val uniqueId: Long, val text: String)

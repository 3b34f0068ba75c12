/*
 * Pairs an answer option's text with a mutable selected flag.
 */
package ch.garrenia.zeiterfassung.data

data class QuestionOption(
    val text: String,
    var isSelected: Boolean
)

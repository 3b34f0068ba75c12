/*
 * Describes a questionnaire, whether it is anonymized, and its ordered questions.
 */
package ch.garrenia.zeiterfassung.data

interface Questionnaire {
    val id: Long
    val name: String
    val description: String
    val anonymized: Boolean
    val questions: List<Question>
}

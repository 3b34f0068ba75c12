/*
 * Questionnaire with a start and end date and a completion flag; it is never anonymized.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Calendar

data class Enrollment(
        override val id: Long,
        override val name: String,
        override val description: String,
        val startDate: Calendar,
        val endDate: Calendar,
        val completed: Boolean,
        override val questions: List<Question>
) : Questionnaire {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    override val anonymized: Boolean = false
}

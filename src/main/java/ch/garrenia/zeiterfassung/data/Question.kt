/*
 * Models each question kind as a subclass of a sealed class, so a when over Question can cover all
 * five kinds without an else branch. Every kind shares an id, title, description and a mutable
 * answered flag, while each answer is kept in a field specific to its kind.
 */
package ch.garrenia.zeiterfassung.data

sealed class Question {
    abstract val id: Long
    abstract val title: String
    abstract val description: String
    abstract var answered: Boolean

    data class StarRating(
        override val id: Long,
        override val title: String,
        override val description: String,
        var rating: Float,
        override var answered: Boolean
    ) : Question()

    data class FreeText(
        override val id: Long,
        override val title: String,
        override val description: String,
        var answer: String,
        override var answered: Boolean
    ) : Question()

    /**
     * A selection is not kept on the question itself but in each option's isSelected flag.
     */
    data class SingleChoice(
        override val id: Long,
        override val title: String,
        override val description: String,
        val options: List<QuestionOption>,
        override var answered: Boolean
    ) : Question()

    /**
     * Same fields as SingleChoice plus an Int exitoption.
     */
    data class SingleChoiceExit(
        override val id: Long,
        override val title: String,
        override val description: String,
        val options: List<QuestionOption>,
        val exitoption: Int,
        override var answered: Boolean
    ) : Question()

    data class MultipleChoice(
        override val id: Long,
        override val title: String,
        override val description: String,
        val options: List<QuestionOption>,
        override var answered: Boolean
    ) : Question()
}

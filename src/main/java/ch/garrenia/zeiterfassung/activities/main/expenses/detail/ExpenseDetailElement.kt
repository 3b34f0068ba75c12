/*
 * Models the kinds of entries an expense detail view shows: a title, two labeled text forms, and
 * an image.
 */
package ch.garrenia.zeiterfassung.activities.main.expenses.detail

sealed class ExpenseDetailElement {
    class Title(val text: String) : ExpenseDetailElement()
    class Labeled(val label: Int, val text: String) : ExpenseDetailElement()
    class LabeledLong(val label: Int, val text: String) : ExpenseDetailElement()
    /**
     * An Image may have a null accessToken.
     */
    class Image(
        val completeUri: String,
        val accessToken: String?,
        val contentDescription: String
    ) : ExpenseDetailElement()
}

/*
 * Called back when a document row's delete button is clicked.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs.apply

interface DocumentDeleteListener {
    fun onDeleteClicked(position: Int)
}

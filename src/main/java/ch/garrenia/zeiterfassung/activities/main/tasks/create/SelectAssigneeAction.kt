/*
 * Applies an element picked in the searchable dialog by storing the matching assignee as selected
 * and showing its display name on the button.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement

/**
 * See [TaskFormFragment.setupAssigneeButton]
 *
 */
class SelectAssigneeAction(private val fragment: TaskFormFragment) : (SearchableDialogElement) -> Unit {
    override fun invoke(element: SearchableDialogElement) {
        // first throws NoSuchElementException when no assignee has the element's unique id.
        val assignee = fragment.assignees.first { it.id == element.uniqueId }
        fragment.selectedAssignee = assignee
        fragment.binding?.taskFormAssignee?.text = assignee.displayName
    }
}

/*
 * Turns the assignee button back on and removes the fragment's assignee dialog.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

/**
 * See [TaskFormFragment.setupAssigneeButton]
 *
 */
class ReenableAssigneeButtonAction(private val fragment: TaskFormFragment) : () -> Unit {
    override fun invoke() {
        // Skipped when the binding is null, but the dialog is still removed.
        fragment.binding?.taskFormAssignee?.isEnabled = true
        fragment.removeAssigneeDialog()
    }
}

/*
 * Re-enables the form's category field and has the fragment remove its category dialog; with a
 * null binding only the removal runs.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

internal class CategoryDialogDismissed(private val fragment: TaskFormFragment): () -> Unit {
    override fun invoke() {
        fragment.binding?.taskFormCategory?.isEnabled = true
        fragment.removeCategoryDialog()
    }
}

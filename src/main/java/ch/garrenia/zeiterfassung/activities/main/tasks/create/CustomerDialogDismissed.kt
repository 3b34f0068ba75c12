/*
 * Re-enables the form's customer field and has the fragment remove its customer dialog; with a
 * null binding only the removal runs.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

internal class CustomerDialogDismissed(private val fragment: TaskFormFragment):  () -> Unit {
    override fun invoke() {
        fragment.binding?.taskFormCustomer?.isEnabled = true
        fragment.removeCustomerDialog()
    }
}

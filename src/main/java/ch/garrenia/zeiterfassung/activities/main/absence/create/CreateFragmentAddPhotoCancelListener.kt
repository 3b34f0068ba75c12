/*
 * Adapts the add-photo dialog's cancel callback into a call to
 * CreateFragment.addPhotoDialogCanceled.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

internal class CreateFragmentAddPhotoCancelListener(private val createFragment: CreateFragment) :
    Function0<Unit> {
    override fun invoke() {
        createFragment.addPhotoDialogCanceled()
    }
}

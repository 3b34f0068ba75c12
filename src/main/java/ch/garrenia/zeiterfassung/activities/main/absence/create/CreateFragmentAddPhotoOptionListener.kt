/*
 * Forwards the integer option picked in the add-photo dialog unchanged to
 * CreateFragment.addPhotoOptionSelected.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

internal class CreateFragmentAddPhotoOptionListener(private val createFragment: CreateFragment) :
    Function1<Int, Unit> {
    override fun invoke(option: Int) {
        createFragment.addPhotoOptionSelected(option)
    }
}

/*
 * Passes the chosen option number unchanged to the fragment's addPhotoOptionSelected handler.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

internal class PhotoOptionSelected(private val fragment: TaskFormFragment): (Int) -> Unit {
    override fun invoke(item: Int) {
        fragment.addPhotoOptionSelected(item)
    }
}

/*
 * Forwards cancellation of the photo dialog to the fragment's addPhotoDialogCanceled handler.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

internal class PhotoDialogCanceled(private val fragment: TaskFormFragment): () -> Unit {
    override fun invoke() {
        fragment.addPhotoDialogCanceled()
    }
}

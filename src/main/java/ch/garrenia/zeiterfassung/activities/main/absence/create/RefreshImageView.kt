/*
 * Private helper that refreshes the image view by calling updateImageView.
 */
package ch.garrenia.zeiterfassung.activities.main.absence.create

private suspend fun CreateFragment.refreshImageView() {
    updateImageView()
}

/*
 * Click callback for one photo entry. It sends that photo to the fragment's upload handler only
 * when the fragment is clickable, and ignores the clicked position.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.FileContainer

class PhotoClickHandler(
    private val fragment: WorkReportFormFragment,
    private val photo: FileContainer,
) : Function1<Int, Unit> {
    override fun invoke(clickedPositionIndex: Int) {
        if (!fragment.clickable) return
        // Clearing the flag before forwarding makes later taps return early until the flag is set
        // again.
        fragment.setClickable(false)
        fragment.photoUploadButtonClicked(photo)
    }
}

package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection

/**
 * Click callback for one selection entry. While the fragment is clickable, it turns clicking off
 * and forwards the index and selection that were fixed at construction.
 */
class SelectionClickHandler(
    private val fragment: WorkReportFormFragment,
    private val selectionIndex: Int,
    private val selection: WorkReportSelection,
) : Function1<Int, Unit> {
    /**
     * The clicked position passed in is ignored, and selectionIndex from the constructor is used
     * instead.
     */
    override fun invoke(element: Int) {
        if (!fragment.clickable) return
        fragment.setClickable(false)
        fragment.selectionClicked(selectionIndex, selection)
    }
}

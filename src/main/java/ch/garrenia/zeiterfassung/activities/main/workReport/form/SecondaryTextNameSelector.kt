/*
 * Maps a WorkReportSelectionOption to its name, for use where a function producing a CharSequence
 * is expected.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption

private object SecondaryTextNameSelector : (WorkReportSelectionOption) -> CharSequence {
    override fun invoke(it: WorkReportSelectionOption): CharSequence = it.name
}

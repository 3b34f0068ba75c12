/*
 * Turns each WorkReportSelection into its toString() text, as a function object usable as a
 * transform.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection

object WorkReportSelectionsStringTransform : (WorkReportSelection) -> CharSequence {
    override fun invoke(selection: WorkReportSelection) = selection.toString()
}

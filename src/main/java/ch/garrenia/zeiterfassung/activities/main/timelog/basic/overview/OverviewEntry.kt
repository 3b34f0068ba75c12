/*
 * Holds one timelog row for the overview list, keeping the source Timelog beside preformatted
 * strings. Its natural order puts the newest creationDate first.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic.overview

import ch.garrenia.zeiterfassung.data.timelogBasic.Timelog
import java.time.Instant

data class OverviewEntry(
    val original: Timelog,
    val creationDate: Instant,
    val dateString: String,
    val text: String,
    val durationString: String,
    val isEdited: Boolean,
) : Comparable<OverviewEntry> {
  override fun compareTo(other: OverviewEntry): Int {
    return creationDate.compareTo(other.creationDate) * -1 // -1 reverses the order
  }
}

/*
 * Holds one logged time span for a customer, with its start, end, duration, creation instant and
 * list of edits.
 */
package ch.garrenia.zeiterfassung.data.timelogBasic

import java.time.Duration
import java.time.Instant

data class Timelog(
    val id: Long,
    val startTime: Instant,
    val endTime: Instant,
    val duration: Duration,
    val createdAt: Instant,
    val customerName: String,
    val edits: List<Edit>,
)

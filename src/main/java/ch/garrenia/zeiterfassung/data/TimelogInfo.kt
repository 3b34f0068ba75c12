/*
 * Records a time log's start and optional end, each with optional coordinates.
 */
package ch.garrenia.zeiterfassung.data

data class TimelogInfo(
    val qrText: String,
    val startedAt: Long,
    val startedLatitude: Double?,
    val startedLongitude: Double?,
    val endedAt: Long? = null,
    val endedLatitude: Double? = null,
    val endedLongitude: Double? = null,
) {
    /**
     * Null while endedAt is null; otherwise e.g. 5000 minus 2000 gives 3000.
     */
    val timeSpent: Long? = endedAt?.minus(startedAt)

}

package ch.garrenia.zeiterfassung.repository.local.dbviews.workerState

import java.util.UUID

/**
 * The end time and end coordinates default to null, so an entry that has only started can be built
 * without them.
 */
data class TimelogQRWorkerInfo(
    val workerInfoId: Long,
    val uuid: UUID,
    val workerInfoTag: String,
    val timelogQRWorkerDataId: Long,
    val qrText: String,
    val startedAt: Long,
    val startedLatitude: Double?,
    val startedLongitude: Double?,
    val endedAt: Long? = null,
    val endedLatitude: Double? = null,
    val endedLongitude: Double? = null
)

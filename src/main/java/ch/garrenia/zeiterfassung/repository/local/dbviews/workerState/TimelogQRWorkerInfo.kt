/*
 * Exposes a Room view that pairs each QR timelog record with the worker_info row it references,
 * adding that row's uuid and tag.
 */
package ch.garrenia.zeiterfassung.repository.local.dbviews.workerState

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import java.util.UUID

/**
 * The left outer join keeps every timelog_qr_worker_data row even when no worker_info row matches,
 * and rows come back highest data id first.
 */
@DatabaseView(
    viewName = "timelog_qr_worker_info",
    value = "SELECT worker_info.id AS worker_info_id, worker_info.uuid AS uuid, worker_info.tag AS worker_info_tag, timelog_qr_worker_data.id AS timelog_qr_worker_data_id, timelog_qr_worker_data.qr_text AS qr_text, timelog_qr_worker_data.started_at AS started_at, timelog_qr_worker_data.started_latitude AS started_latitude, timelog_qr_worker_data.started_longitude AS started_longitude, timelog_qr_worker_data.ended_at AS ended_at, timelog_qr_worker_data.ended_latitude AS ended_latitude, timelog_qr_worker_data.ended_longitude AS ended_longitude FROM timelog_qr_worker_data LEFT OUTER JOIN worker_info ON timelog_qr_worker_data.worker_info_id = worker_info.id ORDER BY timelog_qr_worker_data_id DESC",
)
/**
 * Each ColumnInfo name must equal an alias in the view query, or Room cannot map the column; the
 * ended fields default to null, which fits a record that has started but not yet ended.
 */
data class TimelogQRWorkerInfo(
    @ColumnInfo(name = "worker_info_id") val workerInfoId: Long,
    val uuid: UUID,
    @ColumnInfo(name = "worker_info_tag") val workerInfoTag: String,
    @ColumnInfo(name = "timelog_qr_worker_data_id") val timelogQRWorkerDataId: Long,
    @ColumnInfo(name = "qr_text") val qrText: String,
    @ColumnInfo(name = "started_at") val startedAt: Long,
    @ColumnInfo(name = "started_latitude") val startedLatitude: Double?,
    @ColumnInfo(name = "started_longitude") val startedLongitude: Double?,
    @ColumnInfo(name = "ended_at") val endedAt: Long? = null,
    @ColumnInfo(name = "ended_latitude") val endedLatitude: Double? = null,
    @ColumnInfo(name = "ended_longitude") val endedLongitude: Double? = null
)

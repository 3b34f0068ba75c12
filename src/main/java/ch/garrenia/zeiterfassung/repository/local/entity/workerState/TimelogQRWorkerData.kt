package ch.garrenia.zeiterfassung.repository.local.entity.workerState

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * An open session keeps endedAt and the ended coordinates null until it is closed, so a scan can
 * be inserted with only the start fields. The start coordinates may also be null. An id of 0 lets
 * Room assign the key.
 */
@Entity(
    tableName = "timelog_qr_worker_data",
    foreignKeys = [ForeignKey(entity = WorkerInfo::class, parentColumns = ["id"], childColumns = ["worker_info_id"], onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["id"], unique = true), Index(value = ["worker_info_id"])],
)
/**
 * Represents a timelog entry for a worker based on a QR code scan.
 *
 * This entity stores the information associated with a QR-based time tracking session locally
 * in the database. It refers to a [WorkerInfo] entry and records the time and location
 * of the scan.
 *
 * @property id The primary key of the timelog entry.
 * @property workerInfoId The ID of the worker associated with this timelog entry.
 * @property qrText The content of the scanned QR code.
 * @property startedAt The timestamp indicating when the QR is scanned.
 * @property startedLatitude The latitude of the location where the QR was scanned.
 * @property startedLongitude The longitude of the location where the QR was scanned.
 * @property endedAt The timestamp indicating when the timelog entry was closed.
 * @property endedLatitude The latitude of the location where the tracking was stopped.
 * @property endedLongitude The longitude of the location where the tracking was stopped.
 */
data class TimelogQRWorkerData(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "worker_info_id") val workerInfoId: Long,
    @ColumnInfo(name = "qr_text") val qrText: String,
    @ColumnInfo(name = "started_at") val startedAt: Long,
    @ColumnInfo(name = "started_latitude") val startedLatitude: Double?,
    @ColumnInfo(name = "started_longitude") val startedLongitude: Double?,
    @ColumnInfo(name = "ended_at") val endedAt: Long? = null,
    @ColumnInfo(name = "ended_latitude") val endedLatitude: Double? = null,
    @ColumnInfo(name = "ended_longitude") val endedLongitude: Double? = null,
)

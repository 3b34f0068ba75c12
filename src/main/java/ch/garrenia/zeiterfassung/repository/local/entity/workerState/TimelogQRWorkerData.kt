package ch.garrenia.zeiterfassung.repository.local.entity.workerState

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An open session keeps endedAt and the ended coordinates null until it is closed, so a scan can
 * be inserted with only the start fields. The start coordinates may also be null. An id of 0 lets
 * Room assign the key.
 */
@Entity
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
    val workerInfoId: Long,
    val qrText: String,
    val startedAt: Long,
    val startedLatitude: Double?,
    val startedLongitude: Double?,
    val endedAt: Long? = null,
    val endedLatitude: Double? = null,
    val endedLongitude: Double? = null,
)

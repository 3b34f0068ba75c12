/*
 * Pairs a scanned QR text and scan time with its worker outcome.
 */
package ch.garrenia.zeiterfassung.data

data class TimelogQRWorkerState(
    val qrText: String,
    val scannedAt: Long,
    val isStart: Boolean,
    val state: WorkerState,
    val failureDescription: String?,
)

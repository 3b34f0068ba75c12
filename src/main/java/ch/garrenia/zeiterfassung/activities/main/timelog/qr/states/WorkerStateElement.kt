package ch.garrenia.zeiterfassung.activities.main.timelog.qr.states

/**
 * This is the data class for the items on the states fragments of TimelogQR
 */
data class WorkerStateElement(
    val qrText: String,
    val scannedDateString: String,
    val isStartScan: Int,
    val state: Int,
    val failureVisibility: Int,
    val failureDescription: String
)

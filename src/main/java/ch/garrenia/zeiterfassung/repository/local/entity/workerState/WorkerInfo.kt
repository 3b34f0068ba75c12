package ch.garrenia.zeiterfassung.repository.local.entity.workerState

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * An id of 0 lets Room assign the key. TimelogQRWorkerData.workerInfoId stores this id.
 */
@Entity
data class WorkerInfo(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: UUID,
    val tag: String,
)

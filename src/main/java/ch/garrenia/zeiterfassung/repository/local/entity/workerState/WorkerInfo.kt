package ch.garrenia.zeiterfassung.repository.local.entity.workerState

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * An id of 0 lets Room assign the key. TimelogQRWorkerData.workerInfoId stores this id.
 */
@Entity(tableName = "worker_info", indices = [Index(value = ["id"], unique = true), Index(value = ["uuid"], unique = true)])
data class WorkerInfo(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val uuid: UUID,
    val tag: String,
)

/*
 * Reads and writes worker_info rows without joins. Lookups go by id, by SQLite rowid, by uuid or
 * by a LIKE pattern on tag, each as a snapshot list or a Flow. Inserts replace a stored row with
 * the same key, while the WithAbort batches throw and keep none of the batch. Updates and deletes
 * match by primary key and return the number of rows they touched.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.workerState

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.WorkerInfo
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface WorkerInfoDao {

    // region SELECT

    @Query(value = "SELECT * FROM worker_info")
    suspend fun getAllWorkerInfos(): List<WorkerInfo>

    @Query(value = "SELECT * FROM worker_info WHERE id = :id")
    suspend fun getWorkerInfoById(id: Long): List<WorkerInfo>

    /**
     * The rowid is the value insertWorkerInfo returns, so this reads back a freshly inserted row.
     */
    @Query(value = "SELECT * FROM worker_info WHERE worker_info.rowid = :rowId")
    suspend fun getWorkerInfoByRowId(rowId: Long): WorkerInfo

    /**
     * uuid is nullable, but = NULL is never true in SQL, so a null uuid returns an empty list.
     */
    @Query(value = "SELECT * FROM worker_info WHERE worker_info.`uuid` = :uuid")
    suspend fun getWorkerInfoByUUID(uuid: UUID?): List<WorkerInfo>

    /**
     * Emits again on any change to worker_info.
     */
    @Query(value = "SELECT * FROM worker_info")
    fun getAllWorkerInfosObservable(): Flow<List<WorkerInfo>>

    @Query(value = "SELECT * FROM worker_info WHERE id = :id")
    fun getWorkerInfoByIdObservable(id: Long): Flow<List<WorkerInfo>>

    @Query(value = "SELECT * FROM worker_info WHERE worker_info.`uuid` = :uuid")
    fun getWorkerInfoByUUIDObservable(uuid: UUID?): Flow<List<WorkerInfo>>

    /**
     * A null tag matches nothing. A pattern such as 'A%' matches tags starting with A, and
     * SQLite's LIKE ignores ASCII case by default.
     */
    @Query(value = "SELECT * FROM worker_info WHERE worker_info.`tag` LIKE :tag")
    suspend fun getAllWorkerInfosByTag(tag: String?): List<WorkerInfo>

    @Query(value = "SELECT * FROM worker_info WHERE worker_info.`tag` LIKE :tag")
    fun getAllWorkerInfosByTagObservable(tag: String?): Flow<List<WorkerInfo>>

    // endregion

    // region INSERT
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkerInfo(workerInfo: WorkerInfo): Long

    /**
     * A stored row with the same key is deleted and inserted anew, and the returned ids are the
     * new row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkerInfos(workerInfos: Array<WorkerInfo>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkerInfos(workerInfos: Collection<WorkerInfo>): List<Long>

    /**
     * A key conflict throws and the whole batch is rolled back.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertWorkerInfosWithAbort(workerInfos: Array<WorkerInfo>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertWorkerInfosWithAbort(workerInfos: Collection<WorkerInfo>): List<Long>
    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateWorkerInfo(workerInfo: WorkerInfo): Int

    /**
     * The count includes only the given workers that are already stored under their primary key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateWorkerInfos(workerInfos: Array<WorkerInfo>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateWorkerInfos(workerInfos: Collection<WorkerInfo>): Int

    //endregion

    // region DELETE

    @Delete
    suspend fun deleteWorkerInfo(workerInfo: WorkerInfo): Int

    @Delete
    suspend fun deleteWorkerInfos(workerInfos: Array<WorkerInfo>): Int

    @Delete
    suspend fun deleteWorkerInfos(workerInfos: Collection<WorkerInfo>): Int

    /**
     * Removes every worker_info row at once.
     */
    @Query(value = "DELETE FROM worker_info")
    suspend fun deleteAllWorkerInfos()

    // endregion
}

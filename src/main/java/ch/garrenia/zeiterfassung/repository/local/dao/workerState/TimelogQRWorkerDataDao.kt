/*
 * Reads and writes timelog QR worker data rows, and every read joins worker_info_30200 through
 * fk_worker_info_30270, so only rows with a stored worker appear. @SkipQueryVerification makes
 * Room skip its compile-time check of these SQL strings, so a wrong table or column name shows up
 * only when the query runs. Insert, update and delete each come in single, array and collection
 * overloads under one name, and Kotlin chooses the overload by argument type. The WithAbort
 * variants throw on a key conflict instead of replacing the stored row.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.workerState

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Update
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.TimelogQRWorkerData
import kotlinx.coroutines.flow.Flow

@Dao
@SkipQueryVerification
interface TimelogQRWorkerDataDao {

    // region SELECT

    @Query(value = "SELECT * FROM timelog_qr_worker_data_30270, worker_info_30200 WHERE timelog_qr_worker_data_30270.fk_worker_info_30270 = worker_info_30200.id_30200")
    suspend fun getAllTimelogQRWorkerData(): List<TimelogQRWorkerData>?

    @Query(value = "SELECT * FROM timelog_qr_worker_data_30270, worker_info_30200 WHERE timelog_qr_worker_data_30270.id_30270 = :id AND timelog_qr_worker_data_30270.fk_worker_info_30270 = worker_info_30200.id_30200")
    suspend fun getTimelogQRWorkerDataById(id: Long): List<TimelogQRWorkerData>?

    @Query(value = "SELECT * FROM timelog_qr_worker_data_30270, worker_info_30200 WHERE timelog_qr_worker_data_30270.rowid = :rowId AND timelog_qr_worker_data_30270.fk_worker_info_30270 = worker_info_30200.id_30200")
    suspend fun getTimelogQRWorkerDataByRowId(rowId: Long): TimelogQRWorkerData

    /**
     * Emits again whenever timelog_qr_worker_data_30270 or worker_info_30200 changes.
     */
    @Query(value = "SELECT * FROM timelog_qr_worker_data_30270, worker_info_30200 WHERE timelog_qr_worker_data_30270.fk_worker_info_30270 = worker_info_30200.id_30200")
    fun getAllTimelogQRWorkerDataObservable(): Flow<List<TimelogQRWorkerData>>?

    @Query(value = "SELECT * FROM timelog_qr_worker_data_30270, worker_info_30200 WHERE timelog_qr_worker_data_30270.id_30270 = :id AND timelog_qr_worker_data_30270.fk_worker_info_30270 = worker_info_30200.id_30200")
    fun getTimelogQRWorkerDataByIdObservable(id: Long): Flow<List<TimelogQRWorkerData>?>

    // endregion

    // region INSERT
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimelogQRWorkerData(timelogQRWorkerData: TimelogQRWorkerData): Long

    /**
     * REPLACE deletes any stored row with a clashing key before inserting, and the ids come back
     * in the order of the array.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimelogQRWorkerData(timelogQRWorkerData: Array<TimelogQRWorkerData>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTimelogQRWorkerData(timelogQRWorkerData: Collection<TimelogQRWorkerData>): List<Long>

    /**
     * A key conflict throws, and because the batch runs in one transaction, none of the rows is
     * kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertTimelogQRWorkerDataWithAbort(timelogQRWorkerData: Array<TimelogQRWorkerData>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertTimelogQRWorkerDataWithAbort(timelogQRWorkerData: Collection<TimelogQRWorkerData>): List<Long>
    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTimelogQRWorkerData(timelogQRWorkerData: TimelogQRWorkerData): Int

    /**
     * Returns how many of the given rows were found by primary key and updated. Unknown keys count
     * zero.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTimelogQRWorkerData(timelogQRWorkerData: Array<TimelogQRWorkerData>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateTimelogQRWorkerData(timelogQRWorkerData: Collection<TimelogQRWorkerData>): Int

    //endregion

    // region DELETE

    @Delete
    suspend fun deleteTimelogQRWorkerData(timelogQRWorkerData: TimelogQRWorkerData): Int

    /**
     * Rows are matched by primary key alone, and the result is the number of rows actually
     * removed.
     */
    @Delete
    suspend fun deleteTimelogQRWorkerData(timelogQRWorkerData: Array<TimelogQRWorkerData>): Int

    @Delete
    suspend fun deleteTimelogQRWorkerData(timelogQRWorkerData: Collection<TimelogQRWorkerData>): Int

    /**
     * Clears the table without touching worker_info_30200.
     */
    @Query(value = "DELETE FROM timelog_qr_worker_data_30270")
    suspend fun deleteAllTimelogQRWorkerData()

    // endregion
}

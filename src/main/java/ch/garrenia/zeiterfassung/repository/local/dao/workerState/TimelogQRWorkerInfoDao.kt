/*
 * Reads timelog_qr_worker_infos in three ways: all rows, rows whose Obj Code matches a LIKE
 * pattern with paging, or rows for one worker UUID. Each comes as a one-off list or as a Flow.
 * Query verification is skipped, so column names are checked only at run time.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.workerState

import androidx.room.Dao
import androidx.room.Query
import androidx.room.SkipQueryVerification
import ch.garrenia.zeiterfassung.repository.local.dbviews.workerState.TimelogQRWorkerInfo
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
@SkipQueryVerification
interface TimelogQRWorkerInfoDao{
    @Query(value = "SELECT * FROM timelog_qr_worker_infos;")
    suspend fun getAllTimelogQRWorkerInfos(): List<TimelogQRWorkerInfo>?

    @Query(value = "SELECT * FROM timelog_qr_worker_infos;")
    fun getAllTimelogQRWorkerInfosObservable(): Flow<List<TimelogQRWorkerInfo>?>

    /**
     * tag is a LIKE pattern, so the caller supplies any % wildcards, and a null tag matches no
     * row. With the default limit of 100, offset 100 returns the second page of 100 rows.
     */
    @Query(value = "SELECT * FROM timelog_qr_worker_infos WHERE `Obj Code` LIKE :tag LIMIT :limit OFFSET :offset;")
    suspend fun getAllTimelogQRWorkerInfosByTag(tag: String?, limit: Int = 100, offset: Int = 0): List<TimelogQRWorkerInfo>

    @Query(value = "SELECT * FROM timelog_qr_worker_infos WHERE `Obj Code` LIKE :tag LIMIT :limit OFFSET :offset;")
    fun getAllTimelogQRWorkerInfosObservableByTag(tag: String?, limit: Int = 100, offset: Int = 0): Flow<List<TimelogQRWorkerInfo>?>

    @Query(value = "SELECT * FROM timelog_qr_worker_infos WHERE `ID_Mitarbeiter` = :uuid")
    suspend fun getAllTimelogQRWorkerInfosByUUID(uuid: UUID): List<TimelogQRWorkerInfo>?

    @Query(value = "SELECT * FROM timelog_qr_worker_infos WHERE `ID_Mitarbeiter` = :uuid")
    fun getAllTimelogQRWorkerInfosObservableByUUID(uuid: UUID): Flow<List<TimelogQRWorkerInfo>?>

}

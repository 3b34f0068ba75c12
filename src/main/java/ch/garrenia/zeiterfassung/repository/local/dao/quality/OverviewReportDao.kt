/*
 * Reads the overview_report view either once as a list or as a Flow, which emits again whenever
 * the tables behind the view change.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.quality

import androidx.room.Dao
import androidx.room.Query
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import kotlinx.coroutines.flow.Flow

@Dao
interface OverviewReportDao {

    @Query(value = "SELECT * FROM overview_report;")
    suspend fun getAllOverviewReports(): List<OverviewReport>

    @Query(value = "SELECT * FROM overview_report;")
    fun getAllOverviewReportsObservable(): Flow<List<OverviewReport>>

}

/*
 * Reads and writes report rows, and every read joins report_3800 to customer_300 and
 * checklist_3700 through the report's two foreign-key columns. A report that lacks either
 * referenced row is left out. Unlike the checklist and customer inserts, even the single insert
 * here uses REPLACE, so saving a report under a stored key swaps in the new row. getReportByRowId
 * takes the row id that an insert returns and reads back the joined record.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.quality

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import kotlinx.coroutines.flow.Flow

@Dao
interface ReportDao {

    // region SELECT

    @Query(value = "SELECT * FROM report_3800, customer_300, checklist_3700 WHERE report_3800.fk_customer_300 = customer_300.id_300 AND report_3800.fk_checklist_3700 = checklist_3700.id_3700")
    suspend fun getAllReports(): List<Report>

    /**
     * The result is empty when the id is unknown or when the report's customer or checklist row is
     * missing.
     */
    @Query(value = "SELECT * FROM report_3800, customer_300, checklist_3700 WHERE id_3800 = :id AND report_3800.fk_customer_300 = customer_300.id_300 AND report_3800.fk_checklist_3700 = checklist_3700.id_3700")
    suspend fun getReportById(id: Long): List<Report>

    /**
     * Matches the SQLite rowid, which is the value insertReport returns, rather than id_3800.
     */
    @Query(value = "SELECT * FROM report_3800, customer_300, checklist_3700 WHERE report_3800.rowid = :rowId AND report_3800.fk_customer_300 = customer_300.id_300 AND report_3800.fk_checklist_3700 = checklist_3700.id_3700")
    suspend fun getReportByRowId(rowId: Long): Report

    @Query(value = "SELECT * FROM report_3800, customer_300, checklist_3700 WHERE report_3800.fk_customer_300 = customer_300.id_300 AND report_3800.fk_checklist_3700 = checklist_3700.id_3700")
    fun getAllReportsObservable(): Flow<List<Report>>

    /**
     * Emits again when report_3800, customer_300 or checklist_3700 changes, because all three
     * tables are in the query.
     */
    @Query(value = "SELECT * FROM report_3800, customer_300, checklist_3700 WHERE id_3800 = :id AND report_3800.fk_customer_300 = customer_300.id_300 AND report_3800.fk_checklist_3700 = checklist_3700.id_3700")
    fun getReportByIdObservable(id: Long): Flow<List<Report>>

    // endregion

    // region INSERT
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReport(report: Report): Long

    /**
     * A report with a stored key is deleted and inserted anew, and the returned ids are the new
     * row ids in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReports(reports: Array<Report>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReports(reports: Collection<Report>): List<Long>

    /**
     * A key conflict throws, and the whole batch is rolled back in Room's transaction.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertReportsWithAbort(reports: Array<Report>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertReportsWithAbort(reports: Collection<Report>): List<Long>
    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReport(report: Report): Int

    /**
     * Returns how many of the given reports were found by primary key and updated. Reports that
     * are not stored add nothing to the count.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReports(reports: Array<Report>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateReports(reports: Collection<Report>): Int

    //endregion

    // region DELETE

    @Delete
    suspend fun deleteReport(report: Report): Int

    /**
     * Rows are matched by primary key only, so the other fields of each object do not affect what
     * is removed.
     */
    @Delete
    suspend fun deleteReports(reports: Array<Report>): Int

    @Delete
    suspend fun deleteReports(reports: Collection<Report>): Int

    /**
     * Removes every report row regardless of customer or checklist.
     */
    @Query(value = "DELETE FROM report_3800")
    suspend fun deleteAllReports()

    // endregion
}

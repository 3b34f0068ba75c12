/*
 * Reads and writes checklist rows through Room, and every read joins checklist_3700 to
 * customer_300 on the checklist's customer key, so a checklist whose customer row is missing never
 * shows up. The suspend reads return one snapshot. The Flow reads run their query again and emit
 * whenever either joined table changes. Inserts differ in how they treat a stored key: the single
 * insert keeps the stored row, the batch inserts replace it, and the WithAbort batches throw.
 * Lookups by key return lists, which are empty when nothing matches.
 */
package ch.garrenia.zeiterfassung.repository.local.dao.quality

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import kotlinx.coroutines.flow.Flow

@Dao
interface ChecklistDao {

    // region SELECT

    @Query(value = "SELECT * FROM checklist_3700, customer_300  WHERE checklist_3700.fk_customer_300 = customer_300.id_300;")
    suspend fun getAllChecklists(): List<Checklist>

    /**
     * The same column is filtered twice. The join keeps only checklists that have a stored
     * customer, and the parameter narrows the result to one customer, so an unknown customerId
     * gives an empty list.
     */
    @Query(value = "SELECT * FROM checklist_3700, customer_300  WHERE checklist_3700.fk_customer_300 = customer_300.id_300 AND checklist_3700.fk_customer_300 = :customerId;")
    suspend fun getChecklistsByCustomerId(customerId: Long): List<Checklist>

    @Query(value = "SELECT * FROM checklist_3700, customer_300 WHERE checklist_3700.fk_customer_300 = customer_300.id_300 AND id_3700 = :id;")
    suspend fun getChecklistById(id: Long): List<Checklist>

    @Query(value = "SELECT * FROM checklist_3700, customer_300  WHERE checklist_3700.fk_customer_300 = customer_300.id_300;")
    fun getAllChecklistsObservable(): Flow<List<Checklist>>

    @Query(value = "SELECT * FROM checklist_3700, customer_300 WHERE checklist_3700.fk_customer_300 = customer_300.id_300 AND checklist_3700.fk_customer_300 = :customerId;")
    fun getChecklistsByCustomerIdObservable(customerId: Long): Flow<List<Checklist>>

    /**
     * Emits again when checklist_3700 or customer_300 changes, because both tables are in the
     * query.
     */
    @Query(value = "SELECT * FROM checklist_3700, customer_300  WHERE checklist_3700.fk_customer_300 = customer_300.id_300 AND checklist_3700.id_3700 = :id;")
    fun getChecklistByIdObservable(id: Long): Flow<List<Checklist>>

    // endregion

    // region INSERT
    // IGNORE: see CustomerDao.insertCustomer.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertChecklist(checklist: Checklist): Long

    /**
     * REPLACE deletes a stored row with the same key and then inserts the new one, so the returned
     * ids are fresh row ids, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChecklists(checklists: Array<Checklist>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChecklists(checklists: Collection<Checklist>): List<Long>

    /**
     * A key conflict throws, and because Room runs the batch in one transaction, none of the given
     * checklists is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertChecklistsWithAbort(checklists: Array<Checklist>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertChecklistsWithAbort(checklists: Collection<Checklist>): List<Long>
    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChecklist(checklist: Checklist): Int

    /**
     * Rows are matched by primary key, and the count covers only checklists already stored:
     * passing 3 checklists with 1 of them stored returns 1.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChecklists(checklists: Array<Checklist>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateChecklists(checklists: Collection<Checklist>): Int

    //endregion

    // region DELETE

    @Delete
    suspend fun deleteChecklist(checklist: Checklist): Int

    /**
     * Rows are matched by primary key alone, and the result counts the rows that were actually
     * removed.
     */
    @Delete
    suspend fun deleteChecklists(checklists: Array<Checklist>): Int

    @Delete
    suspend fun deleteChecklists(checklists: Collection<Checklist>): Int

    /**
     * There is no WHERE clause, so every checklist row is removed.
     */
    @Query(value = "DELETE FROM checklist_3700")
    suspend fun deleteAllChecklists()

    // endregion
}

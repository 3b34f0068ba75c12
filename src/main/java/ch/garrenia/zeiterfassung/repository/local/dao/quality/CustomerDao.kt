package ch.garrenia.zeiterfassung.repository.local.dao.quality

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer
import kotlinx.coroutines.flow.Flow

/**
 * Customers are read without a join, so every stored row can be returned.
 */
@Dao
interface CustomerDao {

    // region SELECT

    @Query(value = "SELECT * FROM customer_300 ORDER BY name_300 DESC")
    suspend fun getAllCustomers(): List<Customer>

    /**
     * Returns an empty list when no customer has this id.
     */
    @Query(value = "SELECT * FROM customer_300 WHERE id_300 = :id")
    suspend fun getCustomerById(id: Long): List<Customer>

    /**
     * Sorted by name descending, so Z comes before A. The Flow emits again on any change to
     * customer_300.
     */
    @Query(value = "SELECT * FROM customer_300 ORDER BY name_300 DESC")
    fun getAllCustomersObservable(): Flow<List<Customer>>

    @Query(value = "SELECT * FROM customer_300 WHERE id_300 = :id")
    fun getCustomerByIdObservable(id: Long): Flow<List<Customer>>

    // endregion

    // region INSERT
    // IGNORE returns -1 for a stored id, which updateLocalTemplates then updates; REPLACE would
    // delete the row and, through the foreign keys, its checklists and draft reports.
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCustomer(customer: Customer): Long

    /**
     * A stored row with the same key is updated in place, so it takes all its values from the new
     * object and keeps its checklists and draft reports. Its returned row id is -1.
     */
    @Upsert
    suspend fun insertCustomers(customers: Array<Customer>): Array<Long>

    @Upsert
    suspend fun insertCustomers(customers: Collection<Customer>): List<Long>

    /**
     * A conflict throws and rolls back the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCustomersWithAbort(customers: Array<Customer>): Array<Long>

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertCustomersWithAbort(customers: Collection<Customer>): List<Long>
    // endregion

    // region UPDATE

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomer(customer: Customer): Int

    /**
     * Returns the number of rows changed. Customers without a stored row add nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomers(customers: Array<Customer>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateCustomers(customers: Collection<Customer>): Int

    //endregion

    // region DELETE

    @Delete
    suspend fun deleteCustomer(customer: Customer): Int

    @Delete
    suspend fun deleteCustomers(customers: Array<Customer>): Int

    @Delete
    suspend fun deleteCustomers(customers: Collection<Customer>): Int

    /**
     * After this, checklists and reports that join on customer_300 drop out of their joined
     * selects.
     */
    @Query(value = "DELETE FROM customer_300")
    suspend fun deleteAllCustomers()

    // endregion
}

package ch.garrenia.zeiterfassung.repository.local.entity.quality

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A customer of the quality reports. The id is the server's id; checklists and reports refer to it
 * through fk_customer_300. Columns carry the table's number, so joined selects never return two
 * columns of the same name.
 */
@Entity(tableName = "customer_300")
data class Customer(
    @PrimaryKey @ColumnInfo(name = "id_300") val id: Long,
    @ColumnInfo(name = "name_300") val name: String,
)

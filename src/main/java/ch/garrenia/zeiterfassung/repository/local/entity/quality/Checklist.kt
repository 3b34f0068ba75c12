/*
 * Room entity storing checklists per customer, each with a name, an ordering position, an optional
 * location and radius, and its tasks kept as one string.
 */
package ch.garrenia.zeiterfassung.repository.local.entity.quality

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a customer row deletes its checklists, and changing its id_300 rewrites
 * fk_customer_300, through the cascade rules.
 */
@Entity(
    tableName = "checklist_3700",
    foreignKeys = [ForeignKey(entity = Customer::class, parentColumns = ["id_300"], childColumns = ["fk_customer_300"], onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["id_3700"], unique = true), Index(value = ["fk_customer_300"])],
)
data class Checklist(
    @PrimaryKey @ColumnInfo(name = "id_3700") val id: Long,
    @ColumnInfo(name = "position_3700") val position: Long,
    @ColumnInfo(name = "name_3700") val name: String,
    @ColumnInfo(name = "latitude_3700") val latitude: Double?,
    @ColumnInfo(name = "longitude_3700") val longitude: Double?,
    @ColumnInfo(name = "radius_3700") val radius: Long?,
    @ColumnInfo(name = "tasks_3700") val tasks: String,
    @ColumnInfo(name = "fk_customer_300") val customerId: Long,
)

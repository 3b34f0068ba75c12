/*
 * Room entity for a quality report that holds the same kinds of fields as a checklist, plus the
 * checklist it refers to, a customer and an update time.
 */
package ch.garrenia.zeiterfassung.repository.local.entity.quality

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * Only fk_customer_300 is a declared foreign key, so customer deletes cascade to reports, while
 * fk_checklist_3700 has no constraint here.
 */
@Entity(
    tableName = "report_3800",
    foreignKeys = [ForeignKey(entity = Customer::class, parentColumns = ["id_300"], childColumns = ["fk_customer_300"], onUpdate = ForeignKey.CASCADE, onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["id_3800"], unique = true), Index(value = ["fk_customer_300"])],
)
data class Report(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id_3800") val id: Long = 0,
    @ColumnInfo(name = "fk_checklist_3700") val checklistId: Long,
    @ColumnInfo(name = "position_3800") val position: Long,
    @ColumnInfo(name = "name_3800") val name: String,
    @ColumnInfo(name = "updated_at_3800") val updatedAt: Calendar,
    @ColumnInfo(name = "latitude_3800") val latitude: Double?,
    @ColumnInfo(name = "longitude_3800") val longitude: Double?,
    @ColumnInfo(name = "radius_3800") val radius: Long?,
    @ColumnInfo(name = "tasks_3800") val tasks: String,
    @ColumnInfo(name = "fk_customer_300") val customerId: Long,
)

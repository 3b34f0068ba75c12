package ch.garrenia.zeiterfassung.repository.local.entity.quality

/**
 * The location fields and radius may each be null. tasks holds all tasks in a single String.
 */
data class Checklist(
    val id: Long,
    val position: Long,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val radius: Long?,
    val tasks: String,
    val customerId: Long,
)

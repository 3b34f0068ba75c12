/*
 * Request body for creating a task; Moshi serializes it through RemoteNewTaskJsonAdapter, which it
 * finds by naming convention.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNewTask (
    val title: String,
    val description: String,
    val due_date: String,
    val category_id: Long,
    val customer_id: Long?,
    val assignee_id: Long
        )

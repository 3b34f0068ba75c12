/*
 * Holds one task as the remote JSON delivers it, with nested category, assignee, author and an
 * optional customer; date and state stay raw strings.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.tasks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteTask(
    val id: Long,
    val title: String,
    val description: String,
    val category: RemoteTaskCategory,
    val customer: RemoteTaskCustomer?,
    val assignee: RemoteTaskAssignee,
    val author: RemoteTaskAssignee,
    val due_date: String,
    val state: String,
    val image_urls: List<String>? = null,
)

/*
 * Task record; customer and due date may be null, state is a TaskState, and images are URL
 * strings.
 */
package ch.garrenia.zeiterfassung.data

import java.util.Calendar

data class Task(
    val id: Long,
    val title: String,
    val description: String,
    val category: TaskCategory,
    val customer: TaskCustomer?,
    val assignee: TaskAssignee,
    val author: TaskAssignee,
    val dueDate: Calendar?,
    val state: TaskState,
    val imageUrls: List<String>
)

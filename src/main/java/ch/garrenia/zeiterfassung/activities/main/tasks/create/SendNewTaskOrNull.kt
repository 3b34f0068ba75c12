/*
 * Sends the form's values as a new task through the repository manager and returns the manager's
 * result, or null when no repository manager is reachable.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import android.text.Editable
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskCustomer
import ch.garrenia.zeiterfassung.extensions.toString
import java.util.Calendar

/**
 * See [TaskFormFragment.sendTask]
 *
 */
suspend fun sendNewTaskOrNull(
    fragment: TaskFormFragment,
    title: Editable?,
    description: Editable?,
    dueDate: Calendar?,
    category: TaskCategory?,
    customer: TaskCustomer?,
    assignee: TaskAssignee?,
    compressedImages: List<FileContainer>?
): Boolean? {
    // A null return means no send was attempted.
    val repositoryManager = fragment.intranetApplication?.repositoryManager ?: return null
    // Due date, category and assignee must be non-null, or !! throws NullPointerException. The
    // customer may be null, and null images are sent as an empty list.
    return repositoryManager.sendNewTask(
        title.toString(""),
        description.toString(""),
        dueDate!!,
        category!!,
        customer,
        assignee!!,
        compressedImages ?: emptyList()
    )
}

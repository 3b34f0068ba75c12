package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.Task
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskState
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTask
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskAssignee
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteTaskCategory
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Date

/**
 * Every load method returns null for a non-2xx response or an empty body, and rethrows IOException
 * and JsonDataException after logging them, so callers must handle both outcomes.
 */
class RepositoryManager(private val remoteDataClient: RetrofitClient) {

    // TASKS

    //      remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTasksRemote(type: String): List<Task>? = withContext(Dispatchers.IO) {
        try {
            // execute() blocks the thread, which is why each method runs inside
            // withContext(Dispatchers.IO).
            val response = remoteDataClient.loadTasks(type).execute()

            if (!response.isSuccessful) {
                // The error body can be read only once, so it is read here and then reused in the
                // log line.
                val error = response.errorBody()?.string()
                // The check skips building the log string when no Timber tree is planted.
                if (Timber.treeCount() > 0)
                    // The method name is built from type, so type "abc" logs as
                    // loadAbcTasksRemote.
                    Timber.e("load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // An empty JSON array yields an empty list, while a missing body yields null.
            return@withContext response.body()?.map { transformTask(it) }
        } catch (e: IOException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote failed to send request.")
            // The exception is rethrown rather than mapped to null, so a failed request stays
            // distinct from a rejected one.
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "load${type.replaceFirstChar { it.uppercaseChar() }}TasksRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskDetailRemote(id: Long): Task? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskDetail(id).execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount() > 0)
                    Timber.e("loadTaskDetailRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            return@withContext response.body()?.let { transformTask(it) }
        } catch (e: IOException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskDetailRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskDetailRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendTaskDone(id: Long): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.sendTaskDone(id).execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount() > 0)
                    Timber.e("submitTaskDone returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext false
            }

            // A success code alone is not enough, because a 2xx response with no body also reports
            // false.
            val body = response.body()
            if (body == null && Timber.treeCount() > 0)
                Timber.e("submitTaskDone returned null.")
            return@withContext body != null
        } catch (e: IOException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "submitTaskDone failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "submitTaskDone returned illegal JSON.")
            throw e
        }
    }

    /**
     * Unlike loadTaskCategoriesRemote, this does not check the deleted flag, so a task can carry a
     * deleted category.
     */
    private fun transformTask(remoteTask: RemoteTask) = Task(
        id = remoteTask.id,
        title = remoteTask.title,
        description = remoteTask.description,
        category = transformTaskCategory(remoteTask.category),
        customer = remoteTask.customer?.let { transformTaskCustomer(it) },
        assignee = transformTaskAssignee(remoteTask.assignee),
        creator = transformTaskAssignee(remoteTask.author),
        dueCalendar = DateTimeHelper.parseInstantSafely(remoteTask.due_date)?.let {
            // The Calendar uses the device's default time zone, while the parsed Instant stays
            // fixed. If the due date does not parse, dueCalendar is null.
            Calendar.getInstance().apply { time = Date.from(it) }
        },
        state = TaskState.parseState(remoteTask.state),
        imageUrls = remoteTask.image_urls ?: emptyList(),
    )

    // TASK ASSIGNEES

    //     remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskAssigneesRemote(): List<TaskAssignee>? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskAssignees().execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount() > 0)
                    Timber.e("loadTaskAssigneesRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // Assignees are mapped without filtering, so every entry in the body is returned.
            return@withContext response.body()?.map { transformTaskAssignee(it) }
        } catch (e: IOException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskAssigneesRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskAssigneesRemote returned illegal JSON.")
            throw e
        }
    }

    private fun transformTaskAssignee(remoteAssignee: RemoteTaskAssignee): TaskAssignee = TaskAssignee(
        id = remoteAssignee.id,
        first_name = remoteAssignee.first_name,
        last_name = remoteAssignee.last_name,
        display_name = remoteAssignee.display_name,
    )


    // TASK Categories

    //     remote
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadTaskCategoriesRemote(): List<TaskCategory>? = withContext(Dispatchers.IO) {
        try {
            val response = remoteDataClient.loadTaskCategories().execute()

            if (!response.isSuccessful) {
                val error = response.errorBody()?.string()
                if (Timber.treeCount() > 0)
                    Timber.e("loadTaskCategoriesRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: $error")
                return@withContext null
            }

            // Deleted categories are skipped.
            return@withContext response.body()?.filter { !it.deleted }?.map { transformTaskCategory(it) }
        } catch (e: IOException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskCategoriesRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount() > 0)
                Timber.e(e, "loadTaskCategoriesRemote returned illegal JSON.")
            throw e
        }
    }

    /**
     * Only id and name are copied, so the deleted flag is lost after mapping.
     */
    private fun transformTaskCategory(remoteCategory: RemoteTaskCategory): TaskCategory = TaskCategory(
        id = remoteCategory.id,
        name = remoteCategory.name,
    )

}

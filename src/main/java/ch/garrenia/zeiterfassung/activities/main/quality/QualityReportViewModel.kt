/*
 * Holds the state and actions behind the quality-report screens. It reads customers, checklists,
 * local reports and remote submissions through a RepositoryManager and exposes them as LiveData. A
 * report is created from a checklist, and its task list is stored as a JSON string; the open
 * report and its decoded tasks are held in selectedReport and selectedReportTasks. Task edits flow
 * from updateTask to updateTasks to updateReport, which serialise the tasks, write them locally
 * and then post the new state or call a failure callback. moshi and repositoryManager are assigned
 * from outside; while repositoryManager is null, loaders return null and updateReport reports
 * failure.
 */
package ch.garrenia.zeiterfassung.activities.main.quality

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import ch.garrenia.zeiterfassung.data.QualitySubmission
import ch.garrenia.zeiterfassung.data.QualitySubmitState
import ch.garrenia.zeiterfassung.data.QualityTask
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.RepositoryManager
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class QualityReportViewModel : ViewModel() {
    companion object {
        /**
         * The one explicit data version parseUpdatedAtDate accepts; value 1 means updatedAt
         * strings are ISO-8601 instants.
         */
        private const val currentDataVersion: Long = 1
    }

    /**
     * Used for every task (de)serialisation; while null, stringifyTasks falls through to its
     * old-JSON branch and throws, and parseTasksJson decodes no elements.
     */
    var moshi: Moshi? = null
    var repositoryManager: RepositoryManager? = null

    suspend fun loadQualitySubmissions(): List<QualitySubmission>? {
        return repositoryManager?.loadQualitySubmissionsRemote()
    }

    suspend fun loadQualitySubmission(submissionId: Long, targetFile: File): File? {
        return repositoryManager?.loadQualitySubmissionRemote(submissionId, targetFile)
    }

    /**
     * asLiveData collects the local flow only while the LiveData has active observers, re-emitting
     * on each table change.
     */
    fun loadOverviewReports(): LiveData<List<OverviewReport>>? {
        return repositoryManager?.loadQualityOverviewReportsLocalObservable()?.asLiveData()
    }

    /**
     * Runs off the main thread; a deactivated user is only logged at info level, while any other
     * exception reaches viewModelScope.
     */
    fun updateTemplates(): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            try {
                repositoryManager?.updateTemplates()
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount > 0) Timber.i(e, "user deactivated")
            }
        }
    }

    fun createMutableChecklist(checklist: Checklist): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val tasks = ParseTasksJson(checklist.tasks, this@QualityReportViewModel).parse()
            // The new report is stamped with its newest task time: tasks updated at 09:00 and
            // 10:30 give 10:30. With no tasks, or an undecodable list, the current time is used.
            val maxUpdatedAtCalendar = tasks?.maxByOrNull { it.updatedAt.timeInMillis }?.updatedAt

            // Falls back to the checklist's own JSON both when serialising throws and when it
            // returns null, so a report is always created.
            val updatedTasksJson = try {
                stringifyTasks(tasks, checklist.tasks, this@QualityReportViewModel)
            } catch (e: IllegalArgumentException) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't stringify tasks.")
                checklist.tasks
            } ?: checklist.tasks

            val selectedReport = repositoryManager?.createReportLocal(
                Report(
                    0,
                    checklist.id,
                    checklist.position,
                    checklist.name,
                    maxUpdatedAtCalendar ?: Calendar.getInstance(),
                    checklist.latitude,
                    checklist.longitude,
                    checklist.radius,
                    updatedTasksJson,
                    checklist.customerId
                )
            )

            // postValue is needed because this coroutine runs on Dispatchers.Default. The tasks
            // are decoded from the stored report, so they match what was saved.
            this@QualityReportViewModel.selectedReport.postValue(selectedReport)
            this@QualityReportViewModel.selectedReportTasks.postValue(
                ParseTasksJson(selectedReport?.tasks, this@QualityReportViewModel).parse()
            )
        }
    }

    /**
     * On failure the edited task is cleared so that observers stop showing a stale edit.
     */
    fun updateTaskAndResetObservable(task: QualityTask) {
        updateTask(task, failedCallback = {
            selectedReportTask.postValue(null)
        })
    }

    fun updateTask(
        task: QualityTask,
        callback: ((QualityTask) -> Unit)? = null,
        failedCallback: ((Exception?) -> Unit)? = null,
    ): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Swaps in the task whose id matches; when no task list is loaded the result is null,
            // and an unknown id leaves the list unchanged.
            val updatedTasks = selectedReportTasks.value?.map { if (it.id == task.id) task else it }
            updateTasks(updatedTasks,
                    { tasks ->
                        selectedReportTasks.postValue(tasks)
                        // The caller receives a copy rather than the instance now held in the
                        // posted list.
                        callback?.invoke(task.copy())
                    }, { e ->
                failedCallback?.invoke(e)
            })
        }
    }

    fun updateTasks(
        tasks: List<QualityTask>?,
        callback: ((List<QualityTask>) -> Unit)? = null,
        failedCallback: ((Exception?) -> Unit)? = null,
    ): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Reading value here gives the last value already delivered on the main thread; a
            // pending postValue is not yet visible. Without a report the call fails with a null
            // exception.
            val report = selectedReport.value ?: run {
                if (Timber.treeCount > 0) Timber.w("no report available")
                failedCallback?.invoke(null)
                return@launch
            }

            val updatedTasksJson = try {
                stringifyTasks(tasks, report.tasks, this@QualityReportViewModel)
            } catch (e: IllegalArgumentException) {
                failedCallback?.invoke(e)
                return@launch
            }

            // A null JSON is stored as an empty string, which updateReport rejects as blank, so
            // the failure callback runs instead of a write.
            updateReport(report.copy(updatedAt = Calendar.getInstance(), tasks = updatedTasksJson ?: ""), { updatedReport ->
                this@QualityReportViewModel.selectedReport.postValue(updatedReport)
                this@QualityReportViewModel.selectedReportTasks.postValue(tasks)
                this@QualityReportViewModel.selectedReportTask.postValue(null)

                // State is posted even for a null list, but the success callback only ever
                // receives a non-null one.
                if (tasks != null) {
                    callback?.invoke(tasks)
                }
            }, { e ->
                failedCallback?.invoke(e)
            })
        }
    }

    fun updateReport(
        report: Report?,
        callback: ((Report) -> Unit)? = null,
        failedCallback: ((Exception?) -> Unit)? = null,
    ): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Null reports and blank task JSON are refused before anything is posted or written.
            if (report == null || report.tasks.isNullOrBlank()) {
                failedCallback?.invoke(null)
                return@launch
            }

            // The success callback is queued on the main thread before the database write, so if
            // the write then fails, failedCallback runs after callback already has.
            launch(Dispatchers.Main) {
                callback?.invoke(report)
            }

            // updatedAt is reset once more at write time. rows is the size of the returned
            // collection.
            val rows = repositoryManager?.updateReportLocal(report.copy(updatedAt = Calendar.getInstance()))?.size

            // Exactly one affected row counts as success; zero, several, or null (no repository)
            // is reported as failure.
            if (rows != 1) {
                if (Timber.treeCount > 0) Timber.w("updated report in local repository, actual rows affected: $rows")
                launch(Dispatchers.Main) {
                    failedCallback?.invoke(null)
                }
                return@launch
            }
        }
    }

    fun deleteReportById(reportId: Long, callback: (Boolean) -> (Unit)): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val result = repositoryManager?.deleteQualityReportByIdLocal(reportId)
            launch(Dispatchers.Main) {
                if (Timber.treeCount > 0) Timber.d("deleted $result reports in local repository")
                // The raw result, possibly null when there is no repository, is handed on and
                // delivered on the main thread.
                NotifyDeleteReportByIdResult(callback, result).deliver()
            }
        }
    }

    fun deleteReport(report: Report, callback: (Boolean) -> (Unit)): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val result = repositoryManager?.deleteQualityReportLocal(report)
            launch(Dispatchers.Main) {
                if (Timber.treeCount > 0) Timber.d("deleted $result reports in local repository")
                NotifyDeleteReportResult(callback, result).deliver()
            }
        }
    }

    fun submitReport(report: Report, callback: (QualitySubmitState) -> (Unit)): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            val result = try {
                // true maps to SUCCESS and false to REQUESTERROR; null, meaning no repository or
                // no answer, maps to SENDFAILED. Exceptions other than the four caught below reach
                // viewModelScope.
                when (repositoryManager?.sendQualityReport(report)) {
                    true -> QualitySubmitState.SUCCESS
                    false -> QualitySubmitState.REQUESTERROR
                    null -> QualitySubmitState.SENDFAILED
                }
            } catch (e: IOException) {
                if (Timber.treeCount > 0) Timber.e(e, "submitReport: failed to submit Report.")
                QualitySubmitState.SENDFAILED
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) Timber.e(e, "submitReport: failed to submit Report.")
                QualitySubmitState.SENDFAILED
            } catch (e: MissingPermissionException) {
                if (Timber.treeCount > 0) Timber.e(e, "submitReport: failed to submit Report.")
                QualitySubmitState.MISSINGPERMISSION
            } catch (e: UserDeactivatedException) {
                if (Timber.treeCount > 0) Timber.i(e, "submitReport: user deactivated.")
                QualitySubmitState.USERDEACTIVATED
            }

            launch(Dispatchers.Main) {
                callback.invoke(result)
            }
        }
    }


    /**
     * Blank input yields an empty list, and text not wrapped in '[' and ']' yields null. Otherwise
     * each top-level element is located and decoded on its own.
     */
    private suspend fun parseTasksJson(tasksJson: String?): List<QualityTask>? {
        return withContext(Dispatchers.Default) {
            if (tasksJson.isNullOrBlank()) {
                return@withContext mutableListOf()
            }

            if (!tasksJson.startsWith('[')) {
                if (Timber.treeCount > 0) Timber.w("missing leading '['")
                return@withContext null
            }

            if (!tasksJson.endsWith(']')) {
                if (Timber.treeCount > 0) Timber.w("missing trailing ']'")
                return@withContext null
            }

            // mark where each top-level array element starts, so each one can be parsed on its own
            val arrayElementStarts = BooleanArray(tasksJson.length - 2)
            var nesting = 0
            var backslash = false
            var inString = false

            for (i in arrayElementStarts.indices) {
                val c = tasksJson[i + 1]

                // Toggling means an escaped backslash cancels out, so a quote ends a string only
                // after an even run of backslashes.
                if (inString && c == '\\') {
                    backslash = !backslash
                    continue
                }

                if(c == '"' && !backslash) {
                    inString = !inString
                } else if (inString) {
                    backslash = false
                    continue
                } else {
                    backslash = false
                }

                // Marks any non-whitespace character seen at nesting depth 0 outside a string,
                // before this character's own bracket changes the depth.
                arrayElementStarts[i] = nesting == 0 && !c.isWhitespace()

                if (c == '{' || c == '[') nesting++
                else if (c == '}' || c == ']') {
                    if (nesting > 0)
                        nesting--
                    else {
                        // A closing bracket with nothing open makes the whole input invalid.
                        return@withContext null
                    }
                }
            }

            // The bounds list always starts at 0 and ends at the full string length,
            // arrayElementStarts.size + 2.
            val arrayElementBounds = mutableListOf(0)

            for (i in 1..arrayElementStarts.lastIndex) {
                if (arrayElementStarts[i]) arrayElementBounds.add(i)
            }

            arrayElementBounds.add(arrayElementStarts.size + 2)

            val tasksList = mutableListOf<QualityTask>()

            for (i in 0..arrayElementBounds.lastIndex) {
                // The last bound only closes the previous section and starts none.
                if (i == arrayElementBounds.lastIndex) break

                val start = arrayElementBounds[i]
                val end = arrayElementBounds[i + 1]
                var section = tasksJson.slice(start until end).trim()

                if (section.endsWith(",]")) section = "${section.slice(0 until section.lastIndex - 1)}]"

                // A null moshi or a null decode result drops that element; exceptions thrown by
                // fromJson are not caught here.
                val task = moshi?.adapter(QualityTask::class.java)?.fromJson(section)

                task?.let { tasksList.add(it) }
            }

            return@withContext tasksList
        }
    }

    val selectedCustomerId = MutableLiveData<Long>()

    fun loadCustomers(): LiveData<List<Customer>>? {
        return repositoryManager?.loadQualityCustomersLocalObservable()?.asLiveData()
    }

    fun loadChecklists(customerId: Long): LiveData<List<Checklist>>? {
        return repositoryManager?.loadQualityChecklistsLocalObservable(customerId)?.asLiveData()
    }

    /**
     * The report currently open; updateTasks refuses to run while it holds no value.
     */
    val selectedReport = MutableLiveData<Report>()

    fun loadSelectedReport(reportId: Long): Job {
        return viewModelScope.launch(Dispatchers.Default) {
            // Takes the first matching row; when none exists, null is posted for both the report
            // and its tasks.
            val selectedReport = repositoryManager?.loadSelectedQualityReportLocal(reportId)?.firstOrNull()
            this@QualityReportViewModel.selectedReport.postValue(selectedReport)
            this@QualityReportViewModel.selectedReportTasks.postValue(ParseTasksJson(selectedReport?.tasks, this@QualityReportViewModel).parse())
        }
    }

    val selectedReportTasks = MutableLiveData<List<QualityTask>?>()

    /**
     * The task being edited; it is cleared after every successful updateTasks and, through
     * updateTaskAndResetObservable, after a failed one.
     */
    val selectedReportTask = MutableLiveData<QualityTask>()

    /**
     * Uses the device default time zone, whereas legacyDateFormat2 treats its literal 'Z' as UTC.
     */
    private val legacyDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.GERMAN)
    private val legacyDateFormat2: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.GERMAN).apply { timeZone = TimeZone.getTimeZone("UTC") }

    @RequiresApi(Build.VERSION_CODES.O)
    @Throws(ParseException::class, DateTimeParseException::class, IllegalArgumentException::class)
    fun parseUpdatedAtDate(dateString: String, dataVersion: Long?): Date {
        return when(dataVersion) {
            null -> try {
                legacyDateFormat2.parse(dateString)
            } catch (e: ParseException) {
                try {
                    legacyDateFormat.parse(dateString)
                } catch (_e: ParseException) {
                    _e.addSuppressed(e)
                    throw _e
                }
            }
            1L -> {
                Date.from(Instant.parse(dateString))
            }
            else -> {
                throw IllegalArgumentException("data version $dataVersion not supported")
            }
        }
    }

    @Throws(IllegalArgumentException::class)
    private suspend fun stringifyTasks(tasks: List<QualityTask>?, oldJson: String?): String? {
        return withContext(Dispatchers.Default) {
            // If tasks is non-null but serialising yields null, as with no moshi, the elvis falls
            // through to the old-JSON branch.
            val json: String? = tasks?.let { moshi?.adapter(List::class.java)?.toJson(it) } ?: run {
                val parsedList = moshi?.adapter(List::class.java)?.fromJson(oldJson ?: "[]")?.filterIsInstance<HashMap<String, Any?>>()

                return@withContext parsedList?.let {
                    oldJson
                } ?: throw IllegalArgumentException("couldn't create json out of tasks")
            }

            return@withContext json
        }
    }
}

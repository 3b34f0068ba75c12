package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.QualitySubmission
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursResponse
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursRow
import ch.garrenia.zeiterfassung.data.timelog.targetHours.TargetHoursTable
import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee
import ch.garrenia.zeiterfassung.data.workReport.WorkReportDetail
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.data.workReport.WorkReportStatus
import ch.garrenia.zeiterfassung.helper.DateTimeHelper
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.dbviews.quality.OverviewReport
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursResponse
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursRow
import ch.garrenia.zeiterfassung.repository.remote.data.timelog.targetHours.RemoteTargetHoursTable
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportDetail
import com.squareup.moshi.JsonDataException

import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import timber.log.Timber

class RepositoryManager(private val database: LocalDatabase) {

    /**
     * This must be assigned before any remote load or upload runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteDataClient: RetrofitClient

    /**
     * The amounts from the item's selections are written into the freshly mapped selection
     * options. The returned detail therefore carries both the available choices and the chosen
     * quantities.
     */
    private fun mapWorkReportDetail(remoteWorkReport: RemoteWorkReportDetail): WorkReportDetail {
        val selections = remoteWorkReport.selections.map {
            mapWorkReportSelection(it)
        }

        val assignees = remoteWorkReport.assignees.map {
            mapWorkReportAssignee(it)
        }

        val assignee = mapWorkReportAssignee(remoteWorkReport.item.assignee)

        // A missing or unparseable date falls back to today, so the detail always has both dates.
        // A bad server value then shows up as the current day.
        val startDate =
            DateTimeHelper.parseLocalDateSafely(remoteWorkReport.item.startDate) ?: LocalDate.now()
        val endDate =
            DateTimeHelper.parseLocalDateSafely(remoteWorkReport.item.endDate) ?: LocalDate.now()

        val status = WorkReportStatus.parseOrNull(remoteWorkReport.item.status)

        // Copy each remote amount onto the first matching option, then move on to the next remote item
        remoteWorkReport.item.selections.forEach items@{ remoteSelection ->
            selections.forEach { selection ->
                if (remoteSelection.selectionListId == selection.id) {
                    selection.options.forEach { option ->
                        if (remoteSelection.selectionListItemId == option.id) {
                            option.amount = remoteSelection.amount
                            // Leaving the outer label skips the remaining selections and options,
                            // so a remote item fills at most one option. A remote item whose list
                            // or option id matches nothing is dropped without notice.
                            return@items
                        }
                    }
                }
            }
        }

        return WorkReportDetail(
            id = remoteWorkReport.item.id,
            title = remoteWorkReport.item.title,
            assignee = assignee,
            startDate = startDate,
            endDate = endDate,
            photos = remoteWorkReport.item.photos.filter { it.isNotEmpty() },
            status = status ?: WorkReportStatus.SUBMITTED,
            comment = remoteWorkReport.item.comment,
            selections = selections,
            assignees = assignees
        )
    }

    suspend fun loadWorkReportPhotoRemote(
        photoName: String, expectedMimeType: String, targetFile: File
    ): File {
        return downloadFileRemote(
            "${baseUrl}/api/app/work-reports/documents/${photoName}", expectedMimeType,
            targetFile, true, "loadWorkReportPhotoRemote"
        )
    }

    suspend fun createOrUpdateWorkReportRemote(
        workReportId: Long = -1,
        title: String,
        assignee: WorkReportAssignee,
        startDate: LocalDate,
        endDate: LocalDate,
        comment: String,
        selections: List<WorkReportSelection>,
        files: List<FileContainer>
    ): Boolean {
        // The block receives this manager and runs on the IO dispatcher. The Boolean result is
        // passed through unchanged.
        return withContext(Dispatchers.IO) {
            createOrUpdateWorkReportRemoteBlock(
                selections,
                title,
                assignee,
                startDate,
                endDate,
                comment,
                this@RepositoryManager,
                files,
                workReportId
            )
        }
    }

    suspend fun loadTimelogTargetHoursDataRemote(): TargetHoursResponse? {
        return withContext(Dispatchers.IO) {
            // Retrofit's execute() blocks the calling thread, which is why this runs on the IO
            // dispatcher.
            val call = remoteDataClient.loadTargetHoursData()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    // The check skips building the message when no tree is planted. That includes
                    // reading the error body, which can only be consumed once.
                    if (Timber.treeCount() > 0) {
                        Timber.e(
                            null,
                            "loadTimelogTargetHoursDataRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}"
                        )
                    }
                    // A non-2xx response returns null, while a network or JSON failure is rethrown
                    // below. Callers must handle both outcomes.
                    return@withContext null
                }

                response.body()?.let { remoteResponse ->
                    return@withContext mapTargetHoursResponse(remoteResponse)
                }
                // A successful response with no body also yields null, the same as an unsuccessful
                // one.
                return@withContext null

            } catch (ex: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(ex, "loadTimelogTargetHoursDataRemote failed to send request.")
                }
                throw ex
            } catch (ex: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(ex, "loadTimelogTargetHoursDataRemote returned illegal JSON.")
                }
                throw ex
            }
        }
    }

    private fun mapTargetHoursResponse(remoteResponse: RemoteTargetHoursResponse): TargetHoursResponse {
        val vacation = mapTargetHoursTable(remoteResponse.vacation)
        val flextime = mapTargetHoursTable(remoteResponse.flextime)
        return TargetHoursResponse(vacation, flextime)
    }

    private fun mapTargetHoursTable(remoteTable: RemoteTargetHoursTable): TargetHoursTable {
        return TargetHoursTable(
            saldo = remoteTable.saldo,
            lines = remoteTable.lines.map { mapTargetHoursRow(it) }
        )
    }

    private fun mapTargetHoursRow(remoteRow: RemoteTargetHoursRow): TargetHoursRow {
        return TargetHoursRow(
            text = remoteRow.text,
            comment = remoteRow.comment,
            creditHours = remoteRow.creditHours,
            debitHours = remoteRow.debitHours,
            saldoHours = remoteRow.saldoHours
        )
    }

    suspend fun loadQualitySubmissionsRemote(): List<QualitySubmission>? {
        return withContext(Dispatchers.IO) {
            val call = remoteDataClient.loadQualitySubmissions()
            try {
                val response = call.execute()

                if (!response.isSuccessful) {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount() > 0) {
                        Timber.e(
                            null,
                            "loadQualitySubmissionsRemote returned unsuccessful. code: ${code}, message: ${message}, error: ${error}"
                        )
                    }
                    return@withContext null
                }

                // A body without data gives null, not an empty list.
                response.body()?.data?.let { submissions ->
                    return@withContext submissions.map {
                        // A fresh Calendar per submission is needed because Calendar is mutable.
                        // If submitted_at cannot be parsed, the submission keeps the current time
                        // instead of being skipped.
                        val calendar = Calendar.getInstance()

                        DateTimeHelper.parseInstantSafely(it.submitted_at)?.let { date ->
                            calendar.time = Date.from(date)
                        }

                        return@map QualitySubmission(
                            it.id, it.filename, it.customerName, it.taskName, calendar
                        )
                    }
                }
                return@withContext null

            } catch (ex: IOException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(ex, "loadQualitySubmissionsRemote failed to send request.")
                }
                throw ex
            } catch (ex: JsonDataException) {
                if (Timber.treeCount() > 0) {
                    Timber.e(ex, "loadQualitySubmissionsRemote returned illegal JSON.")
                }
                throw ex
            }
        }
    }

    suspend fun loadQualitySubmissionRemote(
        submissionId: Long, targetFile: File
    ): File? {

        return downloadFileRemote(
            "${baseUrl}/api/reports/pdf/${submissionId}", "application/pdf",
            targetFile, true, "loadQualitySubmissionRemote"
        )
    }

    fun loadQualityOverviewReportsLocalObservable(): Flow<List<OverviewReport>> {
        return database.qualityOverviewReportDao().getAllOverviewReportsObservable()
    }

    fun loadQualityCustomersLocalObservable(): Flow<List<ch.garrenia.zeiterfassung.repository.local.entity.quality.Customer>> {
        return database.qualityCustomerDao().getAllCustomersObservable()
    }

    fun loadQualityChecklistsLocalObservable(customerId: Long): Flow<List<Checklist>> {
        return database.qualityChecklistDao().getChecklistsByCustomerIdObservable(customerId)
    }

    suspend fun updateTemplates() {
        withContext(Dispatchers.IO) {
            val newTemplates = loadTemplatesRemote()

            newTemplates?.let {
                // An empty remote list never replaces the local templates. A null result from a
                // failed load leaves them untouched too.
                if (it.isNotEmpty()) {
                    updateLocalTemplates(it)
                }
            }
        }
    }
}

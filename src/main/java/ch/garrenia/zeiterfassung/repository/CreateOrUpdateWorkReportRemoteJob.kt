/*
 * Sends a work report to the server as a multipart request and reports whether the server answered
 * with a body. The selections become a flat list of items, and only positive amounts are kept.
 * They are serialized to JSON with the manager's Moshi instance and sent as a "data" part,
 * followed by one file part per photo. An id of -1 creates a new report; any other id updates that
 * report. An unsuccessful response or an empty body yields false, while IOException and
 * IllegalStateException are logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.workReport.WorkReportAssignee
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelectionOption
import ch.garrenia.zeiterfassung.repository.remote.data.workReports.RemoteWorkReportSubmit
import java.io.IOException
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * An id of -1 means the report does not exist on the server yet; any other value is treated as the
 * id of an existing report.
 */
internal class CreateOrUpdateWorkReportRemoteJob(
    private val selections: List<WorkReportSelection>,
    private val title: String,
    private val assignee: WorkReportAssignee,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val comment: String,
    private val manager: RepositoryManager,
    private val photoContainers: List<FileContainer>,
    private val id: Long,
) {

    internal suspend fun invoke(): Boolean {
        // The guard skips building the long log string, including the joined selections, when no
        // Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.d(
                "createOrUpdateWorkReportRemote: id=%s, title=%s, assignee=%s, startDate=%s, endDate=%s, comment=%s, selections=%s, amountOfPhotos=%s",
                id,
                title,
                assignee,
                startDate,
                endDate,
                comment,
                "[" + selections.joinToString(transform = { selection: WorkReportSelection ->
                    "${selection.id}: ${selection.options.joinToString { option -> "${option.id}=${option.amount}" }}"
                }) + "]",
                photoContainers.size
            )
        }
        // Options with an amount of zero or below are dropped. For example, selection 3 with
        // options 7=2.5 and 8=0 yields the single item (3, 7, 2.5). If every amount is zero, an
        // empty item list is still sent.
        val items = selections.flatMap { selection: WorkReportSelection ->
            selection.options.mapNotNull { option: WorkReportSelectionOption ->
                if (option.amount > 0f) {
                    RemoteWorkReportSubmit.Item(
                        selectionListId = selection.id,
                        selectionListItemId = option.id,
                        amount = option.amount,
                    )
                } else null
            }
        }

        // An empty title or comment is sent as null. The dates use LocalDate's ISO form, such as
        // 2024-05-01.
        val remoteWorkReport = RemoteWorkReportSubmit(
            title = title.ifEmpty { null },
            assigneeId = assignee.id,
            workStart = startDate.toString(),
            workEnd = endDate.toString(),
            comment = comment.ifEmpty { null },
            items = items,
        )
        val json = manager.moshi.adapter(RemoteWorkReportSubmit::class.java).toJson(remoteWorkReport)
        if (Timber.treeCount > 0) {
            Timber.d("createOrUpdateWorkReportRemote: data=%s", json)
        }

        val parts = mutableListOf<MultipartBody.Part>()
        // The JSON goes in a form part named "data" without a filename, and it always comes before
        // the photo parts.
        parts += MultipartBody.Part.createFormData(
            "data",
            null,
            json.toRequestBody("application/json".toMediaType()),
        )
        // Photos are named file0, file1 and so on in list order. Each uses its file's name and its
        // container's MIME type, and its content is read from disk when the request is written.
        for ((index, container) in photoContainers.withIndex()) {
            parts += MultipartBody.Part.createFormData(
                "file$index",
                container.file.name,
                container.file.asRequestBody(container.mimeType.toMediaType()),
            )
        }

        // This only builds the call; nothing is sent until execute below.
        val request = if (id == -1L) {
            manager.remoteDocumentsClient.createNewWorkReport(parts)
        } else {
            manager.remoteDocumentsClient.updateWorkReport(id, parts)
        }

        try {
            // execute is a blocking call, so it holds the calling thread for the whole upload even
            // though invoke is a suspend function.
            val response = request.execute()
            if (response.isSuccessful) {
                val body = response.body()
                // A successful response counts only if it has a body; the body's contents are not
                // inspected.
                return when {
                    body != null -> true
                    else -> {
                        if (Timber.treeCount > 0) {
                            Timber.e("createOrUpdateWorkReportRemote returned null")
                        }
                        false
                    }
                }
            } else {
                if (Timber.treeCount > 0) {
                    Timber.e(
                        "createOrUpdateWorkReportRemote returned unsuccessful. code: %s, message: %s, error: %s",
                        response.code(), response.message(), response.errorBody()?.string()
                    )
                }
                return false
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "createOrUpdateWorkReportRemote failed to send request.")
            }
            // Network failures are not turned into false, so the caller has to handle the
            // exception.
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "createOrUpdateWorkReportRemote returned illegal JSON.")
            }
            throw e
        }
    }
}

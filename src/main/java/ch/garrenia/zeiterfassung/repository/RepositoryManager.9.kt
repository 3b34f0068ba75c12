package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.Absence
import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.AbsenceType
import ch.garrenia.zeiterfassung.data.ApplicationDocument
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.jobs.RemoteJobApplication
import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

/**
 * Wraps the RetrofitClient calls on the IO dispatcher. An HTTP error status gives false or null,
 * while network and JSON errors are logged and rethrown to the caller.
 */
class RepositoryManager {

    private lateinit var remoteDataClient: RetrofitClient

    suspend fun sendJobApplication(jobId: Long, jobApplication: RemoteJobApplication, cvFilePaths: List<ApplicationDocument>, otherDocumentFilePaths: List<ApplicationDocument>): Boolean = withContext(Dispatchers.IO) {
        val isLoggedIn = checkIsLoggedInLocal()

        val params = mutableListOf<MultipartBody.Part>()
        params.add(MultipartBody.Part.createFormData("firstname", jobApplication.firstname))
        params.add(MultipartBody.Part.createFormData("lastname", jobApplication.lastname))
        params.add(MultipartBody.Part.createFormData("birthday", jobApplication.birthday))
        params.add(MultipartBody.Part.createFormData("street", jobApplication.street))
        params.add(MultipartBody.Part.createFormData("postalCode", jobApplication.postalCode))
        params.add(MultipartBody.Part.createFormData("city", jobApplication.city))
        params.add(MultipartBody.Part.createFormData("phoneNumber", jobApplication.phoneNumber))
        params.add(MultipartBody.Part.createFormData("email", jobApplication.email))

        for (entry in cvFilePaths.withIndex()) {
            val cvFilePathData = entry.value
            val cvFile = cvFilePathData.file
            val fileBody = cvFile.asRequestBody("image/*".toMediaTypeOrNull())
            params.add(MultipartBody.Part.createFormData("file${entry.index}", cvFilePathData.fileName, fileBody))
        }

        // Other documents continue the file numbering after the CVs
        val offset = cvFilePaths.size

        for (entry in otherDocumentFilePaths.withIndex()) {
            val cvFilePathData = entry.value
            val cvFile = cvFilePathData.file
            val fileBody = cvFile.asRequestBody("image/*".toMediaTypeOrNull())
            // Other documents continue the CV indices. With 2 CVs and 3 other documents, the CVs
            // are file0 and file1 and the others are file2, file3 and file4, so no part name
            // repeats.
            params.add(MultipartBody.Part.createFormData("file${entry.index + offset}", cvFilePathData.fileName, fileBody))
        }

        // The login state chooses between the authenticated and the public endpoint, and both
        // receive the same parts.
        val requestTask = if (isLoggedIn) {
            remoteDataClient.sendJobApplication(jobId, params)
        } else {
            remoteDataClient.sendPublicJobApplication(jobId, params)
        }

        try {
            // execute() blocks, which is acceptable only because this runs inside
            // withContext(Dispatchers.IO).
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                // The error body may be absent, so the log then shows null.
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("sendJobApplication returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext false
            }
            val result = execute.body()

            if (Timber.treeCount > 0) {
                val success = result?.success
                val message = result?.message
                Timber.i("sendJobApplication returned successful. success: $success, message: $message")
            }
            // A missing body counts as success; only a body whose success flag is false makes the
            // result false.
            val successFul = result == null || result.success
            successFul
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendJobApplication failed to send request.")
            }
            // The error is rethrown after logging, so callers must catch network failures
            // themselves.
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "sendJobApplication failed returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsencesRemote(): List<Absence>? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsences()
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsencesRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                // A non-2xx status yields null, which differs from an empty list returned by the
                // server.
                return@withContext null
            }
            // A null body also yields null. Missing documents become an empty string, and both
            // dates are widened according to all_day.
            val result = execute.body()?.map {
                Absence(it.id,
                    it.title,
                    it.reason_id,
                    parseAbsenceDate(it.start_time, it.all_day, true),
                    parseAbsenceDate(it.end_time, it.all_day, false),
                    it.message,
                    it.all_day,
                    AbsenceState.fromRemoteString(it.state),
                    it.comment,
                    it.processed_by,
                    it.documents ?: "")
            }
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsencesRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsencesRemote returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsenceTypesRemote(): List<AbsenceType>? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsenceTypes()
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsenceTypesRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext null
            }
            val result = execute.body()?.map {
                AbsenceType(it.id, it.name, it.deleted)
            }
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceTypesRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceTypesRemote returned illegal JSON.")
            }
            throw e
        }
    }

    suspend fun loadAbsenceDetailRemote(absenceId: Long): Absence? = withContext(Dispatchers.IO) {
        val requestTask = remoteDataClient.loadAbsenceDetails(absenceId)
        try {
            val execute = requestTask.execute()
            if (!execute.isSuccessful) {
                val errorMessage = execute.message()
                val errorCode = execute.code()
                val errorBody = execute.errorBody()?.string()
                if (Timber.treeCount > 0) {
                    Timber.e("loadAbsenceDetailRemote returned unsuccessful. code: $errorCode, message: $errorMessage, error: $errorBody")
                }
                return@withContext null
            }
            // An empty body is treated like a failed request and returns null.
            val it = execute.body() ?: return@withContext null
            val result = Absence(it.id,
                it.title,
                it.reason_id,
                parseAbsenceDate(it.start_time, it.all_day, true),
                parseAbsenceDate(it.end_time, it.all_day, false),
                it.message,
                it.all_day,
                AbsenceState.fromRemoteString(it.state),
                it.comment,
                it.processed_by,
                it.documents ?: "")
            result
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceDetailRemote failed to send request.")
            }
            throw e
        } catch (e: IllegalStateException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "loadAbsenceDetailRemote returned illegal JSON.")
            }
            throw e
        }
    }

    // All-day absences cover the whole day; timed ones are widened to full minutes.
    // Unparsable dates fall back to the current date or time.
    private fun parseAbsenceDate(dateString: String, allDay: Boolean, isStart: Boolean): LocalDateTime {
        return if (allDay) {
            val dateOfDay = try {
                LocalDate.parse(dateString)
            } catch (e: DateTimeParseException) {
                Timber.w(e)
                // An unparsable date is only logged as a warning and replaced with today, so a bad
                // value still yields an absence instead of failing the whole list.
                LocalDate.now()
            }
            if (isStart) {
                dateOfDay.atTime(0, 0, 0, 0)
            } else {
                // The end of an all-day absence is the last nanosecond of that day, so the day
                // itself counts as covered.
                dateOfDay.atTime(23, 59, 59, 999999999)
            }
        } else {
            val instantUtc = try {
                Instant.parse(dateString)
            } catch (e: DateTimeParseException) {
                Timber.w(e)
                Instant.now()
            }
            // The timestamp is read as a UTC instant and shown in the device's default zone, so
            // the local time depends on the device setting.
            val localDateTime = instantUtc.atZone(ZoneId.systemDefault()).toLocalDateTime()
            if (isStart) {
                localDateTime.withSecond(0).withNano(0)
            } else {
                // A timed end is pushed to the last nanosecond of its minute, so 10:15:20 becomes
                // 10:15:59.999999999. A start at 10:15:20 becomes 10:15:00.
                localDateTime.withSecond(59).withNano(999999999)
            }
        }
    }

    /**
     * Builds the URL from baseUrl, the absence-documents path and imageName, and the download
     * requires authorization.
     */
    suspend fun loadAbsenceImageRemote(imageName: String, expectedMimeType: String, targetFile: File): File? = downloadFileRemote("$baseUrl/api/absence-documents/$imageName", expectedMimeType, targetFile, requiresAuthorization = true, logKey = "loadAbsenceImageRemote")

    companion object
}

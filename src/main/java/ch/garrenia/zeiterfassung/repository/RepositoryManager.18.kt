package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.entity.quality.Report
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.quality.RemoteCustomer
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import timber.log.Timber

class RepositoryManager {
    private val database: LocalDatabase

    /**
     * Must be assigned before sendQualityReport or loadTemplatesRemote runs, otherwise access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var remoteDataClient: RetrofitClient

    suspend fun loadSelectedQualityReportLocal(reportId: Long): List<Report>? =
        withContext(Dispatchers.IO) {
            database.qualityReportDao().getReportById(reportId)
        }


    suspend fun createReportLocal(report: Report): Report? =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            val rowId = dao.insertReport(report)
            Timber.i("createReportLocal: rowId: $rowId")
            // Reread by the insert's row id so the returned Report carries the values the database
            // stored.
            dao.getReportByRowId(rowId)
        }

    suspend fun updateReportLocal(report: Report): List<Report>? =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            val rowsChanged = dao.updateReport(report)
            Timber.i("updateReportLocal: $rowsChanged rows changed")
            // Exactly one updated row counts as success; zero or several changed rows return null
            // instead of rereading the report.
            if (rowsChanged != 1) {
                null
            } else {
                dao.getReportById(report.id)
            }
        }

    suspend fun deleteQualityReportByIdLocal(reportId: Long): Boolean =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            // A null lookup becomes an empty list, so deleting an unknown id removes nothing and
            // returns false.
            val reports = dao.getReportById(reportId) ?: emptyList()
            val rowsChanged = dao.deleteReports(reports)
            Timber.i("deleteReportLocal: $rowsChanged rows changed")
            rowsChanged > 0
        }

    suspend fun deleteQualityReportLocal(report: Report): Boolean =
        withContext(Dispatchers.IO) {
            val dao = database.qualityReportDao()
            val rowsChanged = dao.deleteReport(report)
            Timber.i("deleteReportLocal: $rowsChanged rows changed")
            rowsChanged > 0
        }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendQualityReport(report: Report): Boolean =
        withContext(Dispatchers.IO) {
            val json: String
            try {
                json = stringifyQualityReport(report)
            } catch (ex: JsonDataException) {
                Timber.e(ex, "tasks weren't valid JSON: " + report.tasks)
                throw ex
            }

            val requestBody = json.toRequestBody(("application/json; charset=utf-8").toMediaTypeOrNull())

            val call: Call<ResponseBody> = remoteDataClient.submitQualityReport(requestBody)

            try {
                // execute() blocks the thread, which is why every call here runs on
                // Dispatchers.IO.
                val response = call.execute()
                // A non-2xx reply returns false rather than throwing; only transport failures
                // propagate as IOException.
                return@withContext if (response.isSuccessful) {
                    true
                } else {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    Timber.e("sendQualityReport returned unsuccessful. code: $code, message: $message, error: $error")
                    false
                }
            } catch (ex: IOException) {
                Timber.e(ex, "sendQualityReport failed to send request.")
                throw ex
            }
        }

    @Throws(UserDeactivatedException::class)
    private suspend fun loadTemplatesRemote(): List<RemoteCustomer>? =
        withContext(Dispatchers.IO) {
            val call: Call<ResponseBody> = remoteDataClient.loadQualityTemplates()

            try {
                val response = call.execute()
                return@withContext if (response.isSuccessful) {
                    // The body can be read only once; a missing body yields null instead of an
                    // empty template list.
                    val responseJson = response.body()?.string()
                    if (responseJson != null) {
                        parseRemoteTemplates(responseJson)
                    } else {
                        null
                    }
                } else {
                    val code = response.code()
                    val message = response.message()
                    val error = response.errorBody()?.string()
                    Timber.e("loadTemplatesRemote returned unsuccessful. code: $code, message: $message, error: $error")
                    null
                }
            } catch (ex: IOException) {
                Timber.e(ex, "loadTemplatesRemote failed to send request.")
                // Network failure and missing permission both map to null here, while
                // sendQualityReport rethrows IOException, so callers cannot tell these apart from
                // an empty body.
                return@withContext null
            } catch (ex: MissingPermissionException) {
                Timber.e(ex, "loadTemplatesRemote no permission.")
                return@withContext null
            }
        }

    companion object
}

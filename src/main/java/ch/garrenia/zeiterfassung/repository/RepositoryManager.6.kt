package ch.garrenia.zeiterfassung.repository

import android.content.Context
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import ch.garrenia.zeiterfassung.data.TimelogInfo
import ch.garrenia.zeiterfassung.data.TimelogQRWorkerState
import ch.garrenia.zeiterfassung.data.WorkerState
import ch.garrenia.zeiterfassung.data.timelogBasic.CreateEntry
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.repository.local.LocalDatabase
import ch.garrenia.zeiterfassung.repository.local.SharedPreferencesManager
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.TimelogQRWorkerData
import ch.garrenia.zeiterfassung.repository.local.entity.workerState.WorkerInfo
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.timelogBasic.RemotePostEntry
import ch.garrenia.zeiterfassung.repository.remote.data.timelogQR.RemoteTimelogInfo
import ch.garrenia.zeiterfassung.repository.worker.TimelogQRWorker
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Each lateinit field must be assigned before any method runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
class RepositoryManager private constructor(private val context: Context) {

    companion object

    private lateinit var remoteDataClient: RetrofitClient

    private lateinit var sharedPreferencesManager: SharedPreferencesManager

    private lateinit var workManager: WorkManager
    private lateinit var database: LocalDatabase

    private lateinit var moshi: Moshi

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun sendTimeEntry(entry: CreateEntry): String =
        withContext(Dispatchers.IO) {
            val config = loadTimelogConfigLocal()
            // Without a stored config, both optional fields are sent as null.
            val useExpenseAllowance = config != null && config.useExpenseAllowance
            val useIsHoliday = config != null && config.useIsHoliday
            // Instant.toString yields ISO-8601 in UTC, e.g. 2000-01-01T08:00:00Z.
            val startDate = entry.startDate.toInstant().toString()

            // Duration.seconds floors, so 59.999999999 s is taken off first. 120 s gives 60 and 60
            // s gives 0. Under 60 s the result is negative, e.g. 30 s gives -30.
            val remotePostEntry = RemotePostEntry(
                startDate,
                entry.duration.minusSeconds(59L).minusNanos(999999999L).seconds.toString(),
                entry.customer.id.toString(),
                entry.project?.id?.toString(),
                if (useExpenseAllowance) entry.shouldCreateExpense else null,
                if (useIsHoliday) entry.isHoliday else null
            )

            try {
                val response = remoteDataClient.addTimeEntry(remotePostEntry).execute()
                if (!response.isSuccessful) {
                    val code = response.code()
                    val error = response.errorBody()?.string()
                    if (Timber.treeCount > 0) {
                        Timber.e("sendTimeEntry returned unsuccessful. code: $code, error: $error")
                    }
                    // The caller gets "true" on success, otherwise the server's "message" text or
                    // "false". errorBody can be read only once, so it is kept in error.
                    return@withContext getMessageOrElse(error) { "false" }
                }
                "true"
            } catch (e: IOException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "sendTimeEntry failed to send request.")
                }
                throw e
            } catch (e: JsonDataException) {
                if (Timber.treeCount > 0) {
                    Timber.e(e, "addTimeEntry failed to create json.")
                }
                throw e
            }
        }

    // Reads the "message" field of a JSON error response, or falls back.
    private inline fun getMessageOrElse(response: String?, fallback: () -> String): String {
        if (response.isNullOrBlank()) {
            return fallback()
        }
        return try {
            val map = moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
            ).fromJson(response) ?: return fallback()
            // A non-string value anywhere in the JSON makes the adapter throw, and the catch below
            // then falls back.
            if (map.containsKey("message")) map["message"] ?: fallback() else fallback()
        } catch (e: Exception) {
            if (Timber.treeCount > 0) {
                Timber.w(e, "no message available")
            }
            fallback()
        }
    }

    @Throws(ClassCastException::class, JsonDataException::class)
    fun loadTimelogQRInfoLocal(): TimelogInfo? = sharedPreferencesManager.loadTimelogQRInfo()

    fun storeTimelogQRInfo(timelogInfo: TimelogInfo) {
        sharedPreferencesManager.saveTimelogQRInfo(timelogInfo)
    }

    fun removeStoredTimelogQRInfo() {
        sharedPreferencesManager.removeTimelogQRInfo()
    }

    suspend fun getTimelogQRWorkerStates() =
        withContext(Dispatchers.IO){
            // Only the first 100 rows are read. getWorkInfoById(...).get() blocks, which is why
            // this runs on Dispatchers.IO. A null DAO result returns null, not an empty list.
            database.timelogQRWorkerInfoDao()
                .getAllTimelogQRWorkerInfosByTag("timelog_qr", limit = 100, offset = 0)
                ?.map{ timelogQRWorkerInfo ->
                    val workInfo = workManager.getWorkInfoById(timelogQRWorkerInfo.uuid).get()
                    // The timestamp is the end time once there is one, otherwise the start time.
                    // started stays true while endedAt is null.
                    TimelogQRWorkerState(
                        qrText = timelogQRWorkerInfo.qrText,
                        timestamp = timelogQRWorkerInfo.endedAt ?: timelogQRWorkerInfo.startedAt,
                        started = timelogQRWorkerInfo.endedAt == null,
                        state = WorkerState.fromWorkInfoState(workInfo.state),
                        failureType = workInfo.outputData.getString("failure_type")
                    )
                }
        }

    suspend fun queueTimelogQRInfoWorker(timelogInfo: TimelogInfo) {
        withContext(Dispatchers.IO) {
            // With no stored user, the entry is sent with a null userId.
            val user = sharedPreferencesManager.loadUser()
            val userId = user?.id
            val startedAt = Instant.ofEpochMilli(timelogInfo.startedAt)
            val endedAt = timelogInfo.endedAt?.let { Instant.ofEpochMilli(it) }

            val remoteTimelogInfo = RemoteTimelogInfo(
                userId,
                timelogInfo.qrText,
                startedAt.toString(),
                timelogInfo.startedLatitude,
                timelogInfo.startedLongitude,
                endedAt?.toString(),
                timelogInfo.endedLatitude,
                timelogInfo.endedLongitude
            )

            // The worker runs only once a network connection is available.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val data = workDataOf(
                "timelogQR Info" to moshi.adapter(RemoteTimelogInfo::class.java).toJson(remoteTimelogInfo)
            )

            // This tag also labels the WorkerInfo row, and getTimelogQRWorkerStates filters on it.
            val timelogQRWorkRequest = OneTimeWorkRequest.Builder(TimelogQRWorker::class.java)
                .addTag("timelog_qr")
                .setConstraints(constraints)
                .setInputData(data)
                .build()

            // The request is enqueued before any row is written. If the inserts below fail, the
            // work still runs.
            workManager.enqueue(timelogQRWorkRequest)
            val workInfoDao = database.workerInfoDao()
            // The row keeps the request id so getWorkInfoById can look up its state later.
            val rowId = workInfoDao.insertWorkerInfo(
                WorkerInfo(
                    uuid = timelogQRWorkRequest.id,
                    tag = "timelog_qr",
                    stateCode = 1
                )
            )

            // The row is read back to get its generated id, which links it to the
            // TimelogQRWorkerData row.
            val insertedWorkInfo = workInfoDao.getWorkerInfoByRowId(rowId)
            if (insertedWorkInfo == null) {
                if (Timber.treeCount > 0) {
                    Timber.w("queueTimelogQRInfoWorker: workerInfo not inserted")
                }
                return@withContext
            }

            val timelogQRDao = database.timelogQRWorkerDataDao()
            timelogQRDao.insertTimelogQRWorkerData(
                TimelogQRWorkerData(
                    workerInfoId = insertedWorkInfo.id,
                    qr_content = remoteTimelogInfo.qr_content,
                    started_at = startedAt.toEpochMilli(),
                    started_latitude = remoteTimelogInfo.started_latitude,
                    started_longitude = remoteTimelogInfo.started_longitude,
                    ended_at = endedAt?.toEpochMilli(),
                    ended_latitude = remoteTimelogInfo.ended_latitude,
                    ended_longitude = remoteTimelogInfo.ended_longitude
                )
            )
        }
    }

}

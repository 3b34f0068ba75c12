/*
 * Runs as a WorkManager coroutine job that takes a timelog QR record as a JSON string from its
 * input data. It turns numeric epoch-second timestamps into ISO-8601 strings and passes the result
 * to the application's repository manager. The Result from the repository becomes the outcome of
 * the job. Each failure the worker handles returns Result.failure with a failure_type entry in its
 * output data.
 */
package ch.garrenia.zeiterfassung.repository.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.remote.data.timelogQR.RemoteTimelogInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Instant

class TimelogQRWorker(context: Context, workerParameters: WorkerParameters): CoroutineWorker(context, workerParameters) {

    /**
     * Built on first use, with the reflection-based Kotlin adapter factory.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    }

    override suspend fun doWork(): Result {
        try {
            val json = inputData.getString("timelogQR Info") ?: return Result.failure(Data.Builder().apply {
                put("failure_type", "data invalid")
            }.build())
            val timelogQRInfo = moshi.adapter(RemoteTimelogInfo::class.java).fromJson(json)
                ?: return Result.failure(Data.Builder().apply {
                    put("failure_type", "data invalid")
                }.build())
            val updatedTimelogQRInfo = updateTimelogInfo(timelogQRInfo)
            // Fails with "returned null" when the application context is not an
            // IntranetApplication or when its repositoryManager is null.
            return (applicationContext as? IntranetApplication)?.repositoryManager?.sendTimelogQRInfo(updatedTimelogQRInfo) ?: Result.failure(
                Data.Builder().apply {
                    put("failure_type", "returned null")
                }.build()
            )
        } catch (e: UserDeactivatedException) {
            // Only UserDeactivatedException is caught here. Other exceptions, including JSON parse
            // errors thrown by fromJson, propagate out of doWork.
            return Result.failure(Data.Builder().apply {
                put("failure_type", "user deactivated")
            }.build())
        }
    }

    /** Converts started_at and ended_at from unix epoch seconds to ISO-8601 instant strings;
     * values that are not numbers are kept as they are.
     */
    private fun updateTimelogInfo(timelogInfo: RemoteTimelogInfo): RemoteTimelogInfo {
        val startedAtNumber = timelogInfo.started_at.toLongOrNull()
        // For example, "60" becomes the instant one minute after the epoch, written in UTC with a
        // trailing Z.
        val startedAtString = if (startedAtNumber != null) Instant.ofEpochSecond(startedAtNumber).toString() else timelogInfo.started_at
        // A null ended_at stays null, because the safe call yields null and the else branch
        // returns it unchanged.
        val endedAtNumber = timelogInfo.ended_at?.toLongOrNull()
        val endedAtString = if (endedAtNumber != null) Instant.ofEpochSecond(endedAtNumber).toString() else timelogInfo.ended_at
        return timelogInfo.copy(
            started_at = startedAtString,
            ended_at = endedAtString
        )
    }
}

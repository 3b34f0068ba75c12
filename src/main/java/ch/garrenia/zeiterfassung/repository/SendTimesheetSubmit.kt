/*
 * Submits the timesheet for the given date through remoteDataClient, wrapping the date string in a
 * RemoteSubmitTimesheet request. The call blocks the current thread. It returns true only for a
 * successful response with a non-null body and returns false after logging any other status.
 * IOException and JsonDataException are logged and rethrown to the caller.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.repository.remote.data.timesheet.RemoteSubmitTimesheet
import com.squareup.moshi.JsonDataException
import java.io.IOException
import timber.log.Timber

internal suspend fun RepositoryManager.performSendTimesheetSubmit(
        isoLocalDate: String
): Boolean {

    // The date string is passed through as given, so the caller must already supply it in ISO
    // local-date form.
    val call = remoteDataClient.sendTimesheetSubmit(RemoteSubmitTimesheet(isoLocalDate))
    return try {
        val response = call.execute()
        when {
            response.isSuccessful -> {
                val bool = response.body()
                if(bool == null && Timber.treeCount > 0) Timber.e("sendTimesheetSubmit returned null.")
                bool != null
            }
            else -> {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if(Timber.treeCount > 0) Timber.e("sendTimesheetSubmit returned unsuccessful. code: $code, message: $message, error: $error")
                false
            }
        }
    } catch (e: IOException) {
        if(Timber.treeCount > 0) Timber.e(e, "sendTimesheetSubmit failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if(Timber.treeCount > 0) Timber.e(e,"sendTimesheetSubmit returned illegal JSON.")
        throw e
    }
}

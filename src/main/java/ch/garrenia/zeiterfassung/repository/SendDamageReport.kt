/*
 * Sends a damage report as a multipart request made of title, location and description form
 * fields, plus a photo part when a file is given. It returns true for any successful HTTP
 * response. An unsuccessful response is logged with its code, message and error body and returns
 * false. An I/O error is logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.repository.remote.data.damageReport.RemoteDamageReport
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

suspend fun RepositoryManager.sendDamageReport(damageReport: RemoteDamageReport, photo: File?): Boolean {
    val parts = mutableListOf<MultipartBody.Part>()
    parts.add(MultipartBody.Part.createFormData("title", damageReport.title))
    parts.add(MultipartBody.Part.createFormData("location", damageReport.location))
    parts.add(MultipartBody.Part.createFormData("description", damageReport.description))
    photo?.let {
        // The photo part carries the file's own name and a wildcard image media type. OkHttp reads
        // the file only when the request body is written, and the part is left out entirely when
        // photo is null.
        parts.add(MultipartBody.Part.createFormData("photo", it.name, it.asRequestBody("image/*".toMediaTypeOrNull())))
    }

    return try {
        val response = (remoteDataClient.sendDamageReport(parts)).execute()
        if (!response.isSuccessful) {
            val code = response.code()
            val message = response.message()
            val errorBody = response.errorBody()?.string()
            if (Timber.treeCount > 0) Timber.e("sendDamageReport returned unsuccessful. code: $code, message: $message, error: $errorBody")
            return false
        }
        val responseBody = response.body()
        if (Timber.treeCount > 0) Timber.i("sendDamageReport returned successful.")
        true
    } catch (e: IOException) {
        if (Timber.treeCount > 0) Timber.e(e, "sendDamageReport failed to send request.")
        throw e
    }
}

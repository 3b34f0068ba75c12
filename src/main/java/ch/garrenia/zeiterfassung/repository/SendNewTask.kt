/*
 * Sends a new task as a multipart request in which the task fields travel as one JSON part named
 * data, followed by one part for each attached file. Moshi serializes the fields, and
 * remoteDocumentsClient performs the blocking call. The result handling matches the other send
 * functions: false for an unsuccessful response or a null body, and IOException or
 * JsonDataException is logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.TaskAssignee
import ch.garrenia.zeiterfassung.data.TaskCategory
import ch.garrenia.zeiterfassung.data.TaskCustomer
import ch.garrenia.zeiterfassung.repository.remote.data.tasks.RemoteNewTask
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.util.Calendar
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

internal suspend fun RepositoryManager.performSendNewTask(
        title: String?,
        description: String?,
        dueDate: Calendar,
        category: TaskCategory,
        customer: TaskCustomer?,
        assignee: TaskAssignee,
        photoContainers: List<FileContainer>
): Boolean {

    // task data as JSON
    val json = RemoteNewTask(title.orEmpty(), description.orEmpty(),
            dueDate.time.toInstant().toString(),
            category.id,
            customer?.id,
            assignee.id).let {
        // A null title or description is serialized as an empty string, and the due date is sent
        // as the ISO-8601 UTC instant taken from Calendar.time.
        moshi.adapter(RemoteNewTask::class.java).toJson(it)
    }

    val parts: MutableList<MultipartBody.Part> = arrayListOf()
    // With a null file name this is a plain form field, but it carries an application/json content
    // type so the server can parse it as JSON.
    parts.add(MultipartBody.Part.createFormData("data", null, json.toRequestBody("application/json".toMediaTypeOrNull())))

    // photos
    photoContainers.forEachIndexed { index, photoContainer ->
        val requestFile = photoContainer.file.asRequestBody(photoContainer.mimeType.toMediaTypeOrNull())
        // The first file is named file and later ones get their index, so three photos produce
        // parts file, file1 and file2.
        val part = MultipartBody.Part.createFormData(if(index == 0) "file" else "file$index", photoContainer.file.name, requestFile)
        parts.add(part)
    }

    val call = remoteDocumentsClient.sendNewTask(parts)
    return try {
        val response = call.execute()
        when {
            response.isSuccessful -> {
                val bool = response.body()
                if(bool == null && Timber.treeCount > 0) Timber.e("sendNewTask returned null.")
                // Success needs a non-null decoded body, so a 2xx response with an empty body
                // still returns false.
                bool != null
            }
            else -> {
                val code = response.code()
                val message = response.message()
                val error = response.errorBody()?.string()
                if(Timber.treeCount > 0) Timber.e("sendNewTask returned unsuccessful. code: $code, message: $message, error: $error")
                false
            }
        }
    } catch (e: IOException) {
        if(Timber.treeCount > 0) Timber.e(e, "sendNewTask failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if(Timber.treeCount > 0) Timber.e(e,"sendNewTask returned illegal JSON.")
        throw e
    }
}

/*
 * Packs the expense fields and attached files into a multipart form and sends it with a blocking
 * call through remoteDocumentsClient, reporting the outcome as a Boolean. The type and date are
 * always sent, while title, description, hours and amount are sent only when present and non-empty
 * or positive. A response that is not successful is logged and gives false. Network failures and
 * malformed JSON are logged and then rethrown, so callers must handle IOException and
 * JsonDataException as well as a false result.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.expenses.ExpenseType
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

internal suspend fun RepositoryManager.performSendNewExpense(
        type: ExpenseType,
        title: String?,
        description: String?,
        date: LocalDate,
        hours: Int?,
        amount: Double?,
        photoContainers: List<FileContainer>
): Boolean {

    // The check skips building the long log string when no logging tree is planted.
    if (Timber.treeCount > 0) {
        val amountOfPhotos = photoContainers.size
        Timber.d("type: $type, title: $title, description: $description, date: $date, hours: $hours, amount: $amount, amountOfPhotos: $amountOfPhotos")
    }

    // multipart form parts
    val parts: MutableList<MultipartBody.Part> = ArrayList()

    // type
    parts.add(MultipartBody.Part.createFormData("type_id", type.id.toString()))

    // title
    if (!title.isNullOrEmpty()) {
        parts.add(MultipartBody.Part.createFormData("title", title))
    }

    // description
    if (!description.isNullOrEmpty()) {
        parts.add(MultipartBody.Part.createFormData("description", description))
    }

    // date
    parts.add(MultipartBody.Part.createFormData("date", date.toString()))

    // hours
    if (hours != null && hours > 0) {
        // Zero or negative hours leave the field out, so hours = 0 is sent the same as null.
        parts.add(MultipartBody.Part.createFormData("hours", hours.toString()))
    }

    // amount
    if (amount != null && amount > 0) {
        // The amount follows the same rule, so 0.0 or a negative amount sends no
        // total_amount_incl_vat field.
        parts.add(MultipartBody.Part.createFormData("total_amount_incl_vat", amount.toString()))
    }

    // photos
    photoContainers.forEachIndexed { index, photoContainer ->
        parts.add(MultipartBody.Part.createFormData("files$index", photoContainer.file.name,
                photoContainer.file.asRequestBody(photoContainer.mimeType.toMediaTypeOrNull())))
    }

    val call = remoteDocumentsClient.sendNewExpense(parts)
    return try {
        // execute runs the request synchronously on the calling thread, so this suspend function
        // blocks until the server answers.
        val response = call.execute()
        when {
            response.isSuccessful -> {
                val bool = response.body()
                if(bool == null && Timber.treeCount > 0) Timber.e("sendNewExpense returned null.")
                // A successful status with no decodable body counts as failure, so true needs both
                // a 2xx code and a non-null body.
                bool != null
            }
            else -> {
                val code = response.code()
                val message = response.message()
                // The error body is read as a string only so that it can appear in the log line
                // below.
                val error = response.errorBody()?.string()
                if(Timber.treeCount > 0) Timber.e("sendNewExpense returned unsuccessful. code: $code, message: $message, error: $error")
                false
            }
        }
    } catch (e: IOException) {
        if(Timber.treeCount > 0) Timber.e(e, "sendNewExpense failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if(Timber.treeCount > 0) Timber.e(e,"sendNewExpense returned illegal JSON.")
        throw e
    }
}

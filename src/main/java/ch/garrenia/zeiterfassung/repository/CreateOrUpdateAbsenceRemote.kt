/*
 * Builds a multipart form for an absence and sends it through remoteDocumentsClient, creating a
 * new absence when id is null and updating that id otherwise. Title, comment and photo are added
 * only when they are non-null. Start and end times go through transformAbsenceSubmitDate together
 * with allDay. The result of the blocking call becomes a SubmitResponse: an unsuccessful HTTP
 * status goes to parseAbsenceErrorResponse, and a missing body, IOException or
 * IllegalStateException becomes GeneralError. MissingPermissionException becomes
 * MissingPermission, and any other exception propagates.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.AbsenceState
import ch.garrenia.zeiterfassung.data.FileContainer
import ch.garrenia.zeiterfassung.data.absence.SubmitResponse
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import java.io.IOException
import java.time.LocalDateTime
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import timber.log.Timber

suspend fun RepositoryManager.createOrUpdateAbsenceRemote(
    title: String?,
    absenceTypeId: Long,
    startDateTime: LocalDateTime,
    allDay: Boolean,
    endDateTime: LocalDateTime,
    state: AbsenceState,
    comment: String?,
    photoContainer: FileContainer?,
    id: Long?
): SubmitResponse {
    // The treeCount check skips building this long string when no logging tree is planted. Title
    // and comment are logged verbatim.
    if (Timber.treeCount > 0) Timber.d("createOrUpdateAbsenceRemote: id=$id, title=$title, absenceTypeId=$absenceTypeId, startDateTime=$startDateTime, endDateTime=$endDateTime, allDay=$allDay, state=$state, comment=$comment, has photo=${photoContainer != null}")

    val formData = ArrayList<MultipartBody.Part>()

    title?.let { formData.add(MultipartBody.Part.createFormData("title", it)) }

    with(formData) {
        add(MultipartBody.Part.createFormData("reason_id", absenceTypeId.toString()))

        add(
            MultipartBody.Part.createFormData(
                "start_time",
                transformAbsenceSubmitDate(startDateTime, allDay)
            )
        )
        add(
            MultipartBody.Part.createFormData(
                "end_time",
                transformAbsenceSubmitDate(endDateTime, allDay)
            )
        )
        add(MultipartBody.Part.createFormData("all_day", allDay.toString()))

        // The enum constant's name is sent in lower case with fixed German locale rules, so the
        // value does not vary with the device locale.
        val stateName = state.name.lowercase(Locale.GERMAN)
        add(MultipartBody.Part.createFormData("state", stateName))

        comment?.let { add(MultipartBody.Part.createFormData("comment", it)) }
        photoContainer?.let {
            // toMediaTypeOrNull gives null for an unparsable mimeType, and the part is then sent
            // without a content type. The file is read when the request body is written.
            val photoRequestBody = it.file.asRequestBody(it.mimeType.toMediaTypeOrNull())
            add(MultipartBody.Part.createFormData("file", it.file.name, photoRequestBody))
        }
    }

    val call = if (id == null) {
        remoteDocumentsClient.createNewAbsence(formData)
    } else {
        remoteDocumentsClient.updateAbsence(id, formData)
    }

    try {
        // execute blocks the current thread until the response arrives; this function does not
        // switch dispatchers itself.
        val response = call.execute()

        if (!response.isSuccessful) {
            return parseAbsenceErrorResponse(response)
        }

        // Only the presence of a body is checked; its contents are never read.
        val body = response.body()

        if (body == null) {
            if (Timber.treeCount > 0) Timber.e("createOrUpdateAbsenceRemote returned null")

            return SubmitResponse.GeneralError
        }

        // Creating and updating both end in Success here.
        if (id == null) {
            return SubmitResponse.Success
        }

        return SubmitResponse.Success
    } catch (e: IOException) {
        if (Timber.treeCount > 0) Timber.e(e, "createOrUpdateAbsenceRemote failed to send request.")

        return SubmitResponse.GeneralError
    } catch (e: IllegalStateException) {
        if (Timber.treeCount > 0) Timber.e(e, "createOrUpdateAbsenceRemote returned illegal JSON.")

        return SubmitResponse.GeneralError
    } catch (e: MissingPermissionException) {
        if (Timber.treeCount > 0) Timber.e(e, "createOrUpdateAbsenceRemote no permission.")

        return SubmitResponse.MissingPermission
    }
}

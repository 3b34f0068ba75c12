package ch.garrenia.zeiterfassung.repository

import androidx.work.ListenableWorker
import androidx.work.workDataOf
import ch.garrenia.zeiterfassung.data.documentExplorer.DocumentExplorerElement
import ch.garrenia.zeiterfassung.data.gallery.GalleryDirectoryElement
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.exceptions.BackendResponseException
import ch.garrenia.zeiterfassung.exceptions.MissingPermissionException
import ch.garrenia.zeiterfassung.exceptions.UserDeactivatedException
import ch.garrenia.zeiterfassung.repository.remote.RetrofitClient
import ch.garrenia.zeiterfassung.repository.remote.data.documentExplorer.RemoteDocumentElement
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryDirectoryElement
import ch.garrenia.zeiterfassung.repository.remote.data.gallery.RemoteGalleryPhotoElement
import ch.garrenia.zeiterfassung.repository.remote.data.general.RemoteSuccessResponse
import ch.garrenia.zeiterfassung.repository.remote.data.timelogQR.RemoteTimelogInfo
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File
import java.io.IOException

// This file shows part of the RepositoryManager class: the remote calls that send timelog
// data and load document explorer, gallery and photo data, plus the mapping of their results.
// Members used here but declared in other parts of the class:
//   val baseUrl: String
//   private suspend fun downloadFileRemote(url: String, expectedMimeType: String, targetFile: File, requiresAuthorization: Boolean, logKey: String): File
class RepositoryManager(
    private var remoteDataClient: RetrofitClient,
    internal val moshi: Moshi
) {
    /**
     * Maps every outcome to a WorkManager result. Network errors, non-2xx responses and success ==
     * false are retried, while malformed JSON and a missing permission end the work as failed.
     * UserDeactivatedException is not caught here and reaches the caller.
     */
    @Throws(UserDeactivatedException::class)
    suspend fun sendTimelogQRInfo(
        remoteTimelogInfo: RemoteTimelogInfo
    ): ListenableWorker.Result = withContext(Dispatchers.IO) {
        val call = remoteDataClient.sendTimelogQRInfo(remoteTimelogInfo)

        return@withContext try {
            val response = call.execute()

            // Every non-2xx code, client errors included, leads to a retry rather than a failure.
            if (!response.isSuccessful) {
                val message = response.message()
                // The error body can be read only once, and it is read here even when no logging
                // tree is planted.
                val errorString = response.errorBody()?.string()
                val responseCode = response.code()
                // The treeCount guard skips building the log string when Timber has no tree.
                if (Timber.treeCount > 0) Timber.e("sendTimelogQRInfo returned unsuccessful. code: $responseCode, message: $message, error: $errorString")

                return@withContext ListenableWorker.Result.retry()
            }

            val responseString = response.body()
            val responseObj =  when (responseString) {
                null -> null
                else -> moshi.adapter(RemoteSuccessResponse::class.java).fromJson(responseString)
            }

            if (Timber.treeCount > 0) Timber.v("sendTimelogQRInfo returned successful. responseString: $responseString, " +
                    "responseObj: $responseObj")

            // The following statement is intentionally designed so that responseObj.success is not null.
            when (responseObj?.success ?: true) {
                // Also reached when the body is null or parses to null, so an empty 2xx response
                // completes the work.
                true -> ListenableWorker.Result.success()
                false -> ListenableWorker.Result.retry()
            }
        } catch (e: IOException) {
            // The work is still retried even if there seemed to be no network.
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo failed to send request.")
            ListenableWorker.Result.retry()
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo returned illegal JSON.")
            // Failure ends the work without a retry, unlike the network and non-2xx paths.
            ListenableWorker.Result.failure(workDataOf("failure_type" to "illegal state", "exception" to e))
        } catch (e: MissingPermissionException) {
            if (Timber.treeCount > 0) Timber.e(e, "sendTimelogQRInfo no permission")
            ListenableWorker.Result.failure(workDataOf("failure_type" to "no permission", "exception" to e))
        }
    }

    /**
     * Returns null for a non-2xx response or a null body. An IllegalArgumentException from mapping
     * is not caught, so one bad element fails the whole list.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class, IllegalArgumentException::class)
    suspend fun loadDocumentExplorerAllDocumentsRemote(): List<DocumentExplorerElement>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadDocumentExplorerAllDocuments()

        return@withContext try {
            val response = call.execute()

            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) Timber.e("loadDocumentExplorerAllDocumentsRemote returned unsuccessful. code: ${response.code()}, " +
                        "message: ${response.message()}, error: ${response.errorBody()?.string()}")

                return@withContext null
            }

            response.body()?.let { remoteElements ->
                remoteElements.map { remoteElement ->
                    mapDocumentExplorerElement(remoteElement)
                }
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadDocumentExplorerAllDocumentsRemote failed to send request.")
            // Rethrown after logging so the caller decides how to handle it.
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadDocumentExplorerAllDocumentsRemote returned illegal JSON.")
            throw e
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun mapDocumentExplorerElement(remoteElement: RemoteDocumentElement): DocumentExplorerElement {
        // A missing parent id becomes -1L for both folders and documents.
        return when (remoteElement.type) {
            "folder" -> DocumentExplorerElement.DocumentExplorerDirectory(
                id = remoteElement.id,
                parentFolderId = remoteElement.parent_folder_id ?: -1L,
                title = remoteElement.title
            )
            "document" -> {
                val mimeType = remoteElement.mimetype
                val fileName = remoteElement.filename
                val fileSize = remoteElement.filesize
                val fileUrl = remoteElement.url
                // All missing fields are collected before throwing, so one exception names every
                // gap, e.g. "required document values missing: mimeType, url".
                val missingValues = mutableListOf<String>()

                if (mimeType.isNullOrEmpty()) missingValues.add("mimeType")
                if (fileName.isNullOrEmpty()) missingValues.add("fileName")
                // fileSize is only checked for null, so zero is accepted.
                if (fileSize == null) missingValues.add("fileSize")
                if (fileUrl.isNullOrEmpty()) missingValues.add("url")

                if (missingValues.isNotEmpty()) {
                   throwMapDocumentExplorerElementException(
                        "required document values missing: ${missingValues.joinToString { it }}"
                    )
                }

                // An empty description is stored as null, and missing keywords become an empty
                // list.
                DocumentExplorerElement.DocumentExplorerFile(
                    id = remoteElement.id,
                    parentFolderId = remoteElement.folder_id ?: -1L,
                    mimeType = mimeType!!,  // smart cast does not consider the isNullOrEmpty above
                    title = remoteElement.title,
                    description = remoteElement.description.let { if (it.isNullOrEmpty()) null else remoteElement.description },
                    fileName = fileName!!,
                    fileSize = fileSize!!,
                    url = fileUrl!!,
                    keywords = remoteElement.keywords ?: listOf()
                )
            }
            else -> {
                throwMapDocumentExplorerElementException("unknown type of DocumentExplorer element: ${remoteElement.type}")
            }
        }
    }

    /**
     * Returns Nothing, so a call can end a when branch that must otherwise yield a
     * DocumentExplorerElement.
     */
    @Throws(IllegalArgumentException::class)
    private fun throwMapDocumentExplorerElementException(message: String): Nothing {
        if (Timber.treeCount > 0) Timber.e("loadDocumentExplorerAllDocumentsRemote: $message")
        throw IllegalArgumentException(message)
    }

    /**
     * Without a given type the file is expected to be a PDF. This download always sends
     * authorization.
     */
    @Throws(IOException::class, BackendResponseException::class)
    suspend fun loadDocumentExplorerFileRemote(url: String, expectedMimeType: String? = null, targetFile: File) : File = downloadFileRemote(
        url = url,
        expectedMimeType = expectedMimeType ?: "application/pdf",
        targetFile = targetFile,
        requiresAuthorization = true,
        logKey = "loadDocumentExplorerFileRemote"
    )

    /**
     * Only the first page of at most 50 elements is requested. Returns null for a non-2xx
     * response, an empty list for a null body, and null when the body has no currentElements.
     */
    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadGalleryDirectoryRemote(directoryId: Long? = null): List<GalleryDirectoryElement>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadGalleryDirectory(
            directoryId = directoryId, pageIndex = 0, itemsPerPage = 50
        )
        return@withContext try {
            val response = call.execute()
            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) Timber.e("loadGalleryDirectoryRemote returned unsuccessful. code: ${response.code()}, " +
                        "message: ${response.message()}, error: ${response.errorBody()?.string()}")
                return@withContext null
            }

            val dataObj = response.body()
            if (dataObj == null) {
                if (Timber.treeCount > 0) Timber.v("loadGalleryDirectoryRemote empty body")
                emptyList()
            } else {
                // path, rootLocation and currentLocation only feed the log line below. The result
                // comes from mapGalleryDirectoryElements.
                val path = dataObj.previousLocations?.map { GalleryDirectoryElement(it.id, it.title) } ?: emptyList()
                val rootLocation = dataObj.rootLocation?.let { GalleryDirectoryElement(it.id, it.title) }
                val currentLocation = dataObj.currentElements?.map {
                    GalleryDirectoryElement(it.id, it.title, !it.type.equals("Gallery", true), it.photoCount)
                }
                val rtn = mapGalleryDirectoryElements(dataObj.currentElements)

                if (Timber.treeCount > 0) Timber.v("loadGalleryDirectoryRemote successful, path: ${path.size}, " +
                        "rootLocation.id: ${rootLocation?.id}, (was provided: ${dataObj.rootLocation != null}), " +
                        "currentLocation.size: ${currentLocation?.size}, (was provided: ${dataObj.currentElements != null}), data: $dataObj")

                rtn
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryDirectoryRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryDirectoryRemote returned illegal JSON.")
            throw e
        }
    }

    /**
     * Only type "Gallery", in any letter case, counts as a photo gallery. Every other type is
     * treated as a directory.
     */
    private fun mapGalleryDirectoryElements(currentElements: List<RemoteGalleryDirectoryElement>?) = currentElements?.map {
        GalleryDirectoryElement(
            it.id,
            it.title,
            isDirectory = !it.type.equals("Gallery", true),
            photoCount = it.photoCount
        )
    }

    @Throws(IOException::class, JsonDataException::class, BackendResponseException::class)
    suspend fun loadGalleryPhotoUrlsRemote(directoryId: Long): List<GalleryPhotoElement>? = withContext(Dispatchers.IO) {
        val call = remoteDataClient.loadGalleryPhotoUrls(directoryId)
        return@withContext try {
            val response = call.execute()
            if (!response.isSuccessful) {
                if (Timber.treeCount > 0) Timber.e("loadGalleryPhotoUrlsRemote returned unsuccessful. code: ${response.code()}, " +
                        "message: ${response.message()}, error: ${response.errorBody()?.string()}")
                return@withContext null
            }

            // The trailing slash is dropped so the built URL has no double slash. For example,
            // base "base/", gallery 7 and file "a.jpg" give "base/api/app/gallery-photos/7/a.jpg".
            mapGalleryPhotoElements(response.body(), baseUrl.removeSuffix("/"), directoryId)
        } catch (e: IOException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryPhotoUrlsRemote failed to send request.")
            throw e
        } catch (e: JsonDataException) {
            if (Timber.treeCount > 0) Timber.e(e, "loadGalleryPhotoUrlsRemote returned illegal JSON.")
            throw e
        }
    }

    /**
     * Returns null when the body is null, otherwise one URL per photo in the order received.
     */
    private fun mapGalleryPhotoElements(
        currentElements: List<RemoteGalleryPhotoElement>?,
        baseUrl: String, galleryId: Long
    ) = currentElements?.map {
        GalleryPhotoElement("$baseUrl/api/app/gallery-photos/$galleryId/${it.fileName}")
    }
}

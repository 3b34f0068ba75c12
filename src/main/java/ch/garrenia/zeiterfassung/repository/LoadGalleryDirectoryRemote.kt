/*
 * Fetches a gallery directory listing from the remote client and maps the body with
 * mapGalleryDirectoryElements, asking for the root listing when no id is given. An unsuccessful
 * HTTP response is logged and yields null, while I/O and JSON errors are logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.data.gallery.GalleryDirectoryElement
import com.squareup.moshi.JsonDataException
import java.io.IOException
import timber.log.Timber

suspend fun RepositoryManager.loadGalleryDirectoryRemote(directoryId: Long? = null): List<GalleryDirectoryElement>? {
    return try {
        // When directoryId is null the let block is skipped and the elvis falls back to the root
        // endpoint, so null asks for the root and 42 asks for directory 42.
        val response = (directoryId?.let {
            remoteDataClient.loadGalleryDirectoryElements(directoryId)
        } ?: remoteDataClient.loadGalleryRootDirectoryElements()).execute()
        if (!response.isSuccessful) {
            if (Timber.treeCount > 0) Timber.e("loadGalleryDirectoryRemote returned unsuccessful. code: ${response.code()}, message: ${response.message()}, error: ${response.errorBody()?.string()}")
            return null
        }
        val responseBody = response.body()
        mapGalleryDirectoryElements(responseBody)
    } catch (e: IOException) {
        if (Timber.treeCount > 0) Timber.e(e, "loadGalleryDirectoryRemote failed to send request.")
        throw e
    } catch (e: JsonDataException) {
        if (Timber.treeCount > 0) Timber.e(e, "loadGalleryDirectoryRemote returned illegal JSON.")
        throw e
    }
}

/*
 * Downloads a URL through the manager's documents client and streams the response body into a
 * given file. requiresAuthorization decides whether the access token is attached, and logKey
 * prefixes every log message. An unsuccessful response or a missing body is logged and returns
 * null. An IOException is logged and rethrown.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.repository.remote.RemoteManager
import java.io.File
import java.io.IOException
import okio.buffer
import okio.sink
import timber.log.Timber

internal class DownloadFileRemoteJob(
    private val requiresAuthorization: Boolean,
    private val manager: RepositoryManager,
    private val url: String,
    private val expectedMimeType: String,
    private val targetFile: File,
    private val logKey: String,
) {

    internal suspend fun invoke(): File? {
        val authorizationType = if (requiresAuthorization) RemoteManager.AuthorizationType.ACCESS_TOKEN else RemoteManager.AuthorizationType.NONE
        // The expected MIME type is passed to the client along with the URL and the authorization
        // mode.
        val response = manager.remoteDocumentsClient.loadFile(url, expectedMimeType, authorizationType)
        try {
            val executed = response.execute()
            if (executed.isSuccessful) {
                val source = executed.body()?.source()
                if (source != null) {
                    // Both use blocks close the response source and the file sink even if writing
                    // throws, so neither stream is left open. An existing target file is
                    // overwritten rather than appended to.
                    source.use { inputStream ->
                        // Output stream
                        targetFile.sink().buffer().use { output ->
                            // Write file
                            output.writeAll(inputStream)
                        }
                    }
                    // The returned file is the same instance that was passed in, now holding the
                    // downloaded bytes.
                    return targetFile
                } else {
                    if (Timber.treeCount > 0) {
                        Timber.e("%s didn't receive a source.", logKey)
                    }
                    // A successful response with no body leaves the target file untouched.
                    return null
                }
            } else {
                if (Timber.treeCount > 0) {
                    Timber.e(
                        "%s returned unsuccessful. code: %s, message: %s, error: %s",
                        logKey, executed.code(), executed.message(), executed.errorBody()?.string()
                    )
                }
                return null
            }
        } catch (e: IOException) {
            if (Timber.treeCount > 0) {
                Timber.e(e, "%s failed to send request.", logKey)
            }
            // Failures during the request or while writing the file surface to the caller as the
            // original IOException.
            throw e
        }
    }
}

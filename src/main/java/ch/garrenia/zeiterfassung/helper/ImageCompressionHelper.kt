/*
 * Recompresses a photo with the Compressor library and returns a new FileContainer whose file and
 * MIME type match the output. compressImage first maps the input MIME type to a Bitmap format and
 * a normalized type. It then derives a file name whose extension fits that type, compresses the
 * file and renames the result. The private helpers run in that order and share no state. Verbose
 * logs record the file before and after compression.
 */
package ch.garrenia.zeiterfassung.helper

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import ch.garrenia.zeiterfassung.data.FileContainer
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import timber.log.Timber

object ImageCompressionHelper {

    /**
     * Suspends while Compressor works. The returned mimeType always comes from getCompressFormat,
     * so an "image/jpg" input yields "image/jpeg".
     */
    suspend fun compressImage(context: Context, photoContainer: FileContainer): FileContainer {
        val (compressFormat, mimeType) = getCompressFormat(photoContainer.mimeType)
        val newName = getNewFileName(photoContainer.file.name, photoContainer.mimeType, mimeType)

        // Each log call is guarded by treeCount, so no message string is built when no Timber tree
        // is planted.
        if (Timber.treeCount > 0) Timber.v("fileBefore: ${photoContainer.file}")
        if (Timber.treeCount > 0) Timber.v("fileBefore size: ${photoContainer.file.length()}")
        if (Timber.treeCount > 0) Timber.v("fileBefore name: ${photoContainer.file.name}")

        // default(format = ...) sets only the output format and keeps the library's other default
        // constraints. The compressed file is then renamed to newName.
        val file = Compressor.compress(context, photoContainer.file) {
            default(
                format = compressFormat
            )
        }.let { file ->
            file.renameFile(newName)
        }

        if (Timber.treeCount > 0) Timber.v("fileAfter: $file")
        if (Timber.treeCount > 0) Timber.v("fileAfter size: ${file.length()}")
        if (Timber.treeCount > 0) Timber.v("fileAfter name: $newName")
        if (Timber.treeCount > 0) Timber.v("fileAfter exists: ${file.exists()}")

        return FileContainer(
            file = file,
            mimeType = mimeType
        )
    }

    /**
     * Unknown types, for example "image/heic", fall back to JPEG. WEBP_LOSSY exists only from API
     * 30 (R); older versions use the deprecated WEBP constant.
     */
    private fun getCompressFormat(mimeType: String) : Pair<Bitmap.CompressFormat, String> {
        return when (mimeType) {
            "image/jpeg" -> Bitmap.CompressFormat.JPEG to "image/jpeg"
            "image/jpg" -> Bitmap.CompressFormat.JPEG to "image/jpeg"
            "image/webp" -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Bitmap.CompressFormat.WEBP_LOSSY to "image/webp"
                } else {
                    @Suppress("DEPRECATION")
                    Bitmap.CompressFormat.WEBP to "image/webp"
                }
            }
            "image/png" -> Bitmap.CompressFormat.PNG to "image/png"
            else -> Bitmap.CompressFormat.JPEG to "image/jpeg"
        }
    }

    private fun getNewFileName(previousFileName: String, previousMimeType: String, newMimeType: String) : String {
        var newName = previousFileName
        // The extension is replaced only when the type changes. "image/jpg" is excluded because it
        // only normalizes to "image/jpeg", which keeps a .jpg name.
        if (previousMimeType != newMimeType && previousMimeType != "image/jpg") {
            val newExtension =
                when (newMimeType) {
                    "image/jpeg" -> "jpg"
                    "image/webp" -> "webp"
                    "image/png" -> "png"
                    else -> null
                }
            if (newExtension != null) {
                // Scans backwards for the last dot. For example, "img.photo.heic" with image/heic
                // becomes image/jpeg, the dot at index 9 is found, and the result is
                // "img.photo.jpg".
                var index = -1
                run {
                    var i = previousFileName.length - 1
                    while (i >= 0) {
                        if (previousFileName[i] == '.') {
                            index = i
                            return@run
                        }
                        i--
                    }
                }
                // A dot at index 0 or no dot at all keeps the whole name and just appends the
                // extension, so ".tmp" becomes ".tmp.jpg".
                if (index > 0) {
                    newName = newName.substring(0, index)
                }
                newName = "$newName.$newExtension"
            }
        }
        return newName
    }

    /**
     * Returns the renamed file on success, otherwise this file under its old name. If the name is
     * unchanged, nothing is touched.
     */
    private fun File.renameFile(newName: String) : File {
        if (name == newName) return this
        val fileDest = File(parent, newName)
        val renamed = this.renameTo(fileDest)

        // After a successful rename the old path is deleted. Failures there are only logged and do
        // not change the returned file.
        if (renamed) {
            try {
                val deleted = this.delete()
                if (!deleted) {
                    if (Timber.treeCount > 0) Timber.w("couldn't delete file.")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't delete file.")
            } catch (e: Exception) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't delete file.")
            }
            return fileDest
        } else {
            // When the rename fails, any file at the destination path is deleted and the
            // compressed file keeps its old name.
            try {
                val deleted = fileDest.delete()
                if (!deleted) {
                    if (Timber.treeCount > 0) Timber.w("couldn't delete file.")
                }
            } catch (e: SecurityException) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't delete file.")
            } catch (e: Exception) {
                if (Timber.treeCount > 0) Timber.w(e, "couldn't delete file.")
            }
        }
        return this
    }
}

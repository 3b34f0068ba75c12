/*
 * Produces a File handle named fileName.fileType in the app's external Pictures directory and
 * pairs it with an "image/<fileType>" MIME string in a FileContainer. No file is written to disk
 * here.
 */
package ch.garrenia.zeiterfassung.helper

import android.content.Context
import android.os.Environment

import ch.garrenia.zeiterfassung.data.FileContainer

import java.io.File
import java.io.IOException

object FileHelper {

    @Throws(IOException::class)
    fun createTempImageFileContainer(context: Context?, fileName: String, fileType: String): FileContainer =
        FileContainer(createTempImageFile(context, fileName, fileType), "image/$fileType")

    @Throws(IOException::class)
    fun createTempImageFile(context: Context?, fileName: String, fileType: String): File {
        // A null context leaves directory null, and File(null, name) then resolves the name
        // relative to the working directory.
        val directory = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(directory, "$fileName.$fileType").also {
            // The file is removed only when the JVM shuts down normally.
            it.deleteOnExit()
        }
    }

}

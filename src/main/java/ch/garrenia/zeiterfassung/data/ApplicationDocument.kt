/*
 * Pairs a document's file name with its File and Uri, and orders documents by file name.
 */
package ch.garrenia.zeiterfassung.data

import android.net.Uri
import java.io.File

data class ApplicationDocument(val fileName: String, val file: File, val uri: Uri) : Comparable<ApplicationDocument> {

    override fun compareTo(other: ApplicationDocument): Int {
        // Case-sensitive, so "B.pdf" sorts before "a.pdf".
        return fileName.compareTo(other.fileName)
    }
}

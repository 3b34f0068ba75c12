/*
 * Pairs a file on disk with the MIME type of its content.
 */
package ch.garrenia.zeiterfassung.data

import java.io.File

data class FileContainer(val file: File, val mimeType: String)

/*
 * Models document explorer entries as a closed set of directories and files, each linked to its
 * parent by parentId.
 */
package ch.garrenia.zeiterfassung.data.documentExplorer

import ch.garrenia.zeiterfassung.helper.FilesizeHelper

sealed class DocumentExplorerElement {
    data class DocumentExplorerDirectory(
        val id: Long,
        val parentId: Long,
        val title: String
    ) : DocumentExplorerElement()

    data class DocumentExplorerFile(
        val id: Long,
        val parentId: Long,
        val mimeType: String,
        val title: String,
        val description: String?,
        val fileName: String,
        val fileSize: Long,
        val url: String,
        val keywords: List<String>
    ) : DocumentExplorerElement() {
        /**
         * Computed once at construction and, being declared in the body, excluded from equals,
         * hashCode, copy and toString.
         */
        val readableFileSize = FilesizeHelper.createDecimalFileSize(fileSize)
    }
}

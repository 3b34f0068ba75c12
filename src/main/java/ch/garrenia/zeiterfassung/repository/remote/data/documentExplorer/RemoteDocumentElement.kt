/*
 * Holds one entry of a remote document listing read from JSON by Moshi: type, id and title are
 * required, and every other field defaults to null.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.documentExplorer

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteDocumentElement(
    val type: String,
    val id: Long,
    val folder_id: Long? = null,
    val parent_folder_id: Long? = null,
    val title: String,
    val description: String? = null,
    val mimetype: String? = null,
    val filename: String? = null,
    val filesize: Long? = null,
    val url: String? = null,
    val keywords: List<String>? = null,
)

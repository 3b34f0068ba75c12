/*
 * Holds one news document's metadata; only description has a default, null, and may be left out of
 * JSON.
 */
package ch.garrenia.zeiterfassung.repository.remote.data.news

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteNewsDocument(
  val id: Long,
  val mimeType: String,
  val title: String,
  val description: String? = null,
  val fileName: String,
  val fileSize: Long,
  val url: String,
  val keywords: List<String>,
)

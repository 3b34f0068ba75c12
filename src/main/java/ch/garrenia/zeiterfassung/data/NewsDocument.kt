package ch.garrenia.zeiterfassung.data

/**
 * This class stores the information of a single document for a news item.
 */
data class NewsDocument (
    val id: Long,
    val mimeType: String,
    val title: String,
    val description: String?,
    val fileName: String,
    val fileSize: Long,
    val url: String,
    val keywords: MutableList<String>
)

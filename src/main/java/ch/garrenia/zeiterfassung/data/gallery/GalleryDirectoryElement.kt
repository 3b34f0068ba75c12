/*
 * Describes one gallery directory; photoCount is -1 unless a count is supplied.
 */
package ch.garrenia.zeiterfassung.data.gallery

data class GalleryDirectoryElement(
    val id: Long,
    val title: String,
    val hasChildDirectories: Boolean,
    val photoCount: Int = -1
)

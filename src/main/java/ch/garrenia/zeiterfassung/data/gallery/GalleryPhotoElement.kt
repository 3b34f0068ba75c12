/*
 * Holds a single gallery photo, identified only by its full URL.
 */
package ch.garrenia.zeiterfassung.data.gallery

data class GalleryPhotoElement(
    val fullUrl: String
)

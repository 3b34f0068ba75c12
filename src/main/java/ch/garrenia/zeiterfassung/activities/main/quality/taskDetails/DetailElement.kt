/*
 * Holds one rated detail's name, rating, comment, last-change time and active flag.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

import java.util.Calendar

data class DetailElement(
        val name: String?,
        var rating: Boolean,
        var comment: String,
        var updatedAt: Calendar,
        var isActive: Boolean
)

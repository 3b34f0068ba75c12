/*
 * Holds an element's fixed description plus mutable rating, comment, update time and interaction
 * flag.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.taskDetails

import java.util.Calendar

data class UnrateableElement (val description : String, var rating : Boolean, var comment: String, var updatedAt : Calendar, var userInteracted : Boolean = false)

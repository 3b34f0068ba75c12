/*
 * Defines the closed set of row kinds a task detail list can show, each holding only the text or
 * image source it displays.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.detail

import androidx.annotation.StringRes

sealed class TaskDetailElement {
	class Title(val text: String) : TaskDetailElement()
	class Labeled(@StringRes val label: Int, val text: String) : TaskDetailElement()
	class Description(val text: String) : TaskDetailElement()
	class Image(val uri: String, val contentDescription: String) : TaskDetailElement()
}

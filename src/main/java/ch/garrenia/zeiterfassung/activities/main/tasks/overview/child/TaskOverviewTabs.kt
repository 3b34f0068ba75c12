/*
 * Three task list tabs, each carrying its URL path element for loading.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.overview.child

enum class TaskOverviewTabs(val urlPathElement: String) { OPEN("open"), MINE("mine"), DONE("done") }

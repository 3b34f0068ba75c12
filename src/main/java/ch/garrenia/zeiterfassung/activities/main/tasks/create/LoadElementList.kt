/*
 * Fetches the remote list for one element type through the application's repository manager.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

/**
 * See [TaskFormFragment.loadList]
 *
 */
suspend fun loadElementList(types: TaskFormFragment.ElementTypes, fragment: TaskFormFragment) : List<*>? {
    // Returns null without loading anything when the fragment has no application or the
    // application has no repository manager.
    val repositoryManager = fragment.intranetApplication?.repositoryManager ?: return null
    return when(types) {
        TaskFormFragment.ElementTypes.CATEGORIES -> repositoryManager.loadTaskCategoriesRemote()
        TaskFormFragment.ElementTypes.ASSIGNEES -> repositoryManager.loadTaskAssigneesRemote()
        TaskFormFragment.ElementTypes.CUSTOMERS -> repositoryManager.loadTaskCustomersRemote()
    }
}

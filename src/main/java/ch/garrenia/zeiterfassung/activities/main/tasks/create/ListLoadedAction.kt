/*
 * Callback that hands a loaded list to the fragment's finish handler for its element type, then
 * tells the fragment that element loading has finished.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

/**
 * See [TaskFormFragment.loadList]
 *
 */
class ListLoadedAction(
    private val types: TaskFormFragment.ElementTypes,
    private val fragment: TaskFormFragment,
    private val list: List<*>?
) : () -> Unit {
    override fun invoke() {
        when (types) {
            // A null list reaches the handler as an empty list, so the handlers never receive
            // null.
            TaskFormFragment.ElementTypes.CATEGORIES -> fragment.categoryLoadingFinished(list.orEmpty())
            TaskFormFragment.ElementTypes.ASSIGNEES -> fragment.assigneeLoadingFinished(list.orEmpty())
            TaskFormFragment.ElementTypes.CUSTOMERS -> fragment.customersLoadingFinished(list.orEmpty())
        }
        // Runs after whichever type-specific handler was chosen.
        fragment.elementsLoadingFinished()
    }
}

/*
 * Maps a picked dialog element back to one of the fragment's categories by id, stores it as the
 * selected category and shows its name.
 */
package ch.garrenia.zeiterfassung.activities.main.tasks.create

import ch.garrenia.zeiterfassung.searchableDialog.SearchableDialogElement

internal class CategorySelected(private val fragment: TaskFormFragment): (SearchableDialogElement) -> Unit {
    override fun invoke(searchableDialogElement: SearchableDialogElement) {
        // first throws NoSuchElementException when no category id equals uniqueId, so every
        // element offered must come from fragment.categories.
        val category = fragment.categories.first { it.id == searchableDialogElement.uniqueId }

        fragment.selectedCategory = category
        fragment.binding?.taskFormCategory?.text = category.name
    }
}

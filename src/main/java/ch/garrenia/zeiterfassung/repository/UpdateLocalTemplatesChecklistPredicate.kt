/*
 * Matches any checklist whose id equals that of the checklist given at construction.
 */
package ch.garrenia.zeiterfassung.repository

import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist

private class UpdateLocalTemplatesChecklistPredicate(private val newChecklist: Checklist) : (Checklist) -> Boolean {
    override fun invoke(it: Checklist): Boolean = it.id == newChecklist.id
}

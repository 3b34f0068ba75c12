/*
 * Callback through which a checklist row reports the tapped Checklist.
 */
package ch.garrenia.zeiterfassung.activities.main.quality.checklist

import ch.garrenia.zeiterfassung.repository.local.entity.quality.Checklist

interface ChecklistClickListener {
    fun checklistClicked(checklist: Checklist);
}

package ch.garrenia.zeiterfassung.activities.main.phonebook

import androidx.lifecycle.ViewModel

import ch.garrenia.zeiterfassung.data.PhonebookEntry

/**
 * The selected entry starts as null, so readers must handle its absence.
 */
class PhonebookViewModel : ViewModel() {

    /**
     * Keeps a reference to the selected phonebook entry across Fragments,
     * within the current activity so that transitions between fragments
     * can access the required information.
     */
    var selectedPhonebookEntry: PhonebookEntry? = null

}

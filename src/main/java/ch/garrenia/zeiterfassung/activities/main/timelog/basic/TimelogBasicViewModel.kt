/*
 * Holds the timelog-basic screens' config, draft entry, chosen customer and project, and picked
 * overview entry as nullable vars. Each starts null and nothing here sets them, so every reader
 * must null-check.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.basic

import androidx.lifecycle.ViewModel

import ch.garrenia.zeiterfassung.data.TimelogConfig
import ch.garrenia.zeiterfassung.data.timelogBasic.CreateEntry
import ch.garrenia.zeiterfassung.data.timelogBasic.Customer
import ch.garrenia.zeiterfassung.data.timelogBasic.Project
import ch.garrenia.zeiterfassung.data.timelogBasic.Timelog

class TimelogBasicViewModel : ViewModel() {
    var config: TimelogConfig? = null
    var createEntry: CreateEntry? = null
    var selectedCustomer: Customer? = null
    var selectedProject: Project? = null
    var selectedOverviewEntry: Timelog? = null
}

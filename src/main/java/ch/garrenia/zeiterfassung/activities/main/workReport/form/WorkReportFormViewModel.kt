/*
 * Holds the selected WorkReportSelection as observable LiveData, starting at null and kept across
 * configuration changes.
 */
package ch.garrenia.zeiterfassung.activities.main.workReport.form

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.garrenia.zeiterfassung.data.workReport.WorkReportSelection

class WorkReportFormViewModel : ViewModel() {
    val selectedItem = MutableLiveData<WorkReportSelection?>(null)
}

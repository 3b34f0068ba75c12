/*
 * Holds state for the jobs screens: a nullable selected job id, which starts out null, and a
 * notification-start flag.
 */
package ch.garrenia.zeiterfassung.activities.main.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class JobsViewModel : ViewModel() {

    val selectedJobId = MutableLiveData<Long>(null)

    var isNotificationStart = false
}

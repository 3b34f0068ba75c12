/*
 * Holds QR timelog state that is shared across the fragments of that graph.
 */
package ch.garrenia.zeiterfassung.activities.main.timelog.qr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ch.garrenia.zeiterfassung.data.TimelogInfo

class TimelogViewModel : ViewModel() {
    val timelogInfo = MutableLiveData<TimelogInfo?>(null)
    /**
     * Volatile makes a write from one thread visible to reads on other threads.
     */
    @Volatile
    var hasLoadedFromSharedPreferences = false
}

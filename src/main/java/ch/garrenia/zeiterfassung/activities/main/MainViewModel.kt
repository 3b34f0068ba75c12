package ch.garrenia.zeiterfassung.activities.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.garrenia.zeiterfassung.data.Modules

/**
 * Class for live data. Changes in this data can be observed and used to refresh the UI.
 */
class MainViewModel : ViewModel() {
    /**
     * Holds no value until an observer's owner sets one.
     */
    val isLoggedIn = MutableLiveData<Boolean>()

    val moduleVisibilities = MutableLiveData<Modules>()
}

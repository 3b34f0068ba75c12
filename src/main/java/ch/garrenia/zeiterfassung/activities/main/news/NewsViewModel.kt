/*
 * Keeps state across configuration changes: an observable selected news id and a plain, unobserved
 * isNotificationStart flag.
 */
package ch.garrenia.zeiterfassung.activities.main.news

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NewsViewModel : ViewModel() {
    val selectedNewsId: MutableLiveData<Long> = MutableLiveData()
    var isNotificationStart: Boolean = false
}

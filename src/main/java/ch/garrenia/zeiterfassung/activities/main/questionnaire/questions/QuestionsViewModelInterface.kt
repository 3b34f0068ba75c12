/*
 * Contract for view models that expose one observable, nullable questionnaire of type T.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.questions

import androidx.lifecycle.MutableLiveData
import ch.garrenia.zeiterfassung.data.Questionnaire

interface QuestionsViewModelInterface<T: Questionnaire> {
    val element: MutableLiveData<T?>
}

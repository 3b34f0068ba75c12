/*
 * Holds the survey being answered as LiveData, starting at null. The shared questionnaire screens
 * read and observe it through QuestionsViewModelInterface.
 */
package ch.garrenia.zeiterfassung.activities.main.surveys.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Survey

class QuestionsViewModel : ViewModel(), QuestionsViewModelInterface<Survey> {
  override val element: MutableLiveData<Survey?> = MutableLiveData(null)
}

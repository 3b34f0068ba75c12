/*
 * Holds the enrollment being answered in LiveData that starts as null, so fragments sharing the
 * graph read one enrollment.
 */
package ch.garrenia.zeiterfassung.activities.main.enrollments.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.garrenia.zeiterfassung.activities.main.questionnaire.questions.QuestionsViewModelInterface
import ch.garrenia.zeiterfassung.data.Enrollment

class QuestionsViewModel : ViewModel(), QuestionsViewModelInterface<Enrollment>{
  override val element = MutableLiveData<Enrollment?>(null)
}

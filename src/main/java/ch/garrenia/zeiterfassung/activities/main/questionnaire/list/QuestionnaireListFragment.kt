/*
 * Shows a list of questionnaires of type T. It inflates one layout and hands that layout's inner
 * list layout to the parent overview fragment as generalOverviewBinding. Once the view exists,
 * each subclass decides through checkForNotificationStart how to react to being opened from a
 * notification. Loading elements here only asks the main activity to refresh its badges.
 */
package ch.garrenia.zeiterfassung.activities.main.questionnaire.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.garrenia.zeiterfassung.MainGeneralOverviewFragment
import ch.garrenia.zeiterfassung.data.Questionnaire
import ch.garrenia.zeiterfassung.databinding.FragmentQuestionnaireListBinding
import ch.garrenia.zeiterfassung.helper.UIDateFormatProvider
import java.text.DateFormat

abstract class QuestionnaireListFragment<T:Questionnaire> : MainGeneralOverviewFragment<T>() {

    private var binding: FragmentQuestionnaireListBinding? = null
    protected val dateFormat: DateFormat by UIDateFormatProvider.getMediumDateFormatLazy()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQuestionnaireListBinding.inflate(inflater, container, false)
        generalOverviewBinding = binding!!.questionnaireListListLayout
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkForNotificationStart()
    }

    abstract fun checkForNotificationStart(): Boolean
    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding views after they are destroyed;
        // onCreateView inflates a new one.
        binding = null
        super.onDestroyView()
    }
    override suspend fun loadElements() {
        mainActivity?.updateBadgesAsync()
    }
}

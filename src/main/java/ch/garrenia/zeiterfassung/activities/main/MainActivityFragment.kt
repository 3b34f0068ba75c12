package ch.garrenia.zeiterfassung.activities.main

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import ch.garrenia.zeiterfassung.IntranetApplication
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.helper.KeyboardHelper

abstract class MainActivityFragment : Fragment {
    /**
     * Scoped to the activity, so all its fragments share one instance.
     */
    protected val activityViewModel: MainViewModel by activityViewModels()
    /**
     * Subclasses register the views whose keyboard is hidden on stop.
     */
    protected val hideKeyboardViews: MutableList<View> = mutableListOf()

    constructor() : super()

    constructor(contentLayoutId: Int) : super(contentLayoutId)

    /**
     * Runs before super, while the fragment is still attached and the activity window is
     * reachable.
     */
    override fun onStop() {
        hideKeyboard()
        super.onStop()
    }

    open fun hideKeyboard() {
        val window = requireActivity().window
        hideKeyboardViews.forEach { view ->
            KeyboardHelper.hideKeyboard(window, view)
        }
    }

    /**
     * Null when detached or hosted by another activity type.
     */
    val mainActivity: MainActivity? get() = activity as? MainActivity
    // The same activity for callers that ask for it as a function; the JVM name keeps it apart
    // from the property's getter.
    @JvmName("mainActivity")
    fun getMainActivity(): MainActivity? = mainActivity
    val intranetApplication: IntranetApplication?
        get() = activity?.application as? IntranetApplication
    @JvmName("intranetApplication")
    fun getIntranetApplication(): IntranetApplication? = intranetApplication

    // Falls back to the default customer's URL when no repository manager is available.
    fun requireBaseUrl(): String {
        val repositoryManager = intranetApplication?.repositoryManager
        return repositoryManager?.baseUrl ?: getString(
            R.string.base_url_template,
            getString(R.string.base_url_default_customer)
        )
    }
}
